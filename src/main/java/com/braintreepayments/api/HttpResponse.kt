/*
 * Pairs an optional response body with a required timing value.
 */
package com.braintreepayments.api

internal data class HttpResponse(
    var body: String? = null,
    var timing: HttpResponseTiming
)
