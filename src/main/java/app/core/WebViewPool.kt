/*
 * Keeps a small process-wide pool of WebViews whose Chromium engine was already started on
 * about:blank, so the cashier screen can take one instead of paying a cold start. preWarm fills
 * the queue up to two instances during main-thread idle time, acquire polls one (or builds one)
 * and points its MutableContextWrapper at the calling Activity, and recycle resets and destroys a
 * used view, then tops the queue back up. The remote switch is re-read on every call, so turning
 * it off makes acquire build unpooled views and recycle only destroy. Separately, preRenderV8
 * loads the real cashier page twice in a throwaway WebView once per process, with a BridgeStub
 * answering the page's brivitorApp calls.
 */
package app.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.alibaba.fastjson.JSON
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.channel.ChannelManager
import com.android.basecomp.config.BriviTorConfigManager
import com.google.gson.Gson
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.webviewapi.bean.ClientInfoBean
import com.brivitor.webviewapi.bean.UserInfoBean
import org.json.JSONArray
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue

/**
 * WebView / Chromium 内核预热池
 *
 * ### 策略
 * - 主线程空闲时通过 MessageQueue.IdleHandler 预创建实例
 * - 收银台 acquire：有则复用，无则现场 new WebView
 * - recycle：清理并 destroy，池开时补一个新的预热实例
 * - pool 上限 2 个
 *
 * ### 预热实例策略
 * 预热实例只 `loadUrl("about:blank")` 启动 Chromium 内核，不预加载 H5 业务页。
 */
class WebViewPool {

    /**
     * Ready pre-warmed WebViews: filled by the idle handler and by recycle, drained by acquire;
     * poll returns null when empty, which acquire treats as a miss.
     */
    private val webViewQueue = LinkedBlockingQueue<WebView>()

    /** 避免重复注册 IdleHandler */
    @Volatile
    private var preWarmScheduled = false

    /** preRenderV8 在进程生命周期内只跑一次 */
    @Volatile
    private var preRendered = false

    companion object {

        private const val CASHIER_LOG = "cashier_log"

        /** 预热桩读取 idc 测速缓存的 key */
        private const val SP_KEY = "idc_delay_key"

        /** 缓存数组元素的字段 key */
        private const val SP_PING_URL_KEY = "pingUrl"
        private const val SP_PING_VALUE_KEY = "pingValue"

        @Volatile
        private var instance: WebViewPool? = null

        /** 获取全局单例；DCL 双检锁 */
        @JvmStatic
        fun getInstance(): WebViewPool {
            // The outer check skips the lock once the singleton exists; the inner check stops two
            // threads that both saw null from each constructing a pool.
            if (instance == null) {
                synchronized(WebViewPool::class.java) {
                    if (instance == null) {
                        instance = WebViewPool()
                    }
                }
            }
            return instance!!
        }

        /**
         * 远端开关：默认开（"1"）；远端配置 "0" 关闭。
         */
        @JvmStatic
        fun isPoolEnabled(): Boolean =
            BriviTorConfigManager.getInstance().getConfig("config_webview_pool_switch", "1")
                .equals("1", ignoreCase = true)
    }

    /** 设备是否适合预热 WebView 实例（非低端机） */
    fun isCapable(): Boolean = capability.value
    /**
     * Evaluated on the first isCapable call only; the low-end result is then reused for the life
     * of this singleton.
     */
    private val capability = lazy { !DeviceInfo.isLowEndDevice(AppStartHelper.application) }

