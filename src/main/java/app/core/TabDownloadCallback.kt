/*
 * Handles the tab package download result. On success it checks that the zip exists, parses the
 * stored JSON into TabActivityManager.tabIcons and unzips into an unzip folder under the app's
 * external download directory. Every failure reaches the caller through onFailure.
 */
package app.core

import android.content.Context
import com.brivitor.aop.util.LoggerDebug
import java.io.File

class TabDownloadCallback(
    private val context: Context?,
    private val callback: TabCallback?,
    private val tabJson: String
) : OfflineWebCallback {

    override fun onSuccess(path: String) {
        LoggerDebug.d("MainTabActivityManager", "Download success: $path")
        val dirPath = context!!.getExternalFilesDir("download${File.separator}tabActivity${File.separator}")
        val unzipDirPath = "${dirPath!!.absolutePath}${File.separator}unzip"

        val zipFile = File(path)
        // A success report with no file behind it is treated as a failure rather than unzipping
        // nothing.
        if (!zipFile.exists()) {
            LoggerDebug.d("MainTabActivityManager", "Zip file does not exist: $path")
            callback?.onFailure()
            return
        }

        TabActivityManager.tabIcons = TabActivityManager.parseTabIcons(tabJson)
        val unzipDir = File(unzipDirPath)
        TabActivityManager.tabIcons = TabActivityManager.parseTabIcons(tabJson)
        // unzipTabPackage reads tabIcons to choose between onSuccess and onFailure, so the parse
        // must come first.
        TabActivityManager.unzipTabPackage(zipFile, unzipDir, callback)
        LoggerDebug.i("MainTabActivityManager", "配置信息：${TabActivityManager.tabIcons}")
    }

    override fun onError(message: String) {
        LoggerDebug.d("MainTabActivityManager", "Download failed: $message")
        callback?.onFailure()
    }
}
