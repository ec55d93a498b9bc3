/*
 * Fetches and unpacks a tab icon package. downloadTabIcons passes a stored JSON config to a
 * preload download whose TabDownloadCallback parses the icon list into the shared tabIcons field
 * and then calls unzipTabPackage. Unzipping wipes the target directory, extracts entries while
 * skipping macOS metadata and paths that would leave it, and reports the first directory holding
 * PNG files. tabIcons must be set before unzipping, because it decides whether the callback gets
 * onSuccess or onFailure.
 */
package app.core

import android.content.Context
import com.google.gson.Gson
import com.brivitor.aop.util.LoggerDebug
import com.elbero.basicactivity.bean.Icon
import com.elbero.basicactivity.bean.TabActivityInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

object TabActivityManager {
    /**
     * Shared between the download callback and unzipTabPackage; null means the config held no icon
     * list, which makes unzipping report failure.
     */
    var tabIcons: List<Icon>? = null

    /**
     * A directory's own PNG files win over its subdirectories, which are then searched depth-first
     * in listFiles order; the result is null when no PNG exists anywhere below.
     */
    fun findPngDir(dir: File?): File? {
        if (dir == null || !dir.exists()) return null
        dir.listFiles()?.let { files ->
            for (file in files) {
                if (file.isFile && file.name.endsWith(".png")) {
                    return dir
                }
            }
            for (file in files) {
                if (file.isDirectory) {
                    val result = findPngDir(file)
                    if (result != null) return result
                }
            }
        }
        return null
    }

    fun downloadTabIcons(context: Context?, callback: TabCallback?) {
        val tabJson = MmkvStore.getString2("activity_tab_icon", "")
        // A missing or empty config means there is nothing to download, so the callback fails at
        // once.
        if (!tabJson.isNullOrEmpty()) {
            val downloadCallback = TabDownloadCallback(context, callback, tabJson)
            DownloadFileUtils.preloadOfflineWeb(context, tabJson, "tabActivity", downloadCallback)
        } else {
            callback?.onFailure()
        }
    }

    fun parseTabIcons(jsonStr: String): List<Icon>? {
        // Gson returns null for empty JSON input, hence the safe call on the next line.
        val tabActivityInfo = Gson().fromJson(jsonStr, TabActivityInfo::class.java)
        return tabActivityInfo?.icon
    }

    fun unzipTabPackage(
        zipFile: File,
        targetDir: File?,
        callback: TabCallback?
    ) {
        // Clearing first keeps files from an earlier package from lingering next to the new ones.
        targetDir?.deleteRecursively()
        targetDir?.mkdirs()
        LoggerDebug.i("MainTabActivityManager", "zip文件名字: ${FileUtils.getFileName(zipFile)}")

        ZipInputStream(FileInputStream(zipFile)).use { zis ->
            var entry = zis.nextEntry
            while (entry != null) {
                val entryName = entry.name

                // Skips macOS archive metadata, both the __MACOSX folder and ._ resource-fork
                // entries.
                if (entryName.startsWith("__MACOSX") || entryName.startsWith("._")) {
                    zis.closeEntry()
                    entry = zis.nextEntry
                    continue
                }

                val outputFile = File(targetDir, entryName)

                // Requiring the canonical path to start with the target directory plus a separator
                // rejects entries such as ../x that would resolve outside it, and also sibling
                // names like unzip2.
                val canonicalPath = outputFile.canonicalPath
                if (!canonicalPath.startsWith(targetDir?.canonicalPath + File.separator)) {
                    LoggerDebug.w("MainTabActivityManager", "Zip entry outside target dir: $entryName")
                    zis.closeEntry()
                    entry = zis.nextEntry
                    continue
                }

                if (entry.isDirectory) {
                    outputFile.mkdirs()
                } else {
                    // Parent folders are created first because zip files may list a file before,
                    // or without, its directory entry.
                    outputFile.parentFile?.mkdirs()
                    FileOutputStream(outputFile).use { fos ->
                        zis.copyTo(fos)
                        LoggerDebug.d("MainTabActivityManager", "解压成功: ${outputFile.absolutePath}")
                    }
                }

                zis.closeEntry()
                entry = zis.nextEntry
            }
            val pngDir = findPngDir(targetDir)
            // Falls back to the unzip root when no directory contains a PNG.
            val finalPath = pngDir?.absolutePath ?: targetDir?.absolutePath
            LoggerDebug.i("MainTabActivityManager", "解压完成: finalPath = $finalPath")
            // A local copy lets the null check smart-cast the shared mutable field.
            val tabIcons = tabIcons
            if (tabIcons == null) {
                callback?.onFailure()
            } else {
                callback?.onSuccess(tabIcons, finalPath)
            }
        }
    }
}
