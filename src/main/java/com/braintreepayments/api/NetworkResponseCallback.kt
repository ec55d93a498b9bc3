/*
 * A single-method callback that receives a response or an error, both nullable.
 */
package com.braintreepayments.api

internal fun interface NetworkResponseCallback {
    fun onResult(response: HttpResponse?, httpError: Exception?)
}
