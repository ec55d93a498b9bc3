/*
 * Holds a result code, message and task info, each null by default.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class AwardTaskBean constructor(
    var resultCode: Int? = null, var resultMsg: String? = null,
    var resultInfo: UserTasksBean.TaskInfo? = null
) : Serializable {}
