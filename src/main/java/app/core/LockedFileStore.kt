/*
 * Runs a caller's block under a ReentrantLock shared by every instance built with the same name,
 * and also inside a FileLocker's lock and unlock when the constructor flag is true.
 */
package app.core

import java.util.concurrent.locks.ReentrantLock

class LockedFileStore(name: String, optional: Boolean) {
    companion object LockFactory {
        private val locks = linkedMapOf<String, ReentrantLock>()

        private fun lockFor(name: String): ReentrantLock {
            // Synchronizing on the companion means concurrent first requests for one name share a
            // single lock; entries are never removed.
            return synchronized(this) {
                locks.getOrPut(name) {
                    ReentrantLock()
                }
            }
        }

        private fun createStore(name: String): FileLocker {
            return FileLocker(name)
        }
    }

    @PublishedApi
    internal val lock = LockFactory.lockFor(name)

    @PublishedApi
    internal val store = if (optional) LockFactory.createStore(name) else null

    // Only a failure while acquiring the file lock goes to onLockError; failures of onLocked are rethrown.
    inline fun <T> runLocked(onLocked: () -> T, onLockError: (Throwable) -> Nothing): T {
        lock.lock()
        var storeLocked = false
        try {
            store?.lock()
            storeLocked = true
            try {
                return onLocked()
            } finally {
                store?.unlock()
            }
        } catch (thw: Throwable) {
            if (storeLocked) {
                throw thw
            }
            onLockError(thw)
        } finally {
            // Runs on every exit path, including when onLockError throws.
            lock.unlock()
        }
    }
}
