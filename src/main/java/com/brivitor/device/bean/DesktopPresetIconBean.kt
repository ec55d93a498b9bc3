/*
 * Carries a preset desktop icon's download, image and version details as a serializable value. The
 * companion factory builds it from a guide task's AppInfo and rejects entries without a package
 * name or download URL.
 */
package com.brivitor.device.bean

import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean
import java.io.Serializable

/**
 * 预置图标的相关信息。
 */
data class DesktopPresetIconBean(
        var appName : String? = null,
        var appPackName: String? = null,
        var appDownURL: String? = null,
        var appImageURL: String? = null,
        var gameId: Long? = null,
        var gameSize: String? = null,
        var gameSplitFile : String? = null,
        var installMode: Int? = null,
        var integrationPackagesUrl : String? = null,
        var ipGameSize : Long? = null,
        var ipInstallMode : String? = null,
        var supportIntegrationPackages : Int? = null,
        var md5 : String? = null,
        var softType : String? = null,
        var versionCode : Int? = null,
        var versionName : String? = null
) : Serializable {

    companion object {
        @JvmStatic
        fun from(info: NewGuideTaskDetailBean.AppInfo?):DesktopPresetIconBean? {
            // A null info skips this block and reaches the final null return.
            info?.apply {
                if (appPackageName.isNullOrBlank() || appDownUrl.isNullOrBlank()){
                    return null
                }
                // Arguments follow constructor order; the four integration-package fields are
                // always left null and gameSize is stringified only when present.
                return DesktopPresetIconBean(appName, appPackageName, appDownUrl, appImageUrl, gameId, gameSize?.toString(), gameSplitFile,
                installMode, null, null, null, null, md5, softType, versionCode, versionName)
            }
            return null
        }
    }
}
