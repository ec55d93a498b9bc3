/*
 * Holds a batch response: a result code and a nullable list pairing each padCode with a url, all
 * serializable together.
 */
package com.brivitor.device.bean

import java.io.Serializable

data class PadBatchScreenBean(var resultCode: Int? = null, var resultInfo: ResultInfo? = null) : Serializable {
    data class ResultInfo(var padResultList: List<PadResult>? = null) : Serializable
    data class PadResult(var padCode: String? = null, var url: String? = null) : Serializable
}
