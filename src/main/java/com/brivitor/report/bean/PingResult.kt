/*
 * Pairs an idcCode with a float ping value and a success flag.
 */
package com.brivitor.report.bean

data class PingResult(
    val idcCode: String,
    val pingValue: Float,
    val isSuccess: Boolean
)
