/*
 * Reuses char arrays: release keeps an array only while summed lengths stay below
 * JsonPoolConfig.poolSize, and acquire pops the newest one or allocates.
 */
package app.core

abstract class CharArrayPool internal constructor() {
    private val pool = ArrayDeque<CharArray>()
    private var size = 0

    fun acquire(size: Int): CharArray = synchronized(this) {
        val popped = pool.removeLastOrNull()
        if (popped != null) {
            // Here this.size is the pooled total, since the parameter shadows it.
            this.size -= popped.size
        }
        popped
    } ?: CharArray(size)

    fun release(chars: CharArray) {
        synchronized(this) {
            if (size + chars.size < JsonPoolConfig.poolSize) {
                size += chars.size
                pool.addLast(chars)
            }
        }
    }
}
