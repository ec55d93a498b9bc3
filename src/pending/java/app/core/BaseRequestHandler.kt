/*
 * Answers topics requests through a fixed pipeline in executeRequest. logRequest prepares the
 * outgoing request, awaitResult suspends for the reply, and convertResponse parses it into a
 * TopicsResponse. Subclasses can override logRequest and convertResponse to change how requests
 * are built and results parsed, while fetchTopics only delegates to the companion.
 */
package app.core

import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class BaseRequestHandler(mTopicsManager: SdkBootstrap) : TopicsProvider() {

    override suspend fun fetchTopics(request: TopicsRequest): TopicsResponse =
        executeRequest(this, request)

    open fun logRequest(request: TopicsRequest): ApiResponse? {
        RequestFactory.instance.buildSimpleRequest(request)
        return null
    }

    open fun convertResponse(response: AbstractSlot2): TopicsResponse =
        ResponseParser.instance.parseSuccessResponse(response)

    /**
     * Suspends the caller until the continuation is resumed through the outcome receiver or the
     * block throws, and cancelling the caller cancels the wait.
     */
    suspend fun awaitResult(response: ApiResponse?): Any? =
        suspendCancellableCoroutine { continuation ->
            getTopicsManager(this)
            val executor =
                Executor { runnable -> runnable.run() }
            ContinuationOutcomes.asOutcomeReceiver(continuation)
            // No topics manager is available, so the query always fails here
            throw NullPointerException()
        }

    companion object {

        @JvmStatic
        fun getTopicsManager(r: BaseRequestHandler): SdkBootstrap? {
            return null
        }

        @JvmStatic
        suspend fun executeRequest(r: BaseRequestHandler, pl: TopicsRequest): TopicsResponse {
            val request = r.logRequest(pl)
            val result = r.awaitResult(request)
            CastUtils.requireNull(result)
            // The cast assumes awaitResult produced an AbstractSlot2, and any other non-null value
            // fails with ClassCastException.
            return r.convertResponse(result as AbstractSlot2)
        }
    }
}
