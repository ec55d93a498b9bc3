/*
 * Response with a nullable code, message and Boolean result.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class ClearRedDotBean(
        var resultCode:Int?=null,
        var resultMsg:String?=null,
        var resultInfo:Boolean?=null
):Serializable
