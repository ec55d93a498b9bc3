/*
 * Wraps a result code and message around a nested info block holding the current server time and a
 * list of transaction entries; all fields default to null.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class GemDetailsBean(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: GemDetailsInfo? = null
) : Serializable {

    data class GemDetailsInfo(
        var currentServerTime: Long? = null,
        var detail: List<GemDetailItem>? = null
    ) : Serializable

    /**
     * Each entry's fields stay null when absent, so readers must null-check them.
     */
    data class GemDetailItem(
        var detail: String? = null,
        var transactionType: String? = null,
        var sapphireNum: Int? = null,
        var createTime: Long? = null
    ) : Serializable
}
