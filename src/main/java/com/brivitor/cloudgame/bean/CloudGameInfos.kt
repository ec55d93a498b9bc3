/*
 * An immutable response whose fields all default to null, nesting a nullable list of GameInfoBean.
 */
package com.brivitor.cloudgame.bean

data class CloudGameInfos(
        val resultCode: Int? = null,
        val resultMsg: String? = null,
        val resultInfo: ResultInfoBean? = null) {
    data class ResultInfoBean(
            val games: List<GameInfoBean>? = null
    )
}
