/*
 * Result code and message, plus nested info whose nullable Boolean holds the red dot status.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class RedDotStatusBean(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: RedDotStatusInfo? = null
) : Serializable {
    
    data class RedDotStatusInfo(
        var redDotStatus: Boolean? = null
    ) : Serializable
}
