/*
 * A response whose nullable result pairs a nullable serverToken with a nullable onlineTime.
 */
package com.brivitor.cloudgame.bean

data class CloudGameServiceTokenBean(
    val resultCode: Int,
    val resultInfo: ResultInfo?,
    val resultMsg: String?
) {
    data class ResultInfo(
        val serverToken: String?,
        val onlineTime: Long?
    )
}
