/*
 * Holds optional analytics fields; the vault flag defaults to false and the times are nullable
 * longs.
 */
package com.braintreepayments.api

internal data class AnalyticsEventParams(
    var payPalContextId: String? = null,
    var linkType: String? = null,
    var isVaultRequest: Boolean = false,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var endpoint: String? = null
)
