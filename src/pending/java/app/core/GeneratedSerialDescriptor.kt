/*
 * Describes a serializable class through the ri4 interface. Elements are registered in order with
 * addElement, which fills parallel arrays of names, optional flags and annotations, and builds a
 * name-to-index map after the last one. Child descriptors and type-parameter descriptors are
 * pulled lazily from the attached SerializableModel. Equality compares the serial name, the
 * type-parameter descriptors, the element count, and each element's child serial name and kind.
 * The hash comes from TypeHashCalculator, given this descriptor and its type-parameter
 * descriptors.
 */
package app.core

import app.core.ri4

open class GeneratedSerialDescriptor(
    val serialName: String,
    val serializer: SerializableModel?,
    val _elementsCount: Int
) : ri4, KeySetProvider {
    private var annotations: List<Annotation>? = null
    /**
     * Each slot keeps the placeholder name until addElement reaches it, and filling starts at slot
     * 0 because position begins at -1.
     */
    private val elementNames = Array(_elementsCount) { "[UNINITIALIZED]" }
    private val elementAnnotations = arrayOfNulls<List<Annotation>>(_elementsCount)
    private val elementOptional = BooleanArray(_elementsCount)

    private var elementIndices: Map<String, Int> = emptyMap()
    /**
     * PUBLICATION lazies may run their initializer on several threads at once, but every reader
     * sees the first value that was stored.
     */
    private val childSerializersLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { childSerializers(this) }
    private val typeParameterDescriptorsLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { typeParameterDescriptors(this) }
    private val hashCodeLazy = lazy(LazyThreadSafetyMode.PUBLICATION) { computeHashCode(this) }

    private var position = -1

    /**
     * Until addElement has filled every slot, elementIndices is the empty map, so no keys are
     * reported and c returns -3 for every name.
     */
    override fun getKeys(): Set<String> = elementIndices.keys

    // -3 when no element has this name
    override fun c(name: String): Int = elementIndices[name] ?: -3

    final override fun d(): Int = _elementsCount

    override fun e(index: Int): String {
        return elementNames[index]
    }

    override fun getAnnotations(): List<Annotation> = annotations ?: emptyList()

    override fun getKind(): BaseState2 = SealedStateBase.StateA

    override fun f(index: Int): List<Annotation> = elementAnnotations[index] ?: emptyList()

    override fun g(index: Int): ri4 {
        return getChildSerializers()[index].descriptor
    }

    override fun h(): String = serialName

    override fun i(index: Int): Boolean = elementOptional[index]

    fun getChildSerializers(): Array<DescribedService> = childSerializersLazy.value

    fun getTypeParameterDescriptors(): Array<ri4> = typeParameterDescriptorsLazy.value

    fun addElement(name: String, isOptional: Boolean) {
        // Calling addElement more than _elementsCount times runs past the arrays and throws.
        elementNames[++position] = name
        elementOptional[position] = isOptional
        elementAnnotations[position] = null
        // the name lookup is built once the last element has been added
        if (position == _elementsCount - 1) {
            elementIndices = createElementIndexMap()
        }
    }

    private fun createElementIndexMap(): Map<String, Int> {
        val map = HashMap<String, Int>()
        for (i in elementNames.indices) {
            // A repeated name keeps only its last index, because later entries overwrite earlier
            // ones.
            map[elementNames[i]] = i
        }
        return map
    }

    private val hashCodeValue: Int
        get() = hashCodeLazy.value

    override fun hashCode(): Int = hashCodeValue

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (h() != other.h()) return false
        // contentEquals compares the arrays element by element, so the type-parameter descriptors
        // must match in the same order.
        if (!getTypeParameterDescriptors().contentEquals(other.getTypeParameterDescriptors())) return false
        if (d() != other.d()) return false
        for (i in 0 until d()) {
            // Elements are compared only by their child descriptor's serial name and kind, so
            // element names, optional flags and annotations do not affect equality.
            if (g(i).h() != other.g(i).h()) return false
            if (g(i).getKind() != other.g(i).getKind()) return false
        }
        return true
    }

    /**
     * Example: a descriptor named Point with elements x and y, whose children are named
     * kotlin.Int, renders as Point(x: kotlin.Int, y: kotlin.Int).
     */
    override fun toString(): String {
        return 0.until(_elementsCount).joinToString(
            separator = ", ",
            prefix = h() + "(",
            postfix = ")"
        ) { i ->
            e(i) + ": " + g(i).h()
        }
    }

    companion object {
        private fun computeHashCode(descriptor: GeneratedSerialDescriptor): Int {
            return TypeHashCalculator.calculateHash(descriptor, descriptor.getTypeParameterDescriptors())
        }

        private fun childSerializers(descriptor: GeneratedSerialDescriptor): Array<DescribedService> {
            // With no serializer attached, the shared EmptySerializers.EMPTY array is used.
            return descriptor.serializer?.childSerializers() ?: EmptySerializers.EMPTY
        }

        private fun typeParameterDescriptors(descriptor: GeneratedSerialDescriptor): Array<ri4> {
            val typeParamsSerializers = descriptor.serializer?.typeParametersSerializers()
            val list = typeParamsSerializers?.map { it.descriptor }
            // A null list reaches toArray when no serializer is attached.
            return ArrayUtils3.toArray(list)
        }
    }
}
