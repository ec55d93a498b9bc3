/*
 * Runs a suspend block to completion from blocking code and returns its value, and keeps waiting
 * through thread interrupts.
 */
package app.core

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object BlockingCoroutineBridge {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> runBlockingSuspend(block: suspend CoroutineScope.() -> T): T {
        // clear a pending interrupt before blocking
        Thread.interrupted()
        return runBlocking {
            // runBlocking installs its own event loop as interceptor, so the block and the inner
            // waits all run on that loop.
            val handlerDispatcher = coroutineContext[ContinuationInterceptor]!!
            val deferred = CompletableDeferred<T>()
            // UNDISPATCHED starts the block at once on this thread. runCatching stores a failure
            // in the deferred rather than cancelling anything.
            GlobalScope.launch(handlerDispatcher, CoroutineStart.UNDISPATCHED) {
                deferred.completeWith(runCatching { block() })
            }
            var result: T? = null
            while (!deferred.isCompleted) {
                try {
                    // An interrupt during this wait is caught and the loop waits again. A failed
                    // block rethrows here from await.
                    result = runBlocking(handlerDispatcher) { deferred.await() }
                    break
                } catch (e: InterruptedException) { /* keep waiting until the deferred completes */ }
            }
            result ?: deferred.getCompleted()
        }
    }
}
