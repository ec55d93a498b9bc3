/*
 * The app's dialog queue: enqueue adds a DialogTask and the hub shows queued tasks one at a time
 * on the main thread, the highest priority first and, at equal priority, the oldest first. Each
 * task is shown through showSuspend, which returns once its dialog has ended.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.PriorityQueue

class BriviTorDialogHub private constructor() {
    private val queue = PriorityQueue<DialogTask>(11, Collections.reverseOrder())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var running: Job? = null

    fun enqueue(task: DialogTask) {
        synchronized(queue) { queue.add(task) }
        scope.launch { drain() }
    }

    private fun drain() {
        if (running?.isActive == true) return
        running = scope.launch {
            while (true) {
                val task = synchronized(queue) { queue.poll() } ?: break
                task.showSuspend()
            }
        }
    }

    companion object {
        @get:JvmName("hub")
        val instance: BriviTorDialogHub by lazy { BriviTorDialogHub() }

        @JvmStatic
        fun getInstance(): BriviTorDialogHub = instance

        fun enqueue(task: DialogTask) = instance.enqueue(task)
    }
}
