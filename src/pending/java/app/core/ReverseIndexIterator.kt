/*
 * Walks a DescriptorType's elements in ascending index order. With elementsCount 3, remaining
 * counts down 3, 2, 1, and next reads indexes 0, 1 and 2.
 */
package app.core

class ReverseIndexIterator(private val descriptor: DescriptorType) : Iterator<DescriptorType> {
    private var remaining = descriptor.elementsCount

    override fun hasNext(): Boolean = remaining > 0

    override fun next(): DescriptorType {
        val index = descriptor.elementsCount - (remaining--)
        return descriptor.getElement(index)
    }
}
