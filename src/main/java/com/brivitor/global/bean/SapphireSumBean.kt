/*
 * Holds a result code, a message and an optional sapphire count; every field is nullable, so
 * absent values stay null.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class SapphireSumBean
constructor(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: SapphireSumInfo? = null
) : Serializable {
    data class SapphireSumInfo(var sapphireNum: Long? = null) : Serializable
}
