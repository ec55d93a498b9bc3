/*
 * Serializable check-in result with nullable code, message and boolean outcome.
 */
package com.brivitor.exchange.bean

import java.io.Serializable

data class ExecuteCheckInBean(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: Boolean? = null,
) : Serializable
