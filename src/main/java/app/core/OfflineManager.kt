/*
 * Keeps a downloaded zip of offline web content under the app's internal storage in step with a
 * remote JSON config. The config gives a URL and an MD5. The zip already on disk is hashed and
 * compared with that MD5. On a match its path is reported at once; otherwise the zip folder is
 * emptied and the file is downloaded again, and the path is reported when the download succeeds.
 * preloadOfflineWeb is the guarded entry point. getOfflineDir and buildZipPath fix where the file
 * lives. A separate routine removes an older directory from external storage once, recording
 * completion in a persisted boolean flag.
 */
package app.core

import android.content.Context
import com.jalvinia.libnetwork.NetworkManager
import com.jalvinia.libnetwork.okhttp.download.DownloadInfo
import com.jalvinia.libnetwork.okhttp.download.listener.DownProgressListener
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.webviewapi.bean.OfflineWebConfigBean
import com.brivitor.webviewapi.bean.OfflineZipPathBean
import io.reactivex.functions.Consumer
import java.io.File

/**
 * Helper functions for H5 offline web: config parsing, path building, zip download.
 */
object OfflineManager {

    /**
     * Both sides carry a separator, so appending a file name gives a full path, e.g.
     * <filesDir>/offline + "/zip/" + "pkg.zip".
     */
    private val ZIP_DIR_SUFFIX = File.separator + "zip" + File.separator

    /** Deletes the legacy offline directory on external storage, only until it has succeeded once. */
    @JvmStatic
    fun clearLegacyExternalCache(context: Context) {
        // The flag is only set after a successful pass, so every call retries the deletion until
        // it has worked once.
        if (MmkvStore.getBoolean2("offline_legacy_external_cleaned", false)) return
        // With no external files directory there is nothing to clean, so the flag is set and no
        // further attempts are made.
        val externalFilesDir = context.getExternalFilesDir(null) ?: run {
            MmkvStore.putBoolean2("offline_legacy_external_cleaned", true)
            return
        }
        val legacyOfflineDir = File(externalFilesDir, "offline")
        // A directory that is already absent counts as a successful clean.
        val deleted = if (legacyOfflineDir.exists()) {
            AppLogger.log("H5OfflineManager", "删除外部存储旧离线包目录：${legacyOfflineDir.absolutePath}")
            FileUtils.delete(legacyOfflineDir)
        } else {
            true
        }
        // If the delete fails the flag stays false, so the next call tries again.
        if (deleted) {
            MmkvStore.putBoolean2("offline_legacy_external_cleaned", true)
        }
    }

    /**
     * The root is under internal files storage; buildZipPath derives the zip folder from it.
     */
    @JvmStatic
    fun getOfflineDir(context: Context): File = File(context.filesDir, "offline")

    /**
     * Parse H5 offline config and begin the update flow.
     * [onZipReady] is called with the local zip file path once the zip is available on disk.
     */
    @JvmStatic
    fun preloadOfflineWeb(context: Context, configOfflineWeb: String, onZipReady: (String) -> Unit) {
        AppLogger.log("H5OfflineManager", "preloadOfflineWeb configOfflineWeb: $configOfflineWeb")
        // Any Throwable from parsing, file access or a synchronous onZipReady call is caught and
        // logged, so preloading never throws to the caller.
        try {
            updateOfflineConfig(context, configOfflineWeb, onZipReady)
        } catch (error: Throwable) {
            LoggerDebug.e("H5OfflineManager", "preloadOfflineWeb error: ${error.message}")
        }
    }

