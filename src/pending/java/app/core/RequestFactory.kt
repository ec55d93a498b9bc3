/*
 * Turns a TopicsRequest into an ApiResponse through HttpRequestBuilder. buildSimpleRequest copies
 * only the SDK name, while buildRequest also copies the observation-recording flag.
 */
package app.core

object RequestFactory {
    fun buildSimpleRequest(request: TopicsRequest): ApiResponse {
        return ApiResponse.HttpRequestBuilder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }

    fun buildRequest(request: TopicsRequest): ApiResponse {
        return ApiResponse.HttpRequestBuilder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}
