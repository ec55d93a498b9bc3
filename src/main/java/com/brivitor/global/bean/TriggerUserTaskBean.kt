/*
 * Holds a result code, a message and a nullable list of task entries that reuses
 * UserTasksBean.TaskInfo.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class TriggerUserTaskBean(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: List<UserTasksBean.TaskInfo>? = null
) : Serializable
