/*
 * Holds one game content entry as an immutable value; Kotlin generates equals, hashCode, toString
 * and copy over all fields, and the class has no behaviour of its own.
 */
package com.brivitor.cloudgame.bean

/**
 * Only id, style, reorder and updateStatus are non-nullable, but every field without a default
 * must still be passed, even as null. The rest default to null, false or 0.
 */
data class GameContentInstancesBean(
        val id:Int,
        val packageName:String?,
        val gameName:String?,
        val gameIcon:String?,
        val gameDesc:String?,
        val images:List<String>?,
        val largeImage:String?,
        val title:String?,
        val typeTags:List<String>? = null,
        val style:Int,
        val display:Boolean? = false,
        val image: String?= null,
        val clickable: Boolean? = false,
        val isReviewVisible: Boolean? = false,
        val originalUrl:String? = null,
        val h5Url: String? = null,
        val reorder:Int,
        val discoveryDesc:String? = null,
        val iconImg: String? = null,
        val url: String? = null,
        val updateStatus:Int = 0,
        val apaasId:Int? = 0,
        val viewsCount:Int? = null,
        val loadingImage:String? = null)