    /**
     * 收银台入口拿 WebView；池关时直接新建，池空时现场新建。
     *
     * @param activity 调用方 Activity，取到的 WebView 的 context 切换到它
     */
    fun acquire(activity: Activity): WebView {
        // 池关时直接新建（不预热 + 不池）
        if (!isPoolEnabled()) {
            // preLoad=false means no BridgeStub and no about:blank navigation, so the caller must
            // load its own URL.
            val wv = createWebView(preLoad = false)
            (wv.context as? MutableContextWrapper)?.baseContext = activity
            LoggerDebug.i(CASHIER_LOG, "WebViewPool disabled, 直接新建 WebView")
            return wv
        }
        // Non-blocking: returns null right away when the queue is empty instead of waiting for the
        // idle handler.
        val webView = webViewQueue.poll()
        if (webView == null) {
            LoggerDebug.i(CASHIER_LOG, "WebViewPool 未命中, 现场新建 (Chromium 冷启)")
            // A miss still builds with preLoad=true, so this view also gets the view-less
            // BridgeStub and starts loading about:blank.
            val wv = createWebView()
            (wv.context as? MutableContextWrapper)?.baseContext = activity
            return wv
        }
        // 预热实例原 context 是 application，命中时切到当前 Activity
        (webView.context as? MutableContextWrapper)?.baseContext = activity
        LoggerDebug.i(CASHIER_LOG, "WebViewPool 命中, 复用预热实例 (省去 Chromium 冷启)")
        return webView
    }

