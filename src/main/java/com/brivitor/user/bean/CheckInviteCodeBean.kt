/*
 * Response model with nullable fields; its ResultInfo declares no fields, so it carries no data.
 */
package com.brivitor.user.bean

import java.io.Serializable

data class CheckInviteCodeBean(
        var resultCode: Int? = null,
        var resultMsg: String? = null,
        var resultInfo: ResultInfo? = null
) : Serializable {
    class ResultInfo : Serializable {
    }
}
