/*
 * Serializable holder for a task completion result, with every field nullable.
 */
package com.android.basecomp.bean

import java.io.Serializable

data class CompleteTaskBean(var resultCode: Int? = null, var resultMsg: String?=null, var resultInfo: Boolean?=null): Serializable
