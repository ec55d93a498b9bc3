/*
 * Keeps an in-memory, per-pad cache of screen bitmaps fetched right after startup.
 * savePreloadConfig stores up to ten pad codes in MmkvStore, plus code:id pairs for PaaS pads. On
 * a later run, preloadCachedScreens reads these back, requests URLs in one batch for plain pads
 * and tokens for PaaS pads, then downloads bitmaps on IO, at most two at once. Each bitmap goes
 * into bitmapCache and is handed on the main thread to that pad's listener. Five seconds after
 * preloading starts, a timer disables everything and empties the cache and listeners.
 */
package app.core

import android.graphics.Bitmap
import android.os.SystemClock
import android.text.TextUtils
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.bean.PadBatchScreenBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import java.util.concurrent.ConcurrentHashMap

object ScreenCacheHelper {

    private const val TAG = "ScreenCacheHelper"
    private const val KEY_CACHE_PAD_CODE = "key_screen_cache_pad_code"
    private const val KEY_PAAS_PAD_CODE = "key_screen_cache_paas_pad"
    private const val KEY_BATCH_SCREEN_SWITCH = "batch_screen_switch_config"
    private const val KEY_PAD_SCREEN_VERTICAL = "key_pad_screen_vertical"
    /**
     * Only entries at positions 0 to 9 of the list given to savePreloadConfig are stored; an entry
     * with an empty pad code still uses up its position.
     */
    private const val MAX_PRELOAD_COUNT = 10

    /**
     * Main-dispatcher scope, so listener callbacks and the five-second timer run on the main
     * thread.
     */
    val scope by lazy { createScope() }
    private val bitmapCache = ConcurrentHashMap<String, Bitmap>() // key: padCode, value: bitmap
    private val callbacks = ConcurrentHashMap<String, BatchScreenManager.ResultListener>() // key: padCode
    /** When the play screen put each pad's bitmap (elapsedRealtime); preloaded bitmaps have none. */
    private val putTimes = ConcurrentHashMap<String, Long>()
    /**
     * Holds only the PaaS parent job; URL downloads started by decodePadScreenBitmapByUrl are not
     * tracked here, so the timer's cancel does not reach them.
     */
    private var preloadJob: Job? = null
    /**
     * Set to true only by the five-second timer and never reset in this object; it is checked
     * before registering listeners, before each download and before caching.
     */
    @Volatile
    private var disabled = false
    /**
     * Shared by the URL and PaaS paths, so no more than two bitmap loads run at once across both.
     */
    private val loadSemaphore = Semaphore(2)
    /**
     * Evaluated once on first use; if the application is not yet available or the check throws,
     * the result is false for the rest of the process.
     */
    val lowEndDevice by lazy { checkLowEndDevice() }

    private fun checkLowEndDevice(): Boolean = try {
        val application = AppStartHelper.getApplication()
        application != null && DeviceInfo.isLowEndDevice(application)
    } catch (ignored: Throwable) {
        false
    }

    /**
     * SupervisorJob lets one failed download child fail without cancelling its siblings or the
     * timer.
     */
    private fun createScope(): CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** MainActivity (Java) and PadPageViewModel reach the helper through getInstance(). */
    @JvmStatic
    fun getInstance(): ScreenCacheHelper = this

    fun setPadScreenListener(padCode: String?, callback: BatchScreenManager.ResultListener?) {
        log(TAG, "设置预加载截图监听setPadScreenListener")
        // Registration is dropped once disabled is set, so a caller arriving after the five-second
        // window never gets a callback; a second listener for the same pad replaces the first.
        if (padCode == null || callback == null || disabled) return
        callbacks[padCode] = callback
    }

    fun removePadScreenListener(padCode: String?) {
        log(TAG, "移除预加载截图监听setPadScreenListener")
        if (padCode == null) return
        callbacks.remove(padCode)
    }

    /**
     * Both keys are rewritten on every call, so a null or empty list stores empty strings.
     * Example: pads A (plain), one with an empty code, and B (PaaS, id 7) store "A,B" and "B:7".
     */
    fun savePreloadConfig(padEntityList: List<PadEntity>?) {
        val padCodeList = mutableListOf<String>()
        val paasList = mutableListOf<String>()

        padEntityList?.forEachIndexed { index, pad ->
            if (TextUtils.isEmpty(pad.padCode) || index >= MAX_PRELOAD_COUNT) return@forEachIndexed
            padCodeList.add(pad.padCode)
            if (pad.isPaasScreenSource) {
                paasList.add("${pad.padCode}:${pad.padId}")
            }
        }

        val padCodeStr = padCodeList.joinToString(",")
        val paasStr = paasList.joinToString(",")
        log(TAG, "缓存需要提前预加载的截图padCode：$padCodeStr PaaS设备：$paasStr")
        MmkvStore.putString(KEY_CACHE_PAD_CODE, padCodeStr)
        MmkvStore.putString(KEY_PAAS_PAD_CODE, paasStr)
    }

