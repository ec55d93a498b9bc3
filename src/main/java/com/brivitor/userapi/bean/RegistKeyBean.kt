/*
 * Reply to a key request, of which the presenter reads only resultInfo.
 */
package com.brivitor.userapi.bean

data class RegistKeyBean(
    val resultCode: Int,
    val resultInfo: RegistKeyInfo,
    val resultMsg: Any
)
