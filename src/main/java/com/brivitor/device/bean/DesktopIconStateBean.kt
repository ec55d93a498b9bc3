/*
 * Holds one app's install status, progress and failure details on a device.
 */
package com.brivitor.device.bean

import app.core.InstallStatus
import java.io.Serializable

/**
 * app 在设备上的状态。
 */
data class DesktopIconStateBean(
        var appPackName: String? = null,
        var status: String? = null,
        var progress: Int? = null,
        var failCode: Int? = null,
        var msg: String? = null
) : Serializable {

    /**
     * Re-derived from the raw status string on each call.
     */
    fun iconStatus(): InstallStatus = InstallStatus.from(status)
}
