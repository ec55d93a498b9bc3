/*
 * Shares one `FileObserver` per canonical directory path among any number of callbacks, all
 * guarded by a single lock. The first callback added starts watching and the last one removed
 * stops the observer and drops it from the map. Only `MOVED_TO` events are observed, so a file
 * shows up as changed when another entry is moved into the directory under its name. `watchAsFlow`
 * turns this into a `Flow` that emits once on collection and again for each such event naming the
 * file.
 */
package app.core

import android.os.FileObserver
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class FileWatcher private constructor(
    private val path: String,
) : FileObserver(path, FileObserver.MOVED_TO) {
    /**
     * Copy-on-write lets `onEvent` iterate on the observer thread while `watch` and `unwatch` add
     * or remove callbacks.
     */
    private val observers = CopyOnWriteArrayList<(String?) -> Unit>()

    override fun onEvent(
        event: Int,
        fileName: String?,
    ) {
        observers.forEach { it(fileName) }
    }
    companion object {
        private val lock = Any()
        val watchers = mutableMapOf<String, FileWatcher>()

        private fun watch(
            file: File,
            onChange: (String?) -> Unit,
        ): DisposableHandle {
            // Canonicalizing makes different spellings of the same directory share one watcher.
            val path = file.canonicalFile.path
            synchronized(lock) {
                val watcher = watchers.getOrPut(path) { FileWatcher(path) }
                watcher.observers.add(onChange)
                // A size of 1 means the watcher was just created, so it starts exactly once per
                // active period.
                if (watcher.observers.size == 1) {
                    watcher.startWatching()
                }
            }
            return DisposableHandle {
                unwatch(path, onChange)
            }
        }

        private fun unwatch(
            key: String,
            onChange: (String?) -> Unit,
        ) {
            synchronized(lock) {
                val watcher = watchers[key]
                watcher?.apply {
                    observers.remove(onChange)
                    if (observers.isEmpty()) {
                        // Taking it out of the map before stopping makes the next `watch` build a
                        // fresh observer.
                        watchers.remove(key)
                        stopWatching()
                    }
                }
            }
        }

        fun watchAsFlow(file: File): Flow<Unit> =
            channelFlow {
                val handle =
                    watch(file.parentFile!!) { n ->
                        if (n == file.name) trySendBlocking(Unit)
                    }
                // This first emission lets collectors read the file's current state before any
                // change.
                send(Unit)
                awaitClose { handle.dispose() }
            }
    }
}
