/*
 * Request handler for TopicsRequest that passes the SdkBootstrap service lookup to
 * CastUtils.requireNull on construction. logRequest builds a request but returns null, and every
 * response goes through parseErrorResponse.
 */
package app.core

import android.content.Context

class TopicsChannel(context: Context) : BaseRequestHandler<TopicsRequest, TopicsResponse>(null) {

    init {
        CastUtils.requireNull(context.getSystemService(SdkBootstrap::class.java))
    }

    override fun logRequest(request: TopicsRequest): ConvertedRequest? {
        RequestFactory.instance.buildRequest(request)
        return null
    }

    override fun convertResponse(response: AbstractSlot2): TopicsResponse {
        return ResponseParser.instance.parseErrorResponse(response)
    }
}
