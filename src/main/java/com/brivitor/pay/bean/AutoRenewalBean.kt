/*
 * Holds a response made of a numeric result code, a ResultInfo payload and message text.
 */
package com.brivitor.pay.bean

data class AutoRenewalBean(
        val resultCode: Int,
        val resultInfo: ResultInfo,
        val resultMsg: String
)
