/*
 * Runs submitted tasks one at a time, in submission order, on top of another Executor. Each task
 * is wrapped so that, when it finishes, the next queued task is handed to the delegate. taskQueue,
 * activeTask and lock form the shared state, and a null activeTask means nothing is in flight.
 */
package app.core

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * 按提交顺序串行执行所有任务，同一时刻只向 delegate 提交一个任务
 * @param delegate 实际执行任务的 Executor
 */
internal class SerialExecutor(private val delegate: Executor) : Executor {
    private val taskQueue = ArrayDeque<Runnable?>()
    private var activeTask: Runnable? = null
    private val lock = Any()

    override fun execute(command: Runnable) {
        synchronized(lock) {
            // The wrapper calls scheduleNext in a finally block, so a task that throws still lets
            // the queue advance.
            taskQueue.offer(Runnable { runAndScheduleNext(command, this) })
            if (activeTask == null) {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            // activeTask becomes the polled head, or null when the queue is empty, which lets the
            // next execute call start the chain again.
            if ((taskQueue.poll().also { activeTask = it }) != null) {
                delegate.execute(activeTask)
            }
        }
    }

    companion object {
        private fun runAndScheduleNext(runnable: Runnable, executor: SerialExecutor) {
            try {
                runnable.run()
            } finally {
                executor.scheduleNext()
            }
        }
    }
}
