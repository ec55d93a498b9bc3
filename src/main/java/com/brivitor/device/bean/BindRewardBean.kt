/*
 * Holds a bind-reward response: a result code and message, plus nested info with a status string
 * and reward fields, all nullable and Serializable.
 */
package com.brivitor.device.bean

import java.io.Serializable

data class BindRewardBean(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: ResultInfo? = null
) : Serializable {

    data class ResultInfo(
        var stu: String? = null,
        var rewardInfo: RewardInfoVo? = null
    ) : Serializable

    data class RewardInfoVo(
        var sapphire: String? = null,
        var displayHours: String? = null
    ) : Serializable
}
