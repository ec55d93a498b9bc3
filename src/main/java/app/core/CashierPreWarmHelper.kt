/*
 * Pre-warms the cashier purchase page. prepare keeps the Activity weakly, stores a container id
 * and registers a ready task on IdcCodeSorter. When that task fires, a cascade-only cache refresh
 * is posted to the main thread, but only after CashierCacheWarmer reports it has warmed up.
 * onPurchaseIntent pre-warms the WebView pool and then tries to pre-render the buy page into the
 * stored container. If pre-rendering fails, it falls back to an idle cache check. Without an
 * earlier prepare call, that fallback always runs.
 */
package app.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.brivitor.aop.util.LoggerDebug
import java.lang.ref.WeakReference

/**
 * 收银台预热辅助类
 */
object CashierPreWarmHelper {

    /**
     * Held weakly so this singleton never keeps the Activity alive; once the Activity is
     * collected, onPurchaseIntent skips pre-rendering.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var containerId = 0
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 设置 Activity 与容器 ID，并注册就绪回调。
     */
    @JvmStatic
    fun prepare(activity: Activity, containerResId: Int) {
        activityRef = WeakReference(activity)
        containerId = containerResId
        IdcCodeSorter.setReadyTask { postRefresh() }
    }

    /**
     * 就绪回调，在主线程触发缓存刷新。
     */
    private fun postRefresh() {
        // Posting keeps refreshCascadeIfWarmed on the main thread, whichever thread runs the ready
        // task.
        mainHandler.post { refreshCascadeIfWarmed() }
    }

    /**
     * 已预热时刷新级联缓存，未预热时跳过。
     */
    private fun refreshCascadeIfWarmed() {
        val warmer = CashierCacheWarmer
        if (!warmer.hasWarmedUp()) {
            LoggerDebug.i("cashier_log", "CashierPreWarmHelper: ping updated but not warmed yet, skip cascade")
            return
        }
        LoggerDebug.i("cashier_log", "CashierPreWarmHelper: ping updated, refresh cascade cache")
        warmer.warmUpCascadeOnly()
    }

    /**
     * 购买意图时触发预热：先预热 WebView，预渲染成功则返回，否则走缓存检查。
     */
    @JvmStatic
    fun onPurchaseIntent() {
        LoggerDebug.i("cashier_log", "CashierPreWarmHelper: purchase intent")
        WebViewPool.getInstance().preWarm()


        val activity = activityRef?.get()
        // A null Activity and a false result from warmUpOnIntent both lead to warmUpOnIdle below.
        if (activity != null && warmUpOnIntent(activity)) {
            // 预渲染成功，无需缓存检查
            return
        }

        LoggerDebug.i("cashier_log", "CashierPreWarmHelper: prerender done/unavailable, warmUp cache check")
        CashierCacheWarmer.warmUpOnIdle()
    }

    /**
     * 预热 WebView 并检查缓存。
     */
    @JvmStatic
    fun warmUp() {
        WebViewPool.getInstance().preWarm()
        CashierCacheWarmer.warmUpOnIdle()
    }

    /**
     * 购买意图阶段预渲染购买页，成功时返回 true。
     */
    private fun warmUpOnIntent(activity: Activity): Boolean {
        val url = OfflineWebManager.instance.getBuyOrRenewUrl(activity, true)
        if (url.isNullOrEmpty()) {
            LoggerDebug.i("cashier_log", "warmUpOnIntent: buyUrl empty, fallback warmUp")
            return false
        }

        val container = activity.findViewById<FrameLayout>(containerId)
        if (container == null) {
            LoggerDebug.i("cashier_log", "warmUpOnIntent: container not found, fallback warmUp")
            return false
        }

        val preRenderUrl = UrlParamBuilder.appendCommonParams("${url}?&orderBizType=0")
        return WebViewPool.getInstance().preRenderV8(preRenderUrl!!, container)
    }

}
