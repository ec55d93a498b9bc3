package com.brivitor.mall.property.bean

import com.google.gson.annotations.SerializedName

/**
 * 云机SKU属性接口响应
 */
data class PadPropertyResponse(
    @SerializedName("resultCode")
    val resultCode: Int,
    @SerializedName("resultInfo")
    val resultInfo: ResultInfo?
)
