/*
 * Sets up cashier prewarming in a fixed order. It initializes the WebView pool and registers a
 * callback that pre-renders the purchase page once API cache warm-up finishes. It then starts
 * warm-up, either immediately or after IDC data becomes ready. Ping callbacks hop to the main
 * thread and refresh only the cascade cache.
 */
package com.brivitor.webview.pool

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import com.android.basecomp.helper.IdcCodeListHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.webviewapi.helper.WebArgHelper
import com.brivitor.webviewapi.manager.ApiCacheWarmUpManager
import com.brivitor.webviewapi.manager.H5OfflineManager
import kotlin.jvm.JvmStatic

/**
 * 收银台预热助手：
 * 1. 预热 API 缓存
 * 2. 缓存预热完成后在传入的容器中预渲染购卡站点（preRenderV8）
 */
object CashierPreWarmHelper {

    private const val TAG = "cashier_log"
    /**
     * Bound to the main looper; the ping and IDC-ready callbacks post through it so warm-up calls
     * run on the main thread whatever thread fires them.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 启动预热：先 init WebViewPool，再预热 API 缓存，预热完成后预渲染购卡站点 WebView。
     * 传入 Activity 与购卡站点要挂载的容器 ID。
     */
    @JvmStatic
    fun start(activity: Activity, containerId: Int) {
        WebViewPool.getInstance().init()
        val activityRef = WeakReference(activity)
        // Registered before any warm-up is triggered below, so the callback exists by the time
        // warm-up completes. The activity is held weakly and rechecked, since warm-up can finish
        // after it is finishing or destroyed.
        ApiCacheWarmUpManager.setOnWarmUpDone {
            val activity = activityRef.get()
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                LoggerDebug.i(TAG, "CashierPreWarmHelper: activity gone, skip preRenderV8")
                return@setOnWarmUpDone
            }
            val buyUrl = H5OfflineManager.getInstance().getBuyUrl(activity, true)
            if (!buyUrl.isNullOrEmpty()) {
                val container = activity.findViewById<FrameLayout>(containerId)
                if (container != null) {
                    // Appends "?&orderBizType=0" to the buy URL before appArgs. For example,
                    // "…/buy" becomes "…/buy?&orderBizType=0". The !! throws if appArgs returns
                    // null.
                    val url = WebArgHelper.appArgs(buyUrl + "?&" + "orderBizType=0")!!
                    WebViewPool.getInstance().preRenderV8(url, container)
                } else {
                    LoggerDebug.i(TAG, "CashierPreWarmHelper: container not found, skip preRenderV8")
                }
            } else {
                LoggerDebug.i(TAG, "CashierPreWarmHelper: buyUrl empty, skip preRenderV8")
            }
        }
        // ping 每次更新后刷新 cascade 缓存
        IdcCodeListHelper.setOnEveryPingDone {
            mainHandler.post {
                LoggerDebug.i(TAG, "CashierPreWarmHelper: ping updated, refresh cascade cache")
                ApiCacheWarmUpManager.warmUpCascadeOnly()
            }
        }
        // 预热 API 缓存：若 idc 已就绪立即执行，否则等 idc 就绪后再执行
        if (!IdcCodeListHelper.buildSortedIdcCodeList().isNullOrEmpty()) {
            LoggerDebug.i(TAG, "CashierPreWarmHelper: idc ready, warmUp immediately")
            ApiCacheWarmUpManager.warmUpOnIdle()
        } else {
            LoggerDebug.i(TAG, "CashierPreWarmHelper: idc not ready, wait for ping")
            IdcCodeListHelper.setOnIdcReady {
                mainHandler.post {
                    LoggerDebug.i(TAG, "CashierPreWarmHelper: idc ready (after ping), warmUp now")
                    ApiCacheWarmUpManager.warmUpOnIdle()
                }
            }
        }
    }

    /**
     * 仅预热 API 缓存（不渲染 WebView）。
     */
    @JvmStatic
    fun warmUpOnly() {
        // Skips the pool init and the callback registration that start performs.
        ApiCacheWarmUpManager.warmUpOnIdle()
    }

}
