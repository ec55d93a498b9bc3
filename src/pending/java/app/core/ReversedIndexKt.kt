/*
 * Wraps a DescriptorType in an Iterable that creates a fresh ReverseIndexIterator on each
 * iterator() call, so it can be iterated more than once.
 */
package app.core

// 按下标从 0 起依次返回各元素
fun DescriptorType.asReversedIterable(): Iterable<DescriptorType> {
    val descriptor = this
    class IndexedIterable : Iterable<DescriptorType> {
        override fun iterator(): Iterator<DescriptorType> {
            return ReverseIndexIterator(descriptor)
        }
    }
    return IndexedIterable()
}
