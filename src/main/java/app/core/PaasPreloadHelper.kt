/*
 * Turns cloud-device pads into screenshot URL and token entries, then loads their screenshots. It
 * tracks failures per pad so that a pad that keeps failing falls back to its regular screenshot
 * source. fetchTokens sorts pads into cached entries, forced-refresh requests, normal requests or
 * fallbacks, and requestChunks calls the batch token endpoint and fills the shared caches.
 * loadBitmap or loadScreenshotInto then fetch the image with the token header and report the
 * outcome, which drives the retry stage. All state lives in concurrent collections on this
 * singleton and is wiped when the logged-in account changes.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.bean.PaasScreenshotTokenBean

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object PaasPreloadHelper {

    /**
     * expireAt is an absolute wall-clock millisecond time: request start plus TOKEN_VALID_MS.
     * isVertical records the orientation the token was issued for, and a cached entry is reused
     * only when it matches the requested one.
     */
    data class PaasEntry(
        val padId: String,
        val padCode: String,
        val url: String,
        val token: String,
        val isVertical: Boolean,
        val expireAt: Long
    ) {
        override fun toString(): String =
            "Entry(padId=$padId, padCode=$padCode, url=$url, token=$token, isVertical=$isVertical, expireAt=$expireAt)"
    }

    data class PaasPad(val padId: String, val padCode: String)

    /**
     * A pad skipped because its token request is still in flight appears in neither list.
     */
    data class FetchResult(val entries: List<PaasEntry>, val fallbackPadCodes: List<String>) {
        override fun toString(): String = "TokenResult(entries=$entries, fallbackPadCodes=$fallbackPadCodes)"
    }

    /**
     * Keyed by padId; holds the last issued entry until it nears expiry, the pad is blacklisted or
     * the account changes.
     */
    private val entryCache = ConcurrentHashMap<String, PaasEntry>()
    /**
     * Per-pad failure stage. Absent means healthy. 1 means one load failed, so the next
     * fetchTokens must force a refreshed token. 2 means the current token is already a refreshed
     * one, so the next failure blacklists the pad.
     */
    private val retryCounts = ConcurrentHashMap<String, Int>()
    /**
     * Blacklisted padIds always go to fallback in fetchTokens; only clearBlacklist or an account
     * change removes them.
     */
    private val blacklist = ConcurrentHashMap.newKeySet<String>()
    // 正在向服务端申请 token 的云机，避免同一台云机并发重复申请
    private val pendingPadIds = ConcurrentHashMap.newKeySet<String>()
    /**
     * Account id seen by the last clearOnAccountChange; volatile so a change recorded on one
     * thread is visible on others.
     */
    @Volatile
    private var lastAccount: String? = null
    // 门面自有作用域（主线程 + SupervisorJob），不随调用方销毁
    private val scope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }

    /** 单台云机 token 申请结果回调，失败为 null */
    fun interface TokenCallback {
        fun onResult(entry: PaasEntry?)
    }

    /**
     * 异步获取单台云机 PAAS 截图 token，供门面使用。
     * 复用 [fetchTokens]：已黑名单/申请中/未启用均直接回调 null，成功则缓存 token 后回调 entry。
     * 协程使用门面作用域（不随调用方销毁），查询返回后写入缓存。
     */
    fun requestScreenshot(pad: PadEntity?, isVertical: Boolean, callback: TokenCallback?): Disposable {
        val padId = pad?.padId
        val padCode = pad?.padCode
        // Pads that are not a PAAS screenshot source, or that lack an id or code, get null
        // synchronously and an already-disposed handle.
        if (pad == null || !pad.isPaasScreenSource || padId.isNullOrEmpty() || padCode.isNullOrEmpty()) {
            callback?.onResult(null)
            return Disposables.disposed()
        }
        // Runs on the main dispatcher, so the callback arrives on the main thread; a blacklisted
        // or in-flight pad yields no entries and thus null.
        val job = scope.launch {
            val result = fetchTokens(listOf(PaasPad(padId, padCode)), isVertical)
            callback?.onResult(result.entries.firstOrNull())
        }
        // Disposing cancels the coroutine and any pending token request, and the callback is then
        // not delivered.
        return Disposables.fromAction { job.cancel() }
    }

    // 切换账号（登录态变化）时清空所有缓存
    private fun clearOnAccountChange() {
        val account = UserSession.getInstance().userId
        // A switch to a different id, including to a null id after logging out, wipes all per-pad
        // state; the very first non-null id clears without logging because lastAccount is still
        // null.
        if (account != lastAccount) {
            if (lastAccount != null) {
                LoggerDebug.i(TAG, "登录账号变化，清空截图凭证缓存")
            }
            entryCache.clear()
            retryCounts.clear()
            blacklist.clear()
            lastAccount = account
        }
    }

    /** 列表重新加载时清空黑名单（保留重试计数与缓存 token） */
    fun clearBlacklist() {
        if (blacklist.isNotEmpty()) {
            LoggerDebug.i(TAG, "列表重新加载，清空黑名单 size=${blacklist.size}")
        }
        blacklist.clear()
    }

    /** 该云机是否已被拉黑（先按登录账号变化清空缓存） */
    fun isBlacklisted(padId: String?): Boolean {
        // The account check runs first so that a blacklist left from a previous account is never
        // reported.
        clearOnAccountChange()
        return !padId.isNullOrEmpty() && blacklist.contains(padId)
    }

    /**
     * 统一拉图：拉取截图并把结果落方案层（失败走重试/黑名单，成功清理重试计数）。
     * 失败返回 null（调用方走回落地址）。取消由调用方协程取消（会断开拉图连接）。
     */
    suspend fun loadBitmap(entry: PaasEntry): Bitmap? {
        // If the caller's coroutine is cancelled, fetchBitmap throws and no outcome is recorded,
        // so the retry stage is unchanged.
        val bitmap = fetchBitmap(entry)
        onBitmapResult(entry.padId, bitmap)
        return bitmap
    }

    /** 一次拉图结果落方案层：失败走重试/黑名单收敛，成功清理重试计数 */
    private fun onBitmapResult(padId: String?, bitmap: Bitmap?) {
        if (bitmap == null) onFetchFailed(padId) else clearRetryCount(padId)
    }

    /**
     * 与 [loadBitmap] 同语义、但走 Glide 拉图并把 Drawable 加载到 ImageView。
     * url+token 通过 GlideUrl(LazyHeaders) 携带请求头 token，
     * skipMemoryCache + diskCacheStrategy NONE，保证每次拉取新截图、且不干扰 Glide 全局缓存。
     * 加载成功清理重试计数，失败走重试/黑名单收敛。
     */
    fun loadScreenshotInto(view: ImageView?, entry: PaasEntry?, placeholder: Drawable?) {
        if (view == null || entry == null) return
        // The token travels as the screenshotToken header, the same header fetchBitmap sets.
        val glideUrl = GlideUrl(entry.url, LazyHeaders.Builder().addHeader("screenshotToken", entry.token).build())
        Glide.with(view)
            .load(glideUrl)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    // Returning false in both callbacks lets Glide still apply the drawable or its
                    // own failure handling to the view.
                    clearRetryCount(entry.padId)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    LoggerDebug.e(TAG, "控制页占位截图加载失败 padCode=${entry.padCode} e=$e")
                    onFetchFailed(entry.padId)
                    return false
                }
            })
            .into(view)
    }

    /** 拉图失败（含 token 失效被拒）：重试。重试用尽（2 次均失败）才拉黑回落原截图 */
    private fun onFetchFailed(padId: String?) {
        if (padId.isNullOrEmpty()) return
        // Example: a first failed load sets the stage to 1. The next fetchTokens forces a refresh,
        // and its success sets 2. If that token's load also fails, this branch blacklists the pad
        // and drops its cache, and later fetchTokens calls return it as fallback.
        when (retryCounts[padId]) {
            2 -> { // 刷新 token 后仍失败：回落原截图并拉黑
                LoggerDebug.i(TAG, "刷新后仍拉图失败，拉黑回落原截图 padId=$padId")
                retryCounts.remove(padId)
                entryCache.remove(padId)
                blacklist.add(padId)
            }
            // Extra failures before the refresh happens, such as from several views showing the
            // same pad, do not advance the stage.
            1 -> Unit // 已在重试等待中，交由下一轮刷新 token 触发第 2 次
            else -> { // 首次失败：标记待刷新，下一轮申请时强制刷新 token
                LoggerDebug.i(TAG, "拉图失败，下一轮刷新 token padId=$padId")
                retryCounts[padId] = 1
            }
        }
    }

    /** 拉图成功：清理重试计数，恢复后续刷新 */
    private fun clearRetryCount(padId: String?) {
        if (!padId.isNullOrEmpty()) retryCounts.remove(padId)
    }

    /**
     * 纯拉图：HttpURLConnection + Dispatchers.IO + suspendCancellableCoroutine。
     * 取消时由 invokeOnCancellation 主动 disconnect 阻塞的 connect()/read()；
     * 协程已不活跃时不再 resume。
     */
    private suspend fun fetchBitmap(entry: PaasEntry): Bitmap? = suspendCancellableCoroutine { cont ->
        val conn: HttpURLConnection = try {
            // An invalid URL resumes with null at once, before any cancellation handler or
            // background work exists.
            URL(entry.url).openConnection() as HttpURLConnection
        } catch (e: Throwable) {
            LoggerDebug.e(TAG, "拉图地址无效 padCode=${entry.padCode} e=$e")
            cont.resume(null)
            return@suspendCancellableCoroutine
        }
        // This is registered before the blocking work starts, so a cancel during connect() or
        // read() disconnects and makes that call throw. The catch then skips logging because the
        // continuation is no longer active.
        cont.invokeOnCancellation {
            LoggerDebug.i(TAG, "拉图已取消，断开连接 padCode=${entry.padCode}")
            runCatching { conn.disconnect() }
        }
        // The blocking request runs on an IO thread; the suspended caller is resumed only from
        // that thread.
        Dispatchers.IO.asExecutor().execute {
            var bitmap: Bitmap? = null
            try {
                conn.connectTimeout = 15000
                conn.readTimeout = 15000
                conn.doInput = true
                conn.setRequestProperty("screenshotToken", entry.token)
                conn.connect()
                val httpCode = conn.responseCode
                // Any status other than 200, including a rejected token, leaves bitmap null, which
                // callers treat as a failed load.
                if (httpCode != HttpURLConnection.HTTP_OK) {
                    LoggerDebug.e(TAG, "拉图失败 padCode=${entry.padCode} httpCode=$httpCode")
                } else {
                    val opts = BitmapFactory.Options().apply {
                        // Example: a 1080x1920 screenshot decodes to 540x960, and at 2 bytes per
                        // pixel that is about 1 MB instead of about 8 MB for full-size ARGB_8888.
                        inSampleSize = 2                       // 降采样缩内存
                        inPreferredConfig = Bitmap.Config.RGB_565 // 不透明位图，RGB_565 省一半内存即够
                    }
                    // decodeStream returns null for data it cannot decode, which also counts as a
                    // failure.
                    bitmap = conn.inputStream.use { BitmapFactory.decodeStream(it, null, opts) }
                }
            } catch (e: Throwable) {
                if (cont.isActive) LoggerDebug.e(TAG, "拉图异常 padCode=${entry.padCode} e=$e")
            } finally {
                runCatching { conn.disconnect() }
            }
            // This check ensures that a cancelled continuation is never resumed.
            if (cont.isActive) cont.resume(bitmap)
        }
    }

    /**
     * 为可用列表 pad 申请 token；返回可用条目与需走回落地址的 padCode 列表。
     * 命中未过期缓存则复用；黑名单 padCode 直接回落；重试中（retryCount=1）标记需刷新；
     * 方向不一致视为过期重新申请。
     */
    suspend fun fetchTokens(pads: List<PaasPad>, isVertical: Boolean): FetchResult {
        clearOnAccountChange()
        val entries = mutableListOf<PaasEntry>()
        val fallbackPadCodes = mutableListOf<String>()
        val refreshPadIds = mutableListOf<PaasPad>()
        val appliedPadIds = mutableListOf<PaasPad>()
        // One timestamp serves every expiry check in this pass.
        val now = System.currentTimeMillis()
        for (pad in pads) {
            val cached = entryCache[pad.padId]
            if (blacklist.contains(pad.padId)) { // 拉图失败 / 无链接 / token 失败：直接回落，不重试
                fallbackPadCodes.add(pad.padCode)
                continue
            }
            // 已向服务端申请在途：避免重复申请，本次跳过
            if (pendingPadIds.contains(pad.padId)) {
                LoggerDebug.i(TAG, "token 申请在途，本次跳过 padCode=${pad.padCode}")
                continue
            }
            when {
                // The retry check precedes the cache check, so a pad whose load failed gets a new
                // token even while its cached one is still valid.
                retryCounts[pad.padId] == 1 -> refreshPadIds.add(pad) // 上次拉图失败，强制刷新 token
                // Example: a token requested at T expires at T+24h. It is reused only while more
                // than 5 minutes remain, that is, until about T+23h55m.
                cached != null && cached.isVertical == isVertical && cached.expireAt - now > TOKEN_CACHE_BUFFER_MS -> {
                    // padCode 变化时才同步，避免无意义重建对象
                    entries.add(if (cached.padCode == pad.padCode) cached else cached.copy(padCode = pad.padCode))
                }
                else -> appliedPadIds.add(pad) // 无缓存、方向不一致或 token 将过期，正常申请（不强制刷新）
            }
        }
        // Refresh requests are sent in their own batch because the endpoint takes the refresh flag
        // per call, not per pad.
        if (refreshPadIds.isNotEmpty()) requestChunks(refreshPadIds, true, isVertical, entries, fallbackPadCodes)
        if (appliedPadIds.isNotEmpty()) requestChunks(appliedPadIds, false, isVertical, entries, fallbackPadCodes)
        LoggerDebug.i(TAG, "fetchTokens 可拉图=${entries.map { it.padCode }} 回落=$fallbackPadCodes " +
            "(刷新申请=${refreshPadIds.size} 新申请=${appliedPadIds.size})")
        return FetchResult(entries, fallbackPadCodes)
    }

    // 按 100 分批调用批量 token 接口；refreshToken=true 表示拉图失败强制刷新，失败拉黑回落
    private suspend fun requestChunks(
        pads: List<PaasPad>,
        refreshToken: Boolean,
        isVertical: Boolean,
        entries: MutableList<PaasEntry>,
        fallbackPadCodes: MutableList<String>
    ) {
        // Example: 250 pads become three sequential calls of 100, 100 and 50 pads.
        for (chunk in pads.chunked(100)) {
            val padIds = chunk.joinToString(",") { it.padId }
            // Taken before the call, so the stored expiry errs early by the request's duration.
            val requestAt = System.currentTimeMillis()
            // Pads are marked pending across the call so that concurrent fetchTokens calls skip
            // them. The finally block unmarks them even on failure or cancellation.
            chunk.forEach { pendingPadIds.add(it.padId) }
            val tokens = try {
                requestTokens(padIds, refreshToken, isVertical)
            } finally {
                chunk.forEach { pendingPadIds.remove(it.padId) }
            }
            for (pad in chunk) {
                // A failed or timed-out call gives null tokens, so every pad in the chunk takes
                // the else branch and is blacklisted.
                val token = tokens?.firstOrNull { it.padId == pad.padId }
                val url = token?.screenshotUrl
                val tk = token?.screenshotToken
                if (!url.isNullOrEmpty() && !tk.isNullOrEmpty()) {
                    val entry = PaasEntry(pad.padId, pad.padCode, url, tk, isVertical, requestAt + TOKEN_VALID_MS)
                    entryCache[pad.padId] = entry
                    if (refreshToken) retryCounts[pad.padId] = 2 // 已是刷新后的 token，再次拉图失败即拉黑回落
                    entries.add(entry)
                } else { // token 或链接缺失：拉黑直接回落（仅影响当前云机）
                    blacklist.add(pad.padId)
                    retryCounts.remove(pad.padId)
                    entryCache.remove(pad.padId)
                    fallbackPadCodes.add(pad.padCode)
                }
            }
        }
    }

    // 带 15s 超时的批量 token 申请，超时/失败统一返回 null（调用方走回落地址兜底）。
    // 协程取消时 dispose 该请求。
    private suspend fun requestTokens(padIds: String, refreshToken: Boolean, isVertical: Boolean): List<PaasScreenshotTokenBean.TokenItem>? {
        LoggerDebug.i(TAG, "申请截图 token padIds=$padIds refreshToken=$refreshToken isVertical=$isVertical")
        // The timeout bounds the whole call; on expiry the inner coroutine is cancelled, which
        // disposes the subscription, and null is returned.
        val result = withTimeoutOrNull(REQUEST_TOKEN_TIMEOUT_MS) {
            suspendCancellableCoroutine<List<PaasScreenshotTokenBean.TokenItem>?> { cont ->
                val disposable = DataManager.paasScreenshotToken(padIds, refreshToken, isVertical)
                    .subscribeWith(object : BaseCommonRequestResult<PaasScreenshotTokenBean>(
                        null, PaasScreenshotTokenBean::class.java, false
                    ) {
                        override fun onSuccess(obj: PaasScreenshotTokenBean?) {
                            // A success with no resultInfo becomes an empty list, which blacklists
                            // each requested pad just as a failure would.
                            if (cont.isActive) cont.resume(obj?.resultInfo ?: emptyList())
                        }

                        override fun onError(code: Int, message: String?) {
                            LoggerDebug.e(TAG, "申请截图 token 失败 onError code=$code msg=$message")
                            if (cont.isActive) cont.resume(null)
                        }

                        override fun requestFail(code: Int, message: String?) {
                            LoggerDebug.e(TAG, "申请截图 token 失败 requestFail code=$code msg=$message")
                            if (cont.isActive) cont.resume(null)
                        }
                    })
                cont.invokeOnCancellation { disposable.dispose() }
            }
        }
        if (result == null) {
            LoggerDebug.e(TAG, "申请截图 token 无有效结果（失败或超时）padIds=$padIds")
        }
        return result
    }

    private const val TAG = "PaasScreenshotHelper"
    // token 有效 24h
    private const val TOKEN_VALID_MS = 24 * 60 * 60 * 1000L
    // 缓存到期前的 5min 余量，接近到期就提前重新申请，避免拿到马上失效的 token
    private const val TOKEN_CACHE_BUFFER_MS = 5 * 60 * 1000L
    /**
     * Bounds each batch token call made by requestTokens.
     */
    private const val REQUEST_TOKEN_TIMEOUT_MS = 15_000L
}