    /**
     * 空闲时补池（最多预创建 2 个）。
     * 使用 MessageQueue.IdleHandler 避免阻塞首帧。
     */
    fun preWarm() {
        // Checks run cheapest first: remote switch, device capability, then the once-only
        // scheduling flag.
        if (!isPoolEnabled()) {
            LoggerDebug.i(CASHIER_LOG, "WebViewPool disabled, skip init")
            return
        }
        if (!isCapable()) {
            LoggerDebug.i(CASHIER_LOG, "WebViewPool low-end device, skip preWarm")
            return
        }
        // The flag is never cleared in this class, so after the first scheduling every later
        // preWarm returns here, even once the handler has removed itself; afterwards only recycle
        // refills the queue.
        if (preWarmScheduled) return
        preWarmScheduled = true
        // Looper.myQueue is the calling thread's queue, so this must be called on a Looper thread,
        // and the WebViews get created on that thread.
        Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
            override fun queueIdle(): Boolean {
                // Each idle pass creates at most one WebView: size 0 → create → size 1, return
                // true keeps the handler; next idle → size 2, return false removes it.
                if (webViewQueue.size < 2) {
                    try {
                        webViewQueue.offer(createWebView())
                        LoggerDebug.i(CASHIER_LOG, "WebViewPool idle preCreate, size=${webViewQueue.size}/2")
                    } catch (t: Throwable) {
                        // A failed creation leaves the size below 2, so the handler stays
                        // registered and retries at the next idle moment.
                        LoggerDebug.e(CASHIER_LOG, "createWebView failed: $t")
                    }
                }
                return webViewQueue.size < 2 // true → 继续保持 IdleHandler（池未满）；false → 注销
            }
        })
    }

    /**
     * 预创建 WebView。
     *
     * - preLoad=true（默认）：挂预热桥并 loadUrl("about:blank") 启动 Chromium 内核。
     * - preLoad=false：不导航，保持空白状态（调用者负责 loadUrl）。
     */
    fun createWebView(preLoad: Boolean = true): WebView {
        // 用可切换 base context 的包装，预热时挂在 application 上，acquire 时再切到 Activity
        val wv = WebView(MutableContextWrapper(AppStartHelper.application))
        wv.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        wv.settings.apply {
            javaScriptEnabled = true
            savePassword = false
            useWideViewPort = true
            defaultTextEncodingName = "UTF-8"
            blockNetworkImage = false
            loadWithOverviewMode = true
            domStorageEnabled = true
            databaseEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            cacheMode = WebSettings.LOAD_DEFAULT
            allowFileAccess = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }
        wv.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // With preLoad the stub is built without a view, so its viewRef and requestSender are
        // null: only the config and info getters answer, while useClientInterface and the
        // two-argument idcDelay return at once.
        if (preLoad) {
            // about:blank 只触发 Chromium 内核启动，不含 H5 hash
            wv.addJavascriptInterface(BridgeStub(), "brivitorApp")
            wv.loadUrl("about:blank")
            LoggerDebug.i(CASHIER_LOG, "WebViewPool preLoad about:blank (kernel warm only, 避免hash导航不重载)")
        }
        return wv
    }

    /**
     * 用一个临时 WebView 把收银台首页加载两遍（冷跑 + 热跑），随后销毁。
     * 挂在 [container] 上，进程内只执行一次。
     */
    fun preRenderV8(indexUrl: String, container: ViewGroup): Boolean {
        // Guards run in order: cache switch, non-empty URL, device capability, then the
        // once-per-process flag.
        if (!CashierCacheSwitch.isEnabled()) {
            LoggerDebug.i(CASHIER_LOG, "preRenderV8 skip: cashier api cache switch off")
            return false
        }
        if (indexUrl.isEmpty()) {
            LoggerDebug.i(CASHIER_LOG, "preRenderV8 skip: empty url")
            return false
        }
        if (!isCapable()) {
            LoggerDebug.i(CASHIER_LOG, "preRenderV8 skip: low-end device")
            return false
        }
        if (preRendered) {
            LoggerDebug.i(CASHIER_LOG, "preRenderV8 skip: already prerendered in this process")
            return false
        }
        // Set before any creation, so a throwing attempt is not retried later in this process.
        preRendered = true
        LoggerDebug.i(CASHIER_LOG, "preRenderV8 start (2-pass): $indexUrl")
        return try {
            val wv = WebView(MutableContextWrapper(AppStartHelper.application))
            wv.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            wv.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                defaultTextEncodingName = "UTF-8"
                allowFileAccess = true
                cacheMode = WebSettings.LOAD_DEFAULT
            }
            wv.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Passing the view gives the stub a weak reference and a WebAppBridge, enabling
            // network requests and JavaScript write-back during pre-render.
            val bridge = BridgeStub(wv)
            wv.addJavascriptInterface(bridge, "brivitorApp")
            wv.webViewClient = PreRenderClient(indexUrl, bridge)
            // Attaching to the caller's container lets the page lay out and run; destroyAfterWarm
            // detaches it again.
            container.addView(wv)
            // true only means loading started; the second pass and teardown happen later in
            // PreRenderClient.
            wv.loadUrl(indexUrl)
            true
        } catch (t: Throwable) {
            LoggerDebug.e(CASHIER_LOG, "preRenderV8 failed: ${t.message}")
            false
        }
    }

    /**
     * preRenderV8 的 WebViewClient：按 pageFinished 次数驱动导航与销毁。
     *
     *   PASS 1 → 再 loadUrl(indexUrl)
     *   PASS 2 → 等待 10s 后 destroy
     */
    class PreRenderClient(
        private val indexUrl: String,
        private val bridge: BridgeStub
    ) : WebViewClient() {

        /**
         * Counts main-frame finishes across both loads; only 1 and 2 trigger work, later finishes
         * during the 10-second wait fall into the empty branch.
         */
        private var pass = 0

        override fun onPageFinished(view: WebView?, url: String?) {
            pass++
            LoggerDebug.i(CASHIER_LOG, "preRenderV8 pass=$pass pageFinished url=$url")
            when (pass) {
                1 -> view?.loadUrl(indexUrl)
                2 -> {
                    LoggerDebug.i(CASHIER_LOG, "preRenderV8 warm run done, wait 10s for H5 cascade + bytecode flush")
                    // The 10_000 ms delay gives the page's follow-up requests time to finish
                    // before teardown.
                    view?.postDelayed({ destroyAfterWarm(view, bridge) }, 10_000)
                }
                else -> {} // 之后的 pageFinished 不处理
            }
        }

        /**
         * Order matters: stop loading, release the bridge so already-posted callbacks see released
         * and skip, detach from the parent, then destroy.
         */
        private fun destroyAfterWarm(view: WebView, bridge: BridgeStub) {
            try {
                view.stopLoading()
                // 预热结束，桥不再响应
                bridge.release()
                (view.parent as? android.view.ViewGroup)?.removeView(view)
                view.destroy()
                LoggerDebug.i(CASHIER_LOG, "preRenderV8 all done, bytecode on disk")
            } catch (t: Throwable) {
                LoggerDebug.e(CASHIER_LOG, "preRenderV8 destroy failed: ${t.message}")
            }
        }
    }

    /**
     * 回收 WebView 实例：清理并 destroy；池开时再补一个新的预热实例。
     */
    fun recycle(view: WebView?) {
        // Null is a no-op.
        if (view == null) return
        // Same teardown as below, but with no refill while the pool is switched off.
        if (!isPoolEnabled()) {
            try {
                // 切回 application context 后再 destroy
                (view.context as? MutableContextWrapper)?.baseContext = AppStartHelper.application
                // Navigating to about:blank then stopping drops the current page before the view
                // is destroyed.
                view.loadUrl("about:blank")
                view.stopLoading()
                // Plain clients replace the caller's ones so their callbacks no longer run during
                // teardown.
                view.webChromeClient = WebChromeClient()
                view.webViewClient = WebViewClient()
                view.removeJavascriptInterface("brivitorApp")
                view.clearHistory()
                (view.parent as? ViewGroup)?.removeView(view)
                view.destroy()
            } catch (e: Exception) {
                LoggerDebug.e(CASHIER_LOG, "recycleWebView(disabled) failed: $e")
            }
            return
        }
        try {
            (view.context as? MutableContextWrapper)?.baseContext = AppStartHelper.application
            view.loadUrl("about:blank")
            view.stopLoading()
            view.webChromeClient = WebChromeClient()
            view.webViewClient = WebViewClient()
            view.removeJavascriptInterface("brivitorApp")
            view.clearHistory()
            (view.parent as? ViewGroup)?.removeView(view)
            // The used view is never re-queued; the pool gets a freshly created instance instead.
            view.destroy()

            // 池未满时补一个新的预热实例
            if (isCapable() && webViewQueue.size < 2) {
                webViewQueue.offer(createWebView())
            }
        } catch (e: Exception) {
            LoggerDebug.e(CASHIER_LOG, "recycleWebView failed: $e")
        }
    }

    /**
     * 预热 WebView 专用 JSBridge 桩：预热阶段响应 H5 的 `window.brivitorApp.*` 调用。
     *
     * 传入 [view] 时持有其弱引用，可把结果通过 evaluateJavascript 送回 H5；
     * 未传入时只返回配置类信息。
     */
    inner class BridgeStub(view: WebView? = null) {

        /**
         * A weak reference, so the stub alone does not keep a destroyed WebView reachable.
         */
        private val viewRef: WeakReference<WebView>? = if (view != null) WeakReference(view) else null
        /**
         * Network requests are only possible for the pre-render stub that was given a view.
         */
        private val requestSender: WebAppBridge? = if (view != null) WebAppBridge() else null

        /** 置 true 后所有回写 JS 的操作都变为 no-op */
        @Volatile
        private var released = false

        /**
         * 读 idc 测速缓存，按 pingUrl 完全匹配返回 pingValue；
         * 未命中 / 空串 / 值非正 / 解析异常一律返 -1。
         */
        fun getCachedDelay(pingUrlArg: String): Long {
            if (pingUrlArg.isEmpty()) return -1L
            return try {
                // 缓存为 JSON 数组，元素形如 { pingUrl: "...", pingValue: 123 }
                val idcJsonString = MmkvStore.getString(SP_KEY, "") ?: ""
                if (idcJsonString.isEmpty()) return -1L

                // The first element whose pingUrl matches wins: for
                // [{pingUrl:"a",pingValue:0},{pingUrl:"a",pingValue:50}] the first match gives 0,
                // so -1 is returned and the second is never read.
                val jsonArray = JSONArray(idcJsonString)
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.optJSONObject(i) ?: continue
                    val cached = item.optString(SP_PING_URL_KEY)
                    if (pingUrlArg == cached) {
                        // A missing or non-numeric value yields -1, and zero or negative values
                        // also map to -1.
                        val value = item.optInt(SP_PING_VALUE_KEY, -1)
                        return if (value > 0) value.toLong() else -1L
                    }
                }
                -1L
            } catch (_: Throwable) {
                -1L
            }
        }

        /**
         * 置 [released]=true，之后本桩的 JS 回写即刻 no-op。
         */
        fun release() {
            released = true
        }

        private fun evaluateCacheHit(stub: BridgeStub, view: WebView, js: String) {
            // Re-checked on the main thread because release can happen between posting this task
            // and running it.
            if (stub.released) return
            try {
                view.evaluateJavascript(js, null)
            } catch (t: Throwable) {
                LoggerDebug.e(CASHIER_LOG, "BridgeStub.preRender cache-hit eval failed: ${t.message}")
            }
        }

        private fun evaluateIfAlive(stub: BridgeStub, view: WebView, js: String) {
            // Same guard as evaluateCacheHit; only the error log text differs.
            if (stub.released) return
            try {
                view.evaluateJavascript(js, null)
            } catch (t: Throwable) {
                LoggerDebug.e(CASHIER_LOG, "BridgeStub.idcDelay eval failed: ${t.message}")
            }
        }

        /**
         * getClientConfig：持有 WebView 时去掉 idcDomainInfo 后 Base64(NO_WRAP) 返回，否则返回原始 JSON。
         */
        @JavascriptInterface
        fun getClientConfig(): String {
            return try {
                LoggerDebug.i(CASHIER_LOG, "BridgeStub.getClientConfig called (pre-warm)")
                // viewRef tells the pre-render stub apart from the pool stub, which returns raw
                // JSON instead.
                if (viewRef != null) {
                    val rawJson = ClientConfigHelper.buildConfigJson()
                    if (rawJson.isNullOrEmpty()) return ""
                    val configObject = JSON.parseObject(rawJson)
                    // If parsing yields null, the original rawJson is encoded unchanged.
                    configObject?.remove("idcDomainInfo")
                    val clientConfigJson = configObject?.toJSONString() ?: rawJson
                    // NO_WRAP keeps the Base64 on one line so the page receives it as a single
                    // string.
                    Base64.encodeToString(clientConfigJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                } else {
                    ClientConfigHelper.buildConfigJson() ?: ""
                }
            } catch (t: Throwable) {
                LoggerDebug.e(CASHIER_LOG, "BridgeStub.getClientConfig error: ${t.message}")
                ""
            }
        }

        /**
         * getClientInfo / getUserInfo：预热阶段直接返回 JSON，异常时返回空串。
         */
        @JavascriptInterface
        fun getClientInfo(): String {
            return try {
                // The eighth field is "google" for global packages and "agent" otherwise.
                val bean = ClientInfoBean(
                    "inapp",
                    DeviceInfo.getAppVersionCode(),
                    DeviceInfo.getAppVersionName(),
                    ChannelManager.getInstance().channelCode,
                    UserPropertyManager.getInstance().source,
                    UserPropertyManager.getInstance().medium,
                    UserPropertyManager.getInstance().campaign,
                    if (ChannelManager.getInstance().isGlobalPackage) "google" else "agent",
                    DeviceUuidManager.getInstance().uuid
                )
                GsonProvider.getGson().toJson(bean)
            } catch (_: Throwable) {
                ""
            }
        }

        @JavascriptInterface
        fun getUserInfo(): String {
            return try {
                val bean = UserInfoBean().apply {
                    userId = UserSessionManager.getInstance().userId
                    sessionId = UserSessionManager.getInstance().userSession
                }
                GsonProvider.getGson().toJson(bean)
            } catch (_: Throwable) {
                ""
            }
        }

        /**
         * The no-argument overload always returns an empty string; the two-argument idcDelay below
         * does the cache lookup.
         */
        @JavascriptInterface
        fun idcDelay(): String {
            return ""
        }

        /**
         * useClientInterface：命中接口缓存时直接 `resolvePromise(key, cached)`；
         * 否则发一次请求，成功后写缓存并把结果回写到 H5。
         */
        @JavascriptInterface
        fun useClientInterface(methods: String, key: String, postUrl: String, params: String, isOffline: Int) {
            // Returns silently when the stub has no view, was released, or the WebView has been
            // collected.
            val sender = requestSender ?: return
            if (released) return
            val view = viewRef?.get() ?: return
            LoggerDebug.i(CASHIER_LOG, "BridgeStub.useClientInterface [preRender] methods=$methods url=$postUrl")

            // 缓存命中分支：只读缓存，不发网络
            if (CashierCacheSwitch.isEnabled()) {
                // Two steps: map url and params to a cache key, then fetch the stored response for
                // that key; a miss at either step falls through to the network.
                val cacheKey = ClientInterfaceCache.lookupCachedResponse(postUrl, params)
                val cached = cacheKey?.let { ClientInterfaceCache.getCached(it) }
                if (cached != null) {
                    LoggerDebug.i(CASHIER_LOG, "BridgeStub.useClientInterface [preRender][CACHE-HIT] url=$postUrl")
                    val js = "javascript:resolvePromise('$key','$cached')"
                    // evaluateJavascript must run on the UI thread, while bridge methods run on
                    // another thread, so the call is posted to the main looper.
                    Handler(Looper.getMainLooper()).post { evaluateCacheHit(this, view, js) }
                    return
                }
            }

            sender.postInterface(
                view.context,
                methods,
                key,
                postUrl,
                params,
                isOffline,
                object : StringCallback {
                    override fun onResult(resultUrl: String) {
                        // Checked again because the response can arrive after teardown released
                        // the stub or the view was collected.
                        if (released) return
                        val webView = viewRef?.get() ?: return

                        // 从 resultUrl 中截出结果写入缓存
                        if (postUrl.isNotEmpty() && params.isNotEmpty()) {
                            try {
                                // For resultUrl "javascript:resolvePromise('k','QUJD')" the start
                                // lands on Q and the end on the final "')", giving "QUJD". If ",'"
                                // is absent, indexOf gives -1, the start becomes 1 and the > 1
                                // check skips caching.
                                val indexStart = resultUrl.indexOf(",'") + 2
                                val indexEnd = resultUrl.lastIndexOf("')")
                                if (indexStart > 1 && indexEnd > indexStart) {
                                    val resultBase64 = resultUrl.substring(indexStart, indexEnd)
                                    ApiCacheRefresher.INSTANCE.putFromNetwork(postUrl, params, resultBase64)
                                    H5CacheRecord.recordCached(postUrl, params)
                                }
                            } catch (t: Throwable) {
                                LoggerDebug.e(CASHIER_LOG, "BridgeStub.useClientInterface cache write failed: ${t.message}")
                            }
                        }

                        // The original result script is delivered whether or not the cache write
                        // succeeded.
                        Handler(Looper.getMainLooper()).post { evalPreRender(this@BridgeStub, webView, resultUrl, postUrl) }
                    }

                    private fun evalPreRender(
                        stub: BridgeStub, webView: WebView, js: String, url: String
                    ) {
                        if (stub.released) return
                        try {
                            webView.evaluateJavascript(js, null)
                            LoggerDebug.i(CASHIER_LOG, "BridgeStub.preRender eval ok url=$url")
                        } catch (t: Throwable) {
                            LoggerDebug.e(CASHIER_LOG, "BridgeStub.preRender eval failed: ${t.message}")
                        }
                    }
                }
            )
        }

        /**
         * idcDelay：只读 [SP_KEY] 缓存，不测速。
         *
         * - 缓存命中：通过 `callbackManager.invoke(callback, base64)` 返回 `{pingUrl: delay}`。
         * - 缓存缺失 / 值非法：不回调。
         */
        @JavascriptInterface
        fun idcDelay(idc: String, callback: String) {
            LoggerDebug.i(CASHIER_LOG, "BridgeStub.idcDelay called idc=$idc callback=$callback")
            val view = viewRef?.get() ?: return
            if (released) return

            try {
                // Strips the array brackets and quotes, so a one-element JSON array such as ["p"]
                // becomes p; only that shape yields a plain URL to match.
                val pingUrl = idc.replace("[\"", "").replace("\"]", "")
                val cached = getCachedDelay(pingUrl)
                if (cached > 0) {
                    // A 50 ms hit for p produces {"p":50}, which is Base64-encoded and passed to
                    // the page callback named by the caller.
                    val json = Gson().toJson(mapOf(pingUrl to cached))
                    val base64Delay = Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                    val js = "javascript:callbackManager.invoke('$callback','$base64Delay')"
                    LoggerDebug.i(CASHIER_LOG, "BridgeStub.idcDelay cached ping=$cached url=$pingUrl")
                    Handler(Looper.getMainLooper()).post { evaluateIfAlive(this, view, js) }
                } else {
                    LoggerDebug.i(CASHIER_LOG, "BridgeStub.idcDelay no cached ping: $pingUrl, skip")
                }
            } catch (t: Throwable) {
                LoggerDebug.e(CASHIER_LOG, "BridgeStub.idcDelay error: ${t.message}")
            }
        }
    }
}
