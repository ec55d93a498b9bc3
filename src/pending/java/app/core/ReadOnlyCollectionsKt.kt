/*
 * Lets a for loop walk an IntObjectMap's values in index order through valueAt, from 0 up to size.
 */
package app.core

/**
 * Returns a read-only [Iterator] over the values in this [IntObjectMap].
 */
operator fun <T> IntObjectMap<T>.iterator(): Iterator<T> = object : Iterator<T> {
    private var pos = 0

    override fun hasNext(): Boolean = pos < size

    override fun next(): T {
        return valueAt(pos++)
    }
}
