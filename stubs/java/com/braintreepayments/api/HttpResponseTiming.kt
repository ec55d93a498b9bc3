/*
 * Stand-in for Braintree's HttpResponseTiming (com.braintreepayments.api, not served by the
 * registry): the start and end time of a request, which the first commit's HttpResponse carries.
 */
package com.braintreepayments.api

internal data class HttpResponseTiming(val startTime: Long, val endTime: Long)
