/*
 * Carries a check-in response's code, message and a nullable Boolean result.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class ExecuteCheckInBean(
        var resultCode: Int? = null,
        var resultMsg: String? = null,
        var resultInfo: Boolean? = null
) : Serializable
