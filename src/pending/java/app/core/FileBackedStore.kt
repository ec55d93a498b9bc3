/*
 * Implements CacheStore with a coroutine Mutex and a VersionCounter that starts at zero, and
 * filePath is only kept as a property. withLock runs blocks one at a time under the mutex, and
 * getCount increments the counter that getVersion reads.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FileBackedStore(val filePath: String) : CacheStore {
    private val mutex = Mutex()
    private val versionCounter = VersionCounter(0)
    private val dataFlow = flow<String?> { }

    override suspend fun <T> withLock(block: suspend () -> T): T {
        mutex.withLock { return block() }
    }

    override fun getDataFlow(): Flow<String?> {
        return dataFlow
    }

    override suspend fun <T> tryLockAndRun(block: suspend (Boolean) -> T): T {
        // tryLock never suspends, so the block runs whether or not the lock was taken and has to
        // check the flag itself.
        val acquired = mutex.tryLock()
        try {
            return block(acquired)
        } finally {
            if (acquired) {
                mutex.unlock()
            }
        }
    }

    override suspend fun getCount(): Int {
        return versionCounter.incrementAndGet()
    }

    override suspend fun getVersion(): Int {
        return versionCounter.get()
    }
}
