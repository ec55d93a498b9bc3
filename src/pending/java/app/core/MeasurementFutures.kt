/*
 * Wraps a MeasurementManager2 so that its calls can be made by callers that expect
 * ListenableFutures. create asks MeasurementManager2.create for a manager and returns null when
 * that yields null. Otherwise it returns a private implementation that holds the manager. Each
 * implementation method starts a coroutine on Dispatchers.Default, runs the matching manager call
 * inside async, and converts the resulting Deferred with asListenableFuture. The future therefore
 * completes with that call's result or fails with its exception. The only state is the single
 * manager reference.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Allow asynchronous calls into the [MeasurementManager2].
 */
abstract class MeasurementFutures internal constructor() {
    /**
     * Returns the status of the Measurement API.
     */
    abstract fun getMeasurementApiStatus(): ListenableFuture<Int>

    /**
     * Registers an attribution source.
     *
     * @param attributionSource attribution source.
     * @param inputEvent input event.
     */
    abstract fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ): ListenableFuture<Unit>

    /**
     * Registers a trigger.
     *
     * @param trigger trigger uri.
     */
    abstract fun registerTrigger(trigger: Uri): ListenableFuture<Unit>

    /**
     * Every method builds a new CoroutineScope for each call, so calls do not depend on one
     * another and no shared scope ties their lifetimes together.
     */
    private class MeasurementFuturesImpl(private val mMeasurementManager: MeasurementManager2) :
        MeasurementFutures() {
        override fun getMeasurementApiStatus(): ListenableFuture<Int> {
            // The manager's untyped status is taken as the Int that becomes the future's value, and
            // an exception thrown there fails the future instead.
            return CoroutineScope(
                Dispatchers.Default
            ).async {
                mMeasurementManager
                    .getMeasurementApiStatus() as Int
            }.asListenableFuture()
        }

        override fun registerSource(
            attributionSource: Uri,
            inputEvent: InputEvent?
        ): ListenableFuture<Unit> {
            return CoroutineScope(
                Dispatchers.Default
            )
                .async<Unit> {
                    // inputEvent is passed on exactly as given, so a null event reaches the
                    // manager unchanged.
                    mMeasurementManager.registerSource(
                        attributionSource,
                        inputEvent
                    )
                }.asListenableFuture()
        }

        override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
            return CoroutineScope(
                Dispatchers.Default
            )
                .async<Unit> { mMeasurementManager.registerTrigger(trigger) }.asListenableFuture()
        }

        fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
            return CoroutineScope(
                Dispatchers.Default
            )
                .async<Unit> { mMeasurementManager.deleteRegistrations(deletionRequest) }.asListenableFuture()
        }

        // Like the other members, this returns at once while the manager call runs later on the
        // Default dispatcher's shared thread pool.
        fun registerWebSource(
            request: ReservedBaseTwo
        ): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default)
                .async<Unit> { mMeasurementManager.registerWebSourceRequest(request) }.asListenableFuture()
        }

        fun registerWebTrigger(request: BaseProvider): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default)
                .async<Unit> { mMeasurementManager.registerWebTrigger(request) }.asListenableFuture()
        }

        fun registerAppSources(request: UnusedBaseBeta): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default)
                .async<Unit> { mMeasurementManager.registerAppSource(request) }.asListenableFuture()
        }
    }

    /**
     * Callers must check for null, because null comes back whenever MeasurementManager2.create
     * returns null; otherwise each call builds a new wrapper.
     */
    companion object {
        /**
         * Obtain a single instance object to interact with the Measurement API
         */
        @JvmStatic
        fun create(context: Context): MeasurementFutures? =
            MeasurementManager2.create(context)?.let { measurementManager ->
                MeasurementFuturesImpl(measurementManager)
            }
    }
}
