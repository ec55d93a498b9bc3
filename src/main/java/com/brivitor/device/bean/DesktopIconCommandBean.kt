/*
 * Builds commands that pair an app package name with an action string and serializes them to JSON
 * through the shared Gson instance from GsonProvider. The factory methods return null when the
 * input is unusable, so callers must check the result before calling toJson.
 */
package com.brivitor.device.bean

import app.core.GsonProvider
import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean
import java.io.Serializable

data class DesktopIconCommandBean(
    var appPackName: String? = null,
    var action: String? = null,
    var data: DesktopPresetIconBean? = null
) : Serializable {

    fun toJson(): String = GsonProvider.get().toJson(this)

    companion object {
        @JvmStatic
        fun addPresetIcon(appInfo: NewGuideTaskDetailBean.AppInfo?): DesktopIconCommandBean? {
            // Returns null when DesktopPresetIconBean.from yields null, and takes the package name
            // from the converted bean rather than from appInfo.
            val d = DesktopPresetIconBean.from(appInfo) ?: return null
            return DesktopIconCommandBean(d.appPackName, "addPresetIcon", d)
        }

        @JvmStatic
        fun deletePresetIcon(appPackName: String?): DesktopIconCommandBean? =
            simple(appPackName, "deletePresetIcon")

        @JvmStatic
        fun pauseDownload(appPackName: String?): DesktopIconCommandBean? =
            simple(appPackName, "pauseDownload")

        @JvmStatic
        fun resumeDownload(appPackName: String?): DesktopIconCommandBean? =
            simple(appPackName, "resumeDownload")

        @JvmStatic
        fun uninstallApp(appPackName: String?): DesktopIconCommandBean? =
            simple(appPackName, "uninstallApp")

        @JvmStatic
        fun queryIconState(appPackName: String?): DesktopIconCommandBean? =
            simple(appPackName, "queryIconState")

        private fun simple(appPackName: String?, action: String): DesktopIconCommandBean? {
            // A null or blank package name produces no command, so an input of "  " returns null.
            // Every action built here leaves data null.
            if (appPackName.isNullOrBlank()) return null
            return DesktopIconCommandBean(appPackName, action)
        }
    }
}
