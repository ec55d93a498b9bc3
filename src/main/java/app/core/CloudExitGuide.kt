/*
 * Fetches the exit push-guide configuration for today's date, caches it in memory, and reports
 * user actions on the guide. prefetchCloudExitConfig runs getGuideConfig inside a main-thread
 * coroutine and stores the result in cloudExitInfo. clearCloudExitCache cancels any running
 * prefetch and drops the value, so a later prefetch starts fresh. reportAction and its SHOW/REJECT
 * wrappers send a report keyed by showId.
 */
package app.core

import com.android.basecomp.bean.HttpMsgBean
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.android.basecomp.http.HttpMsgRequestResult
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.basepush.bean.PushGuideConfigBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 云退出推送引导：配置拉取、本地缓存、埋点上报
 */
object CloudExitGuide {

    /**
     * Handle of the last prefetch; it is checked to avoid overlapping fetches and cancelled by
     * clearCloudExitCache.
     */
    private var prefetchJob: Job? = null

    //缓存的退出引导配置
    @Volatile
    var cloudExitInfo: PushGuideConfigBean.PushGuideConfigInfo? = null
        private set

    /** 清空缓存与进行中的拉取 */
    fun clearCloudExitCache() {
        // Cancelling stops the coroutine before it assigns cloudExitInfo, so a late response
        // cannot refill the cache after clearing.
        prefetchJob?.cancel()
        prefetchJob = null
        cloudExitInfo = null
        LoggerDebug.i("push_guide_log", "clearCloudExitCache")
    }

    /** 当前日期 yyyy-MM-dd */
    fun getTodayDate(): String {
        // A new formatter is created on each call and uses the device's default time zone;
        // Locale.US keeps the digits ASCII whatever the device language.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    }

    private val scope: CoroutineScope by lazy {
        // The Main dispatcher makes cache writes happen on the main thread; SupervisorJob keeps
        // one failed child from cancelling the scope for later prefetches.
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    /**
     * 后台预拉取一次退出引导配置，并缓存
     *
     */
    fun prefetchCloudExitConfig() {
        val running = prefetchJob
        // Only one fetch runs at a time: an active job means a result is still coming, while a
        // finished or cancelled job lets a new fetch replace the cache.
        if (running != null && running.isActive) return
        prefetchJob = scope.launch {
            // Turns the callback request into a suspension; errors resume with null, so a failed
            // fetch also clears any older cached value. The isActive checks ignore callbacks that
            // arrive after cancellation.
            val info = suspendCancellableCoroutine { cont ->
                getGuideConfig(
                    "CLOUD_EXIT",
                    onResult = {
                        if (cont.isActive) cont.resume(it)
                    },
                    onError = { _: Int, _: String? ->
                        if (cont.isActive) cont.resume(null)
                    },
                )
            }
            cloudExitInfo = info
            LoggerDebug.i(
                "push_guide_log",
                "prefetchCloudExitConfig done: canShow=${info?.canShow} showId=${info?.showId}"
            )
        }
    }

    /**
     * 获取推送引导配置
     *
     * @param moduleCode 模块编码（必填）
     * @param onResult 成功回调，resultInfo 为 null 表示无数据
     * @param onError 失败回调
     */
    fun getGuideConfig(
        moduleCode: String,
        onResult: (PushGuideConfigBean.PushGuideConfigInfo?) -> Unit,
        onError: ((code: Int, msg: String?) -> Unit)? = null,
    ) {
        // The date is sent with the module code; the subscription is not kept, so the request
        // itself cannot be cancelled here.
        DataManager.getPushGuideConfig(moduleCode, getTodayDate())
            .subscribe(object : BaseCommonRequestResult<PushGuideConfigBean>(PushGuideConfigBean::class.java, false) {
                override fun onSuccess(t: PushGuideConfigBean?) {
                    LoggerDebug.i("push_guide_log", "getGuideConfig onSuccess: ${t?.resultInfo}")
                    // A missing bean and a missing resultInfo both reach onResult as null.
                    onResult(t?.resultInfo)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    LoggerDebug.e("push_guide_log", "getGuideConfig onError: $errorCode, $errorMsg")
                    onError?.invoke(errorCode, errorMsg)
                }
                // Transport failures share the onError path with server errors; when no onError is
                // given, failures are only logged.
                override fun requestFail(errorCode: Int, errorMsg: String?) {
                    LoggerDebug.e("push_guide_log", "getGuideConfig requestFail: $errorCode, $errorMsg")
                    onError?.invoke(errorCode, errorMsg)
                }
            })
    }

    /**
     * 上报用户操作
     * @param moduleCode 模块编码（必填）
     * @param showId 展示标识，为空时不上报
     * @param actionType 用户操作类型（必填）
     */
    fun reportAction(moduleCode: String, showId: String?, actionType: String) {
        // No request goes out for a null or empty showId.
        if (showId.isNullOrEmpty()) {
            LoggerDebug.e("push_guide_log", "reportAction skip: showId is empty, moduleCode=$moduleCode")
            return
        }
        // The result is only logged, so callers get no success or failure signal.
        DataManager.reportPushGuideAction(moduleCode, showId, actionType, getTodayDate())
            .subscribe(object : HttpMsgRequestResult(false) {
                override fun onSuccess(t: HttpMsgBean?) {
                    LoggerDebug.i(
                        "push_guide_log",
                        "reportAction success: moduleCode=$moduleCode, actionType=$actionType, showId=$showId"
                    )
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    LoggerDebug.e("push_guide_log", "reportAction onError: $errorCode, $errorMsg")
                }

                override fun requestFail(errorCode: Int, errorMsg: String?) {
                    LoggerDebug.e("push_guide_log", "reportAction requestFail: $errorCode, $errorMsg")
                }
            })
    }

    /**
     * 上报 SHOW 行为
     * @param moduleCode 模块编码
     * @param showId 展示标识
     */
    fun reportShowAction(moduleCode: String, showId: String?) {
        reportAction(moduleCode, showId, "SHOW")
    }

    /**
     * 上报 REJECT 行为
     * @param moduleCode 模块编码
     * @param showId 展示标识
     */
    fun reportRejectAction(moduleCode: String, showId: String?) {
        reportAction(moduleCode, showId, "REJECT")
    }

}
