/*
 * Hands out each index below descriptor.d() at most once, lowest first, and skips any index marked
 * by set(). One word covers indices 0–63 and extra words cover the rest. Bits past the end are
 * preset as used, so those indices are never offered. findNext marks an index before asking
 * readIfAbsent, so a rejected index is never retried. It returns -1 once every index is taken.
 */
package app.core

import app.core.ri4

/**
 * 用位图记录已处理的元素下标，依次找出下一个未处理且被 readIfAbsent 接受的下标。
 */
class BitIndexFinder(
    private val descriptor: ri4,
    private val readIfAbsent: (ri4, Int) -> Boolean
) {
    private var bits: Long

    private val extraBits: LongArray

    fun set(index: Int) {
        if (index < 64) {
            bits = bits or (1L shl index)
        } else {
            setInExtraBits(index)
        }
    }

    private fun setInExtraBits(index: Int) {
        // Word k of extraBits holds indices 64(k+1) through 64(k+1)+63, so index 70 sets bit 6 of
        // word 0. The index must be below the size.
        extraBits[(index ushr 6) - 1] = extraBits[(index ushr 6) - 1] or (1L shl (index and 0b111111))
    }

    private fun findInExtraBits(): Int {
        extraBits.forEachIndexed { i, v ->
            var bitSet = v
            val baseOffset = (i + 1) * 64
            while (true) {
                if (bitSet == 0xffff_ffff_ffff_ffffUL.toLong()) break
                // Inverting the word turns the lowest free bit into the lowest set bit: for 0b0111
                // the next index is 3.
                val next = bitSet.inv().countTrailingZeroBits()
                bitSet = bitSet or (1L shl next)
                val absoluteIndex = baseOffset + next
                if (readIfAbsent(descriptor, absoluteIndex)) {
                    extraBits[i] = bitSet
                    return absoluteIndex
                }
            }
            // Only reached when the word is full; storing it back lets later calls skip the word.
            extraBits[i] = bitSet
        }
        return -1
    }

    fun findNext(): Int {
        val size = descriptor.d()
        while (true) {
            if (bits == 0xffffffffffffffffUL.toLong()) {
                if (size > 64) {
                    return findInExtraBits()
                }
                return -1
            }
            val next = bits.inv().countTrailingZeroBits()
            bits = bits or (1L shl next)
            if (readIfAbsent(descriptor, next)) {
                return next
            }
        }
    }

    companion object {
        private val EMPTY_WORDS: LongArray = LongArray(0)

        private fun createExtraBits(size: Int): LongArray {
            val extraWordsCount = (size - 1) ushr 6
            val words = LongArray(extraWordsCount)
            val bitsLeft = size and 0b111111
            if (bitsLeft != 0) {
                // For size 100, word 0 gets bits 36–63 set, which leaves indices 64–99 free. A
                // size that is a multiple of 64 needs no mask.
                val mask = -1L shl bitsLeft
                words[words.lastIndex] = mask
            }
            return words
        }
    }
    init {
        val size = descriptor.d()
        // For size 10, bits starts as -1 shl 10, which marks 10–63 as used so only 0–9 are
        // offered.
        if (size <= 64) {
            // 左移 64 位会被截成左移 0 位，所以 size 为 64 时直接取 0
            bits = if (size != 64) -1L shl size else 0L
            extraBits = EMPTY_WORDS // No more than 64
        } else {
            bits = 0L
            extraBits = createExtraBits(size)
        }
    }
}
