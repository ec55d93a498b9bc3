/*
 * A growable FIFO ring buffer whose capacity is always a power of two, so indexes wrap with a
 * bitmask. head is the next slot to read and tail the next to write, and head == tail means empty.
 * For that reason addLast grows the array as soon as a write makes tail catch up with head.
 */
package app.core

class CircularQueue(capacity: Int) {
    @JvmField
    var mask: Int
    @JvmField
    var elements: Array<Any?>
    @JvmField
    var head = 0
    @JvmField
    var tail = 0

    fun size(): Int {
        // Masking handles wrap-around: with capacity 8, head 6 and tail 2, the size is (2-6)&7 =
        // 4.
        return (tail - head) and mask
    }

    fun isEmpty(): Boolean {
        return head == tail
    }

    fun addLast(e: Any?) {
        elements[tail] = e
        tail = (tail + 1) and mask
        if (tail == head) grow()
    }

    fun removeFirst(): Any? {
        if (head == tail) {
            throw ArrayIndexOutOfBoundsException()
        }
        val elem = elements[head]
        elements[head] = null // clear slot
        head = (head + 1) and mask
        return elem
    }

    fun getAt(index: Int): Any {
        if (index < 0 || index >= size()) {
            throw ArrayIndexOutOfBoundsException()
        }
        return elements[(head + index) and mask]!!
    }

    init {
        var cap = capacity
        require(cap >= 1) { "capacity must be >= 1" }
        require(cap <= 1 shl 30) { "capacity must be <= 2^30" }

        if (Integer.bitCount(cap) != 1) {
            // round up to next power of two
            cap = Integer.highestOneBit(cap - 1) shl 1
        }
        mask = cap - 1
        elements = arrayOfNulls(cap)
    }

    // 扩容
    fun grow() {
        val oldCapacity = elements.size
        val newCapacity = oldCapacity shl 1 // *2
        if (newCapacity < 0) throw RuntimeException("Max array capacity exceeded")
        val newElements: Array<Any?> = arrayOfNulls(newCapacity)
        // The full buffer is unrolled: head to the end goes first, then 0 to head. Order is kept
        // from index 0, and tail lands at oldCapacity.
        val numTail = oldCapacity - head
        elements.copyInto(newElements, 0, head, head + numTail)
        elements.copyInto(newElements, numTail, 0, head)
        elements = newElements
        head = 0
        tail = oldCapacity
        mask = newCapacity - 1
    }
}
