/*
 * Holds a sapphire exchange response: result code, message and the created order id, all nullable.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class SapphireExchangeBean(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: ExchangeResult? = null
) : Serializable {
    data class ExchangeResult(
        var orderId: String? = null
    ) : Serializable
}
