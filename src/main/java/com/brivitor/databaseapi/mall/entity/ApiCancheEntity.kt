/*
 * Holds a string value under an id, with a timestamp that defaults to construction time in epoch
 * milliseconds.
 */
package com.brivitor.databaseapi.mall.entity

data class ApiCancheEntity (
    val id: String,
    var value: String? = null,
    // 额外参数：JSON 格式
    val paramsJson: String? = null,
    val timestamp: Long = System.currentTimeMillis()
)
