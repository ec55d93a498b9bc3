/*
 * Tracks the install state of one app for a guide install list. The caller mutates progress,
 * phase, result code and message, and status. The derived flags are read from phase only.
 */
package com.brivitor.device.bean

import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean
import app.core.InstallStatus

class NewGuideInstallTask(
    val app: NewGuideTaskDetailBean.AppInfo,
) {
    /**
     * A null package name becomes an empty string, so several such tasks would share the same key.
     */
    val packageName: String
        get() = app.appPackageName ?: ""

    var progress: Int = 0

    var phase: Phase = Phase.WAITING

    var resultCode: Int? = null

    var resultMsg: String? = null

    /** 安装状态 */
    var status: InstallStatus = InstallStatus.UNKNOWN

    enum class Phase { WAITING, CHECKING, INSTALLING, COMPLETED, FAILED, DELETED }

    /**
     * WAITING counts as neither active nor finished.
     */
    val isActive: Boolean
        get() = phase == Phase.CHECKING || phase == Phase.INSTALLING

    val isFinished: Boolean
        get() = phase == Phase.COMPLETED || phase == Phase.FAILED || phase == Phase.DELETED

    val isCompleted: Boolean
        get() = phase == Phase.COMPLETED
}
