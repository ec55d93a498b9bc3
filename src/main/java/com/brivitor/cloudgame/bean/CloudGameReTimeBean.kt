/*
 * A response whose nullable result wraps a single integer totalTime.
 */
package com.brivitor.cloudgame.bean

data class CloudGameReTimeBean(
    val resultCode: Int,
    val resultInfo: ResultInfo?,
    val resultMsg: String?
) {
    data class ResultInfo(
        val totalTime: Int
    )
}
