/*
 * Holds the free cloud-game time response: a result code, a message and an optional info block
 * with total time and rule text.
 */
package com.brivitor.cloudgame.bean

/**
 * @Description: 获取云游戏免费时长
 */
data class GetCloudGameTimeBean(
    val resultCode: Int,
    val resultInfo: ResultInfo?,
    val resultMsg: String?
) {
    data class ResultInfo(
        val totalTime: Int,
        val ruleDesc: String?,
        val freeTimeLimit: Long?,
    )
}