    fun updateOfflineConfig(context: Context, configOfflineWeb: String, onZipReady: (String) -> Unit) {
        // Malformed JSON yields a null config instead of an exception, and the null checks below
        // then reject it.
        val config = runCatching {
            GsonProvider.getGson().fromJson(configOfflineWeb, OfflineWebConfigBean::class.java)
        }.onFailure {
            LoggerDebug.e("H5OfflineManager", "OfflineWebConfigBean parse error: ${it.message}")
        }.getOrNull()
        LoggerDebug.i("H5OfflineManager", "updateOfflineConfig parse config: $config")

        val downloadUrl = config?.url
        val remoteMD5 = config?.md5
        // The local file name comes from the URL, so a config with a different file name maps to a
        // different local path.
        val zipName = downloadUrl?.let { UrlUtils.getFileName(it) }
        // URL, MD5 and file name are all required; an empty string is treated the same as a
        // missing value.
        if (downloadUrl.isNullOrEmpty() || remoteMD5.isNullOrEmpty() || zipName.isNullOrEmpty()) {
            LoggerDebug.e("H5OfflineManager", "updateOfflineConfig invalid config: url=$downloadUrl md5=$remoteMD5 fileName=$zipName")
            return
        }

        val zipPathBean = buildZipPath(context, zipName)
        AppLogger.log("H5OfflineManager", "zipPath: $zipPathBean")
        // The folder must exist before hashing and downloading; mkdirs does nothing if it is
        // already there.
        File(zipPathBean.zipDir).mkdirs()

        val zipFile = File(zipPathBean.zipFilePath)
        // If the file is missing or the path is a directory, the hash is null, and null never
        // equals a non-empty remote MD5, so a download follows.
        val fileMD5 = if (zipFile.isFile) FileUtils.getFileMD5(zipFile) else null
        AppLogger.log("H5OfflineManager", "fileMD5: $fileMD5")

        // The comparison ignores case, so an upper-case hex MD5 in the config still matches a
        // lower-case local hash.
        if (remoteMD5.equals(fileMD5, ignoreCase = true)) {
            LoggerDebug.i("H5OfflineManager", "本地 zip 与配置一致：直接回调就绪，由 H5OfflineManager 判断是否已解压")
            // In this branch the callback runs synchronously on the caller's thread. Whether the
            // zip still needs unpacking is left to the callback.
            onZipReady(zipFile.absolutePath)
        } else {
            LoggerDebug.i("H5OfflineManager", "需要下载 先清空了文件夹，保证 zip 目录下只有本次下载的一个文件")
            // Every file in the zip folder is deleted before the download starts, so zips with
            // older names do not pile up next to the new one.
            FileUtils.deleteAllInDir(File(zipPathBean.zipDir))
            downloadZip(downloadUrl, zipPathBean.zipFilePath, onZipReady)
        }
    }

    /**
     * Builds a DownloadInfo for the URL and target path and subscribes to the download. onReady
     * runs only on success with a non-empty local path; errors are only logged and do not call
     * back.
     */
    fun downloadZip(url: String, zipFilePath: String, onReady: (String) -> Unit) {
        val downloadInfo = DownloadInfo.Builder()
            .fileUrl(url)
            .fileLocalPath(zipFilePath)
            .build()
        NetworkManager.getInstance()
            .download()
            .info(downloadInfo)
            .progressListener(object : DownProgressListener() {
                override fun onStart(downloadInfo: DownloadInfo) {
                    super.onStart(downloadInfo)
                    AppLogger.log("H5OfflineManager", "download start: ${downloadInfo.fileUrl}  ${Thread.currentThread().name}")
                }

                // Progress updates are received but ignored.
                override fun onProgress(downloadInfo: DownloadInfo) {
                }
            })
            .execute()
            .subscribe(Consumer { info ->
                AppLogger.log("H5OfflineManager", "download success: ${info.fileLocalPath}  ${Thread.currentThread().name}")
                // The path is taken from the download result rather than the requested
                // zipFilePath.
                val path = info.fileLocalPath
                if (!path.isNullOrEmpty()) {
                    onReady(path)
                } else {
                    LoggerDebug.e("H5OfflineManager", "download success but fileLocalPath is empty")
                }
            }, Consumer { error ->
                AppLogger.log("H5OfflineManager", "download error: ${error.message}  ${Thread.currentThread().name}")
            })
    }

    /**
     * Returns the folder and full file path together. For example, file name "a.zip" gives zipDir
     * ".../offline/zip/" and zipFilePath ".../offline/zip/a.zip".
     */
    fun buildZipPath(context: Context, fileName: String): OfflineZipPathBean {
        val zipDir = getOfflineDir(context).absolutePath + ZIP_DIR_SUFFIX
        return OfflineZipPathBean(zipDir, zipDir + fileName)
    }
}
