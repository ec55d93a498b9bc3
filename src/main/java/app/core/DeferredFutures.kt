/*
 * Bridges a coroutine Deferred to a Guava ListenableFuture. asListenableFuture asks
 * CallbackToFutureAdapter for a future, and its setup block registers a completion handler on the deferred
 * that forwards the outcome to the completer.
 */
package app.core

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

/**
 * Utility functions for working with the [Deferred] class.
 */
object DeferredFutures {

    /**
     * Returns a [ListenableFuture] that contains (or will contain) the eventual value of the
     * given deferred value.
     */
    @JvmOverloads
    fun <T : Any?> Deferred<T>.asListenableFuture(
        debugTag: Any? = "Deferred.asListenableFuture"
    ): ListenableFuture<T> =
        CallbackToFutureAdapter.getFuture { completer -> completeFromDeferred(this, debugTag, completer) }

    private fun <T : Any?> completeFromDeferred(
        deferred: Deferred<T>,
        debugTag: Any?,
        completer: CallbackToFutureAdapter.Completer<T>
    ): Any? {
        deferred.invokeOnCompletion(CompletionCallback(completer, deferred))
        // The debug tag is the value handed back from the setup block to getFuture.
        return debugTag
    }

    private class CompletionCallback<T : Any?>(
        private val completer: CallbackToFutureAdapter.Completer<T>,
        private val deferred: Deferred<T>
    ) : (Throwable?) -> Unit {
        override fun invoke(throwable: Throwable?) {
            if (throwable != null) {
                // A cancelled deferred cancels the future, and any other failure becomes the
                // future's exception.
                if (throwable is CancellationException) {
                    completer.setCancelled()
                } else {
                    completer.setException(throwable)
                }
            } else {
                // This branch is reached only on normal completion, so getCompleted returns the
                // value without throwing.
                completer.set(deferred.getCompleted())
            }
        }
    }
}
