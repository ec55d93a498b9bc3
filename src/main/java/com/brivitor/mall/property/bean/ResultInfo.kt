package com.brivitor.mall.property.bean

import com.google.gson.annotations.SerializedName

/**
 * 属性信息
 */
data class ResultInfo(
    @SerializedName("romVersionTitle")
    val romVersionTitle: String?,
    @SerializedName("idcCodeTitle")
    val idcCodeTitle: String?,
    @SerializedName("attributes")
    val attributes: List<SkuAttribute>?
)
