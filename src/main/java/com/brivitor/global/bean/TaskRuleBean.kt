/*
 * Holds a result code, a message and a single string result, with every field nullable.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class TaskRuleBean constructor(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: String? = null
) : Serializable
