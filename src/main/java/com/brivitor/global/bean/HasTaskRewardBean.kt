/*
 * Carries a result code, message and a nullable Boolean result.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class HasTaskRewardBean(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: Boolean? = null
) : Serializable
