/*
 * Mutable response model with nullable, defaulted fields; all nested types are Serializable, so
 * the whole object can be serialized.
 */
package com.brivitor.user.bean

import java.io.Serializable

data class BindInviteCodeBean(
        var resultCode: Int? = null,
        var resultMsg: String? = null,
        var resultInfo: ResultInfo? = null
) : Serializable {
    data class ResultInfo(var rewardInfo: RewardInfoVo? = null) : Serializable

    data class RewardInfoVo(var sapphire: Int? = null, var displayHours: String? = null) : Serializable
}
