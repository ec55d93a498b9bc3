/*
 * Holds a sapphire info response with nullable counts, limits and rule text, plus a list of
 * per-classify sapphire values.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class SapphireInfoBean(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: SapphireInfo? = null
) : Serializable {
    /**
     * Every count here is a String, so callers must parse it and handle null or non-numeric text
     * before doing arithmetic.
     */
    data class SapphireInfo(
        /**
         * 蓝宝石数量
         */
        var sapphireNum: String? = null,
        /**
         * 用户蓝宝石奖励总数
         */
        var sapphire: String? = null,
        /**
         * 用户的蓝宝石总数
         */
        var totalSapphire: String? = null,
        /**
         * 用户每日最多兑换蓝宝石的次数
         */
        var maxExchangeNum: String? = null,
        /**
         * 用户今日还能兑换的次数
         */
        var todayExchangeNum: String? = null,
        /**
         * 积分规则说明
         */
        var taskRuleOne: String? = null,
        /**
         * 现在机型发布多少小时后才能获得积分
         */
        var displayHours: String? = null,
        /**
         * 用户的机型列表
         */
        var configVoList: MutableList<ConfigVo>? = null
    ) : Serializable

    /**
     * Stays Serializable because serializing the outer bean walks configVoList, and a
     * non-Serializable element would throw NotSerializableException.
     */
    data class ConfigVo(
        var padClassifyId: String? = null,
        var classifyName: String? = null,
        var classifyValue: String? = null,
        var sapphire: String? = null
    ) : Serializable
}
