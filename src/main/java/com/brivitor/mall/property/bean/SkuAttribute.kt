package com.brivitor.mall.property.bean

import com.google.gson.annotations.SerializedName

/**
 * 属性组合
 */
data class SkuAttribute(
    @SerializedName("goodsClassifyId")
    val goodsClassifyId: Int,
    @SerializedName("romVersion")
    val romVersion: RomVersion,
    @SerializedName("idcCode")
    val idcCode: IdcCode,
    @SerializedName("recommendFlag")
    val recommendFlag: Int,
    @SerializedName("romBindOrder")
    val romBindOrder: Int
)
