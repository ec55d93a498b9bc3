/*
 * Runs submitted Runnables one at a time on its own named thread. The scope uses a SupervisorJob,
 * so one failing task does not cancel the others. close cancels the scope's jobs and then shuts
 * down the thread, and it does this only once.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext

class SingleThreadScope(threadName: String) {
    private val dispatcher: ExecutorCoroutineDispatcher

    private val scope: CoroutineScope
    /**
     * Volatile so that a close made on one thread is seen by a later close call on another thread.
     */
    @Volatile
    private var closed = false

    init {
        this.dispatcher = newSingleThreadContext(threadName)
        this.scope = CoroutineScope(this.dispatcher + SupervisorJob())
    }

    fun launch(action: Runnable): Job = scope.launch { action.run() }

    fun close() {
        if (this.closed) {
            return
        }

        this.closed = true
        println("正在关闭单线程执行器 '" + this.dispatcher + "'...")

        // The scope is cancelled before the dispatcher closes, so coroutines are told to stop
        // while their thread still exists.
        this.scope.cancel()
        this.dispatcher.close()

        println("执行器已关闭。")
    }
}
