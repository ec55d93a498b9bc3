/*
 * Wraps a WindowBounds and exposes it as a Rect. Equality and hashing follow the wrapped bounds,
 * so two wrappers built from equal bounds compare equal.
 */
package app.core

import android.graphics.Rect

class WindowMetricsWrapper(
    private val _bounds: WindowBounds
) {
    constructor(bounds: Rect): this(WindowBounds(bounds))

    fun getBounds(): Rect {
        return this._bounds.getRect()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, not just a compatible type.
        if (other == null || this::class != other::class) return false

        other as WindowMetricsWrapper

        return this._bounds == other._bounds
    }

    override fun hashCode(): Int {
        return this._bounds.hashCode()
    }

    override fun toString(): String = "WindowMetrics { bounds: " + this.getBounds() + " }"
}
