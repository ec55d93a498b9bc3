/*
 * Checks whether an offline web package described by a JSON config is already on disk and
 * downloads it if not. preloadOfflineWeb stores the target folder in the shared downloadFolder
 * field. parseConfigAndDownload then reads url and md5 and builds paths through getOfflinePaths,
 * which reads that field. It compares the first local file's MD5 and either reports that file or
 * passes the zip directory to FileUtils.deleteFile and calls downloadFile. Results reach the
 * caller only through the OfflineWebCallback.
 */
package app.core

import android.content.Context
import android.text.TextUtils
import com.jalvinia.libnetwork.NetworkManager
import com.jalvinia.libnetwork.okhttp.download.DownloadInfo
import com.jalvinia.libnetwork.okhttp.download.listener.DownProgressListener
import java.io.File
import org.json.JSONObject

object DownloadFileUtils {

    private val zipDirSuffix = File.separator + "zip" + File.separator
    private val unzipDirSuffix = File.separator + "unzip" + File.separator

    private var downloadFolder: String? = null

    /**
     * 预下载离线H5包
     * @param configOfflineWeb json字符串，解析的格式在该方法内，{url:"", md5: ""}
     * @param folder 文件夹
     * @see [AppLogger]
     * @see [FileUtils]
     * @see [OfflineWebCallback]
     */
    fun preloadOfflineWeb(context: Context?, configOfflineWeb: String, folder: String?, callback: OfflineWebCallback?) {
        // This is assigned first because getOfflinePaths reads it later in this call; since this
        // is a singleton object, the field holds whatever the latest call stored.
        downloadFolder = folder
        AppLogger.info("DownloadFIleUtils", "preloadOfflineWeb configOfflineWeb: $configOfflineWeb")
        // The try covers parsing and path building, so malformed JSON or a null file name from
        // UrlUtils (the !! below) becomes an onError call. The asynchronous download result is
        // reported separately inside downloadFile.
        try {
            if (TextUtils.isEmpty(configOfflineWeb)) {
                AppLogger.debug("DownloadFIleUtils", "preloadOfflineWeb configOfflineWeb is empty")
                callback?.onError("")
                return
            }
            parseConfigAndDownload(context, configOfflineWeb, callback)
        } catch (t: Throwable) {
            AppLogger.debug("DownloadFIleUtils", "preloadOfflineWeb error: ${t.message}")
            callback?.onError("")
        }
    }


    /**
     * 解析配置 ,并下载
     * @param ctx 上下文
     * @param configOfflineWeb 离线包配置 json字符串
     * @param callback 回调
     */
    private fun parseConfigAndDownload(ctx: Context?, configOfflineWeb: String, callback: OfflineWebCallback?) {
        val json = JSONObject(configOfflineWeb)
        val url = json.optString("url", "")
        // optString returns the default when the key is missing, so an absent or empty url stops
        // here with onError before any file work.
        if (url.isEmpty()) {
            AppLogger.debug("DownloadFIleUtils", "config url is empty")
            callback?.onError("")
            return
        }


        val configUrl = json.optString("url")
        // An empty md5 can never equal a non-empty local hash, so a config without md5 always
        // leads to a fresh download.
        val configMD5 = json.optString("md5", "")
        AppLogger.info("DownloadFIleUtils", "配置的 url: $configUrl md5: $configMD5")


        val fileName = UrlUtils.getFileName(configUrl)!!
        val paths = getOfflinePaths(ctx, fileName)
        val parentPath = paths[0]

        val parentFile = File(parentPath)
        AppLogger.info("DownloadFIleUtils", "parentPath: $parentPath")
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }

        val files = parentFile.listFiles() // 本地文件列表
        var targetFile: File? = null

        // 本地有文件则与配置的md5比对，一致则无需下载，否则重新下载
        var fileMD5: String? = null
        // Only the first regular file found is hashed. Subdirectories are skipped, and listFiles
        // order decides which file is taken when several exist.
        if (files != null) {
            AppLogger.info("DownloadFIleUtils", "files size: ${files.size}")
            // 获取本地文件的md5值
            for (f in files) {
                AppLogger.info("DownloadFIleUtils", "file: ${f.absolutePath}")
                if (f.isFile) {
                    targetFile = f
                    fileMD5 = FileUtils.fileMd5(f)
                    AppLogger.info("DownloadFIleUtils", "fileMD5: $fileMD5")
                    break
                }
            }
        }

        // Reuse needs a non-empty local hash equal to the configured one and the file still
        // present. Otherwise the directory goes to FileUtils.deleteFile and the package is fetched
        // to paths[1], the full file path, while paths[0] is its directory.
        if (!TextUtils.isEmpty(fileMD5) && fileMD5 == configMD5 && targetFile != null && targetFile.exists()) {
            callback?.onSuccess(targetFile.absolutePath)
            AppLogger.info("DownloadFIleUtils", "no need download. ")
        }else{
            FileUtils.deleteFile(parentFile)
            downloadFile(configUrl, paths[1], callback)
        }

    }

    /**
     * 获取离线包的目录和文件存放路径
     * @param context 上下文
     * @param fileName 文件名
     */
    private fun getOfflinePaths(context: Context?, fileName: String): Array<String> {
        // Example: with folder "h5" and fileName "a.zip", dir is the external files dir for
        // "download/h5", and the result is ["<dir>/zip/", "<dir>/zip/a.zip"]. An empty folder
        // gives the bare "download/" subdirectory.
        val folder = if (downloadFolder.isNullOrEmpty()) {
            AppLogger.debug("DownloadFIleUtils", "getOfflineZipPath fileName is empty")
            ""
        } else {
            downloadFolder as String
        }
        val dir = context?.getExternalFilesDir("download${File.separator}$folder")
        AppLogger.info("DownloadFIleUtils", "download path：${dir?.absolutePath}")
        val zipDir = dir?.absolutePath + zipDirSuffix
        FileUtils.ensureDir(dir)
        val finallyZipPath = dir?.absolutePath + zipDirSuffix + fileName
        AppLogger.info("DownloadFIleUtils", "offline finally path：$finallyZipPath")
        return arrayOf(zipDir, finallyZipPath)
    }

    /**
     * 下载文件
     * @param url 下载地址
     * @param localPath 本地存放文件路径
     * @param callback 文件下载完成后的回调
     */
    private fun downloadFile(url: String, localPath: String, callback: OfflineWebCallback?) {
        val downloadInfo: DownloadInfo = DownloadInfo.Builder()
            .fileUrl(url)
            .fileLocalPath(localPath)
            .build()

        // subscribe handles both outcomes: success reports the local path carried by the returned
        // DownloadInfo, any error maps to onError, and the thread name is logged in each case.
        NetworkManager.getInstance().download()
            .info(downloadInfo)
            .progressListener(DownloadProgressListener())
            .execute().subscribe(
                {
                    AppLogger.info("DownloadFIleUtils", "download success: ${it.fileLocalPath}  ${Thread.currentThread().name}")
                    callback?.onSuccess(it.fileLocalPath)
                },
                {
                    AppLogger.info("DownloadFIleUtils", "download error: ${it.message}  ${Thread.currentThread().name}")
                    callback?.onError("")
                }
            )
    }

    /**
     * 监听文件下载进度
     */
    class DownloadProgressListener : DownProgressListener() {
        override fun onStart(downloadInfo: DownloadInfo) {
            super.onStart(downloadInfo)
            AppLogger.info("DownloadFIleUtils", "download start: ${downloadInfo.getFileUrl()}  ${Thread.currentThread().name}")
        }

        override fun onProgress(downloadInfo: DownloadInfo) {
        }
    }
}
