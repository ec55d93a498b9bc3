/*
 * Keeps one PriorityQueue of BaseDialogTask per scene, ordered by the tasks' natural ordering.
 * Subclasses add tasks through enqueue and run work in the shared IO scope.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.PriorityQueue
import java.util.concurrent.ConcurrentHashMap

/**
 * 自定义队列管理器
 */
abstract class PriorityTaskManager {

    val queues = ConcurrentHashMap<String, PriorityQueue<BaseDialogTask>>()

    open fun enqueue(task: BaseDialogTask) {
        // The lock makes the check-then-create of a scene's queue atomic, so concurrent first
        // tasks for a scene share one queue.
        synchronized(this) {
            if (queues[task.scene] == null) {
                queues[task.scene] = PriorityQueue<BaseDialogTask>()
            }
            val queue = queues[task.scene]
            queue?.offer(task)
        }
    }

    protected val scope by lazy {
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    }
}
