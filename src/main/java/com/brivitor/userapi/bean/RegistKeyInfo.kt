/*
 * Key details held in RegistKeyBean.resultInfo: two key strings and a numeric user id.
 */
package com.brivitor.userapi.bean

data class RegistKeyInfo(
    val rsaPubKey: String,
    val signKey: String,
    val userId: Int
)
