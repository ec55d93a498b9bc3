/*
 * Holds a nullable result code, message and string payload, all mutable.
 */
package com.brivitor.report.bean

data class IdcsJsonInfo(var resultCode: Int?, var resultMsg: String?, var resultInfo: String?)
