/*
 * Holds one game's descriptive text, tag and image lists as nullable values; the three Int fields
 * default to 0, and loadingImage defaults to null.
 */
package com.brivitor.cloudgame.bean

data class GameInfoBean(
    val packageName: String?,
    val gameName: String?,
    val gameIcon: String?,
    val gameDesc: String?,
    val typeTags: List<String>?,
    val images: List<String>?,
    val largeImage: String?,
    val updateStatus: Int = 0,
    val apaasId: Int = 0,
    val reorder: Int = 0,
    val loadingImage: String? = null
)
