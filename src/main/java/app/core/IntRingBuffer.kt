/*
 * Growable FIFO queue of ints over a power-of-two array, where head points at the oldest element
 * and tail at the next free slot. push writes at tail and grows the array as soon as tail catches
 * up with head. The array is therefore never left full, and head == tail always means empty. pop
 * reads from head, and clear drops everything by moving tail back to head.
 */
package app.core

class IntRingBuffer(capacity: Int = 8) {
    private var elements: IntArray
    var head = 0
    var tail = 0
    private var mask: Int

    init {
        if (capacity < 1) throw IllegalArgumentException("capacity must be >= 1")
        if (capacity > 0x40000000) throw IllegalArgumentException("capacity must be <= 2^30")
        // capacity is rounded up to a power of two so indices can wrap with a mask
        val actualCapacity = if (Integer.bitCount(capacity) == 1) capacity else Integer.highestOneBit(capacity - 1) shl 1
        mask = actualCapacity - 1
        elements = IntArray(actualCapacity)
    }

    fun push(element: Int) {
        elements[tail] = element
        tail = mask and (tail + 1)
        if (tail == head) {
            grow()
        }
    }

    fun clear() {
        tail = head
    }

    // doubles the storage and unrolls the ring so the oldest element sits at index 0
    private fun grow() {
        val oldCapacity = elements.size
        val pivot = oldCapacity - head
        val newCapacity = oldCapacity shl 1
        if (newCapacity < 0) {
            throw RuntimeException("Max array capacity exceeded")
        }
        val newElements = IntArray(newCapacity)
        elements.copyInto(newElements, 0, head, oldCapacity)
        elements.copyInto(newElements, pivot, 0, head)
        elements = newElements
        head = 0
        // Example: with capacity 4 and head 2, pivot is 2, so slots 2..3 move to 0..1, slots 0..1
        // move to 2..3, and tail, which equalled head at 2, becomes 4.
        tail += pivot
        mask = newElements.size - 1
    }

    val isEmpty: Boolean
        get() = head == tail

    fun pop(): Int {
        val headIndex = head
        if (headIndex == tail) {
            // An empty pop throws instead of returning a sentinel value, so callers need to check
            // isEmpty first.
            throw ArrayIndexOutOfBoundsException()
        }
        val element = elements[headIndex]
        head = mask and (headIndex + 1)
        return element
    }
}
