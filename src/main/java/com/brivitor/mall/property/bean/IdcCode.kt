package com.brivitor.mall.property.bean

import com.google.gson.annotations.SerializedName

/**
 * 机房信息
 */
data class IdcCode(
    @SerializedName("name")
    val name: String,
    @SerializedName("attributeValue")
    val attributeValue: String,
    @SerializedName("remark")
    val remark: String?,
    @SerializedName("gradeLevel")
    val gradeLevel: Int,
    @SerializedName("pingUrl")
    val pingUrl: String?,
    @Transient
    var ping: Float? = null
)
