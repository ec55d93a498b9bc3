/*
 * Keeps an offline H5 web package ready on disk and builds file URLs into it. handleConfigRules
 * picks a config JSON from the rule list, falling back to the copy saved in MmkvStore. It then
 * calls loadZip, and OfflineManager.preloadOfflineWeb hands the zip path to unzipAsync. Two
 * MmkvStore keys hold the state: offline_unzip_ok_version (the unzipped folder name) and
 * offline_unzip_ok_config (the config that produced it). offlineDirOf and every URL or version
 * helper trust that record only while index.html exists in that folder.
 */
package app.core

import android.content.Context
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.bean.ConfigRuleBean
import java.io.File
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class OfflineWebManager {
    /**
     * Created on the first getScope call, so no scope exists until offline work is started.
     */
    private val scopeLazy: Lazy<CoroutineScope> = lazy { createScope() }

    /**
     * Logs any exception a launched task does not catch itself; with the SupervisorJob in
     * createScope, one failed task does not cancel the others.
     */
    private class ErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            AppLogger.error(
                "H5OfflineManager",
                "offline task error: ${e.message}"
            )
        }
    }

    /**
     * Uses the gray-release rule (respCode matched ignoring case) only if its respMsg is
     * non-empty. Otherwise it returns the v2 rule's respMsg, which may be null or empty. Example:
     * gray "" and v2 "{…}" gives "{…}".
     */
    fun findRespMsg(list: List<ConfigRuleBean.ResultInfoBean.RuleListBean>): String? {
        return list.firstOrNull { it.respCode.equals("config_cashier_offline_web_gray_release", true) }?.respMsg
            ?.takeIf { it.isNotEmpty() }
            ?: list.firstOrNull { it.respCode == "config_cashier_offline_web_v2" }?.respMsg
    }

    fun unzipAsync(
        filePath: String,
        configJson: String
    ) {
        getScope().launch {
            try {
                AppLogger.info(
                    "H5OfflineManager",
                    "开始解压：${filePath}"
                )
                val zipFile = File(filePath)
                // "pkg_1.2.3.zip" or "pkg_1.2.3.ZIP" gives "pkg_1.2.3"; this name is both where
                // index.html is looked for and the version that gets recorded.
                val subDir = zipFile.name.let { name ->
                    if (name.endsWith(".zip", true)) name.substring(0, name.length - 4) else name
                }

                // 压缩包解压到统一的 unzip 目录下，包内自带以版本命名的子目录
                val unzipRoot = OfflineManager.getOfflineDir(getAppContext()).absolutePath + UNZIP_DIR
                val indexFile = File(File(unzipRoot, subDir), "index.html")
                AppLogger.info(
                    "H5OfflineManager",
                    "unzipAction: subDir=$subDir indexFile=$indexFile"
                )
                // A matching version still rewrites the saved config, so handleConfigRules sees
                // the new JSON as already handled next time.
                if (subDir == MmkvStore.getString2("offline_unzip_ok_version", "") && indexFile.isFile) {
                    MmkvStore.putString2("offline_unzip_ok_config", configJson)
                    AppLogger.info(
                        "H5OfflineManager",
                        "离线包已解压，跳过重复解压：$subDir"
                    )
                    return@launch
                }

                // Both keys are cleared before extracting, so if the unzip fails or stops partway,
                // offlineDirOf returns null instead of a half-written folder.
                MmkvStore.remove2("offline_unzip_ok_version")
                MmkvStore.remove2("offline_unzip_ok_config")
                ZipUtils.unzip(File(filePath), unzipRoot)
                if (indexFile.isFile) {
                    MmkvStore.putString2("offline_unzip_ok_version", subDir)
                    MmkvStore.putString2("offline_unzip_ok_config", configJson)
                    AppLogger.info(
                        "H5OfflineManager",
                        "解压完成，写入完成记录 subDir：$subDir configJson：$configJson"
                    )
                } else {
                    AppLogger.error(
                        "H5OfflineManager",
                        "解压完成但未找到入口页，离线包不可用：$indexFile"
                    )
                }
            } catch (e: IOException) {
                // Only IOException is caught here; any other throwable reaches ErrorHandler.
                AppLogger.info("H5OfflineManager", "解压失败: ${e.message} ${Thread.currentThread().name}")
            }
        }
    }

    /**
     * findRespMsg runs on the caller's thread; the rest runs on the IO scope.
     */
    fun handleConfigRules(rules: List<ConfigRuleBean.ResultInfoBean.RuleListBean>) {
        val respMsg = findRespMsg(rules)
        getScope().launch {
            AppLogger.info("H5OfflineManager", "handleConfigRules: ${Thread.currentThread().name}")
            OfflineManager.clearLegacyExternalCache(getAppContext())
            // A non-empty new config is saved; otherwise the last saved one is used again, so a
            // rule list without the key still retries the known package.
            var configJson = respMsg?.takeIf { it.isNotEmpty() }
            if (configJson == null) {
                configJson = MmkvStore.getString2("config_cashier_offline_web_v2", "")
            } else {
                MmkvStore.putString2("config_cashier_offline_web_v2", configJson)
            }

            if (configJson.isNullOrEmpty()) return@launch
            val lastConfigJson = MmkvStore.getString2("offline_unzip_ok_config", "")
            // The download is skipped only when the config matches the last successful unzip and
            // index.html is still present; if the folder was deleted, the package is fetched
            // again.
            if (configJson == lastConfigJson && offlineDirOf(getAppContext()) != null) {
                AppLogger.info(
                    "H5OfflineManager",
                    "离线包配置未变且本地已就绪，跳过下载/解压"
                )
                return@launch
            }

            loadZip(configJson)
        }
    }

    /**
     * Returns false when no ready package exists or the minimum is empty. Example: local "1.2.10"
     * against "1.2.9" gives true.
     */
    fun isLocalVersionAtLeast(context: Context?, minVersionName: String?): Boolean {
        val currentVersionName = getVersionName(context)
        if (currentVersionName.isEmpty() || minVersionName.isNullOrEmpty()) return false
        return compareVersion(currentVersionName, minVersionName) >= 0
    }

    /**
     * Compares segment by segment, treating missing or non-numeric segments as 0, and returns the
     * difference of the first unequal pair. Examples: "1.2" vs "1.2.0" gives 0, "1.3" vs "1.2.9"
     * gives 1.
     */
    fun compareVersion(local: String?, server: String?): Int {
        val localParts = (local ?: "").split(".")
        val serverParts = (server ?: "").split(".")
        val count = maxOf(localParts.size, serverParts.size)
        for (i in 0 until count) {
            val l = parseIntOrZero(localParts.getOrNull(i))
            val s = parseIntOrZero(serverParts.getOrNull(i))
            if (l != s) return l - s
        }
        return 0
    }

    fun parseIntOrZero(part: String?): Int {
        return part?.toIntOrNull() ?: 0
    }

    fun loadZip(configJson: String) {
        AppLogger.info(
            "H5OfflineManager",
            "loadZip1: ${Thread.currentThread().name}"
        )
        OfflineManager.preloadOfflineWeb(
            getAppContext(),
            configJson
        ) { zipPath ->
            AppLogger.info(
                "H5OfflineManager",
                "loadZip : zip ready path：${zipPath}  ${Thread.currentThread().name}"
            )
            // unzipAsync launches its own coroutine, so this callback returns straight away.
            unzipAsync(zipPath, configJson)
        }
    }

    /**
     * Returns "" when no package is ready; buildPageUrl relies on that empty value.
     */
    fun getOfflineUrl(context: Context?): String {
        val offlineDir = offlineDirOf(context)
        AppLogger.info("H5OfflineManager", "当前的离线包目录：$offlineDir")
        return if (offlineDir == null) "" else "file://" + offlineDir.absolutePath
    }

    fun getVersionName(context: Context?): String {
        val offlineDir = offlineDirOf(context)
        return offlineDir?.name.orEmpty()
    }

    fun offlineDirOf(context: Context?): File? {
        if (context == null) return null
        val version = MmkvStore.getString2("offline_unzip_ok_version", "")
        if (version.isNullOrEmpty()) return null
        val dir = File(OfflineManager.getOfflineDir(context).absolutePath + UNZIP_DIR, version)
        val indexFile = File(dir, "index.html")
        return if (indexFile.isFile) dir else null
    }

    /**
     * Needs at least three numeric segments, and extra ones are ignored. Example: "2.15.7" gives
     * 2·100000000 + 15·10000 + 7 = 200150007; "2.15" gives 0.
     */
    fun getVersionCode(context: Context?): Long {
        val versionName = offlineDirOf(context)?.name ?: return 0
        val parts = versionName.split(".")
        if (parts.size < 3) return 0
        val major = parts[0].toLongOrNull() ?: return 0
        val minor = parts[1].toLongOrNull() ?: return 0
        val patch = parts[2].toLongOrNull() ?: return 0
        return major * 100000000L + minor * 10000L + patch
    }

    fun getBuyOrRenewUrl(context: Context?, isBuy: Boolean): String {
        val path = if (isBuy) "buy" else "renew"
        return buildPageUrl(context, path)
    }

    fun getFirstLoginWelcomeUrl(context: Context?): String {
        return buildPageUrl(context, "first-login-welcome")
    }

    fun buildPageUrl(context: Context?, path: String): String {
        val basePath = getOfflineUrl(context)
        if (basePath.isEmpty()) return ""
        return basePath + File.separator + "index.html#/" + path
    }

    fun getAppContext(): Context = AppStartHelper.application

    fun getScope(): CoroutineScope = scopeLazy.value

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so all callers share one instance.
         */
        private val instanceLazy: Lazy<OfflineWebManager> = lazy { createInstance() }
        /**
         * Has a separator on both sides because it is appended straight onto getOfflineDir's
         * absolute path.
         */
        private val UNZIP_DIR = File.separator + "unzip" + File.separator

        private fun createInstance(): OfflineWebManager = OfflineWebManager()
        private fun createScope(): CoroutineScope {
            val handler: CoroutineExceptionHandler =
                ErrorHandler(CoroutineExceptionHandler.Key)
            // Runs tasks on Dispatchers.IO under a SupervisorJob, with ErrorHandler attached.
            return CoroutineScope(Dispatchers.IO + SupervisorJob() + handler)
        }

        /**
         * Exposes the singleton to Java callers as a static method.
         */
        @JvmStatic
        fun get(): OfflineWebManager = instance

        @JvmStatic
        val instance: OfflineWebManager by instanceLazy
    }
}