    /**
     * Every failure is swallowed, so this never throws; either of the two low-end checks skips the
     * preload, and the switch counts as on when it was never set.
     */
    fun preloadCachedScreens() {
        if (lowEndDevice) {
            log(TAG, "低端机禁用截图预加载缓存，跳过预加载")
            return
        }
        try {
            if (DeviceInfo.isLowPerformanceDevice(AppStartHelper.getApplication())) {
                log(TAG, "低端机跳过截图预加载")
                return
            }
            val cachedPadCodes = MmkvStore.getString(KEY_CACHE_PAD_CODE)
            log(TAG, "开始预加载的截图padCode：$cachedPadCodes")
            val switchOn = MmkvStore.getBoolean(KEY_BATCH_SCREEN_SWITCH, true)
            if (cachedPadCodes.isNullOrEmpty() || !switchOn) return

            val paasList = loadPaasPads()
            // PaaS pads are removed from the URL list so each pad is fetched by one path only;
            // stored "A,B" with PaaS "B:7" gives urlList [A].
            val paasSet = paasList.map { it.padCode }.toSet()
            val urlList = cachedPadCodes.split(",").filter { code ->
                code.isNotEmpty() && code !in paasSet
            }
            val hasUrlTask = urlList.isNotEmpty()
            val hasPaasTask = paasList.isNotEmpty()
            if (!hasUrlTask && !hasPaasTask) return

            // After 5 seconds the preload cache is switched off and released
            scope.launch {
                // The timer starts before any request is sent, so the five seconds include network
                // time; bitmaps arriving later are dropped by cacheBitmap.
                delay(5000)
                disabled = true
                preloadJob?.cancel()
                preloadJob = null
                bitmapCache.clear()
                callbacks.clear()
            }

            if (hasUrlTask) {
                requestBatchScreen(urlList.joinToString(","))
            }
            if (hasPaasTask) {
                startPaasPreload(paasList)
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Items without exactly one colon or with an empty side are skipped, so "A:1,B,C:" yields only
     * A; note that PaasPad takes padId first.
     */
    fun loadPaasPads(): List<PaasPreloadHelper.PaasPad> {
        val paasStr = MmkvStore.getString(KEY_PAAS_PAD_CODE)
        if (paasStr.isNullOrEmpty()) return emptyList()
        return paasStr.split(",").mapNotNull { item ->
            val fields = item.split(":")
            val padCode = fields.getOrNull(0)
            val padId = fields.getOrNull(1)
            if (fields.size != 2 || padCode.isNullOrEmpty() || padId.isNullOrEmpty()) {
                null
            } else {
                PaasPreloadHelper.PaasPad(padId, padCode)
            }
        }
    }

    /**
     * All pad codes go out in one request, with orientation defaulting to vertical; failures are
     * only logged, so those pads just get no cached bitmap, and each result with both a code and a
     * URL starts its own download.
     */
    fun requestBatchScreen(padCodeStr: String) {
        log(TAG, "开始批量请求url的padCodes：$padCodeStr")
        val isVertical = MmkvStore.getBoolean(KEY_PAD_SCREEN_VERTICAL, true)
        DataManager.batchScreen(padCodeStr, isVertical)
            .subscribe(object : BaseCommonRequestResult<PadBatchScreenBean>(
                null,
                PadBatchScreenBean::class.java,
                false) {
                override fun onError(errorCode: Int, msg: String) {
                    log(TAG, "批量截图URL请求失败onError padCodes：$padCodeStr errorCode：$errorCode msg：$msg")
                }

                override fun requestFail(errorCode: Int, msg: String) {
                    log(TAG, "批量截图URL请求失败requestFail padCodes：$padCodeStr errorCode：$errorCode msg：$msg")
                }

                override fun onSuccess(data: PadBatchScreenBean?) {
                    val list = data?.resultInfo?.padResultList ?: emptyList()
                    log(TAG, "批量截图URL请求成功 padResultList：$list")
                    list.forEach { item ->
                        val padCode = item.padCode
                        val url = item.url
                        if (!padCode.isNullOrEmpty() && !url.isNullOrEmpty()) {
                            log(TAG, "截图URL请求成功 padCode：$padCode url：$url")
                            decodePadScreenBitmapByUrl(url, padCode)
                        }
                    }
                }
            })
    }

    /**
     * Tokens are fetched once for all pads inside preloadJob, then each entry loads in a child
     * coroutine on IO; as children, they are cancelled along with preloadJob by the timer. Pads
     * without a token are logged and skipped.
     */
    fun startPaasPreload(padList: List<PaasPreloadHelper.PaasPad>) {
        val padCodes = padList.map { it.padCode }
        log(TAG, "开始预加载PaaS截图 padCodes：$padCodes")
        val isVertical = MmkvStore.getBoolean(KEY_PAD_SCREEN_VERTICAL, true)
        preloadJob = scope.launch {
            val result = PaasPreloadHelper.fetchTokens(padList, isVertical)
            if (result.fallbackPadCodes.isNotEmpty()) {
                log(TAG, "预加载PaaS截图未拿到token，跳过 padCodes：${result.fallbackPadCodes}")
            }
            for (request in result.entries) {
                launch(Dispatchers.IO) {
                    // The permit is taken before the disabled check and always released in
                    // finally, so a load that returns early or is cancelled mid-download frees its
                    // slot.
                    loadSemaphore.acquire()
                    try {
                        if (disabled) return@launch
                        val start = System.currentTimeMillis()
                        val bitmap = PaasPreloadHelper.loadBitmap(request)
                        log(TAG, "预加载PaaS截图 padCode：${request.padCode} bitmap：${bitmap != null} time：${System.currentTimeMillis() - start}ms")
                        if (bitmap != null) {
                            cacheBitmap(request.padCode, bitmap)
                        }
                    } finally {
                        loadSemaphore.release()
                    }
                }
            }
        }
    }

    /**
     * Same gate as the PaaS path: waits for one of the two permits, then skips the download if
     * disabled was set while it waited.
     */
    private fun decodePadScreenBitmapByUrl(url: String, padCode: String) {
        scope.launch(Dispatchers.IO) {
            loadSemaphore.acquire()
            try {
                if (disabled) return@launch
                val start = System.currentTimeMillis()
                val bitmap = BitmapDownloader.downloadBitmap(url)
                log(TAG, "decodePadScreenBitmapByUrl padCode：$padCode time：${System.currentTimeMillis() - start}ms")
                log(TAG, "decodePadScreenBitmapByUrl url：$url")
                if (bitmap != null) {
                    cacheBitmap(padCode, bitmap)
                }
            } finally {
                loadSemaphore.release()
            }
        }
    }

    /**
     * Returns null both for a pad not yet loaded and after disabling, so a null result does not
     * tell which case applies.
     */
    fun getCachedBitmap(padCode: String?): Bitmap? {
        if (padCode == null || (disabled && !putTimes.containsKey(padCode)) || lowEndDevice) return null
        val cachedBitmap = bitmapCache[padCode]
        log(TAG, "从预加载里面获取截图Bitmap padCode：$padCode bitmap：$cachedBitmap")
        return cachedBitmap
    }

    /**
     * The bitmap is stored first and the callback is posted to the main scope rather than run on
     * the IO thread; a listener registered after this point can still read the bitmap through
     * getCachedBitmap until the cache is cleared.
     */
    private fun cacheBitmap(padCode: String, bitmap: Bitmap) {
        if (disabled) return
        bitmapCache[padCode] = bitmap
        if (disabled) {
            bitmapCache.remove(padCode, bitmap)
            return
        }
        scope.launch {
            log(TAG, "预加载截图完成进行回调展示：$padCode")
            // The listener is looked up only when the posted block runs, so one removed in between
            // is not called.
            callbacks[padCode]?.onBitmapReady(padCode, bitmap)
        }
    }

    /** The play screen keeps the pad list's bitmap of the pad it switches to. */
    fun put(padCode: String?, bitmap: Bitmap?) {
        if (padCode == null || bitmap == null) return
        bitmapCache[padCode] = bitmap
        putTimes[padCode] = SystemClock.elapsedRealtime()
    }

    /** True when the play screen put the pad's bitmap more than maxAgeMs ago. */
    fun isStale(padCode: String?, maxAgeMs: Long): Boolean {
        val putAt = putTimes[padCode ?: return false] ?: return false
        return SystemClock.elapsedRealtime() - putAt > maxAgeMs
    }

    /** Drops every cached bitmap (the play screen closes). */
    fun clear() {
        bitmapCache.clear()
        putTimes.clear()
    }

    private fun log(tag: String, message: String) {
        AppLogger.d(tag, message)
    }
}
