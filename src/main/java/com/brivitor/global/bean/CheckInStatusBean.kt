/*
 * Holds a result code, message and nested check-in flag, all null by default.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class CheckInStatusBean(

    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: CheckInStatusInfo? = null
) : Serializable {

    /**
     * Also Serializable, since serializing the outer bean requires it.
     */
    data class CheckInStatusInfo(
        var checkInStatus: Boolean? = null
    ) : Serializable
}
