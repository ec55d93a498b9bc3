/*
 * Describes a primitive serial type by name and kind alone, with no elements. d returns 0 and
 * every method taking an index or element name throws. Equality compares the serial name, read
 * from the other descriptor through h, and the kind.
 */
package app.core

import app.core.ri4

internal class PrimitiveDescriptor(private val serialName: String, override val kind: UiState) : ri4 {
    private fun throwNoElements(): Nothing {
        kotlin.error("Primitive descriptor does not have elements")
    }

    override fun b(): Boolean = super.b()

    override fun c(name: String): Int = throwNoElements()

    override fun d(): Int = 0

    override fun e(i: Int): String = throwNoElements()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveDescriptor) return false
        return serialName == other.h() && kind == other.kind
    }

    override fun f(i: Int): List<Annotation> = throwNoElements()

    override fun g(i: Int): ri4 = throwNoElements()

    override val annotations: List<Annotation>
        get() = super.annotations

    override fun h(): String = serialName

    /**
     * Built from the same name and kind that equals compares, so equal descriptors share a hash.
     */
    override fun hashCode(): Int = serialName.hashCode() + 31 * kind.hashCode()

    override fun i(i: Int): Boolean = throwNoElements()

    override val isInline: Boolean
        get() = super.isInline

    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
