/*
 * Pairs a required resultCode with an optional message and a nested ResultInfo, whose two time
 * values may each be null.
 */
package com.brivitor.cloudgame.bean

data class GetCloudGameOnlineTimeBean(
    val resultCode: Int,
    val resultInfo: ResultInfo?,
    val resultMsg: String?
) {
    data class ResultInfo(
        val onlineTime: Int?,
        val userTime: Long?
    )
}
