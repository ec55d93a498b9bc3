/*
 * Keeps a process-wide registry of devices keyed by padCode, fetches their screenshots in rounds,
 * and hands each decoded bitmap to the listener registered for that device. requestBatch splits
 * the codes into two groups. Pads with a registered, non-blacklisted paasPadId go through
 * PaasPreloadHelper (tokens, then one fetch per pad). The rest go through dispatchBatch, to
 * either the batch endpoint or a throttled one-by-one loop, and PaaS pads without a token fall
 * back to that path. Every decoded bitmap sits briefly in resultCache so a listener that registers
 * late still gets it. A batch counter, bumped on each cancel, marks stale single-device results
 * and fallbacks, and tracked disposables and Jobs let cancelPending stop all in-flight work.
 */
package app.core

import android.graphics.Bitmap
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.device.bean.PadBatchScreenBean
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 统一的批量原截图管理器。
 *
 * 封装了：
 * - Listener 注册 / 注销
 * - 批量请求
 * - 结果缓存
 * - 结果分发（解码结果后调用 listener）
 *
 * PaaS 支持：
 * - register 时携带 paasPadId，表示该设备支持 PaaS 快截拉图
 * - requestBatch 时按 paasPadId 分流，支持 PaaS 的设备先拿 token 再拉图，其余走原有请求
 * - 同一设备若已有拉图在途（pendingFetchJobs）则跳过
 * - PaaS token 拿不到时，补发原截图请求作为兜底
 */
object BatchScreenManager {

    /** 单个设备的截图结果回调。 */
    interface ResultListener {
        /**
         * Results pass through the Main-dispatcher scope, except a cache hit in register, which
         * calls this synchronously on the registering thread.
         */
        fun onBitmapReady(padCode: String, bitmap: Bitmap)
    }

    /**
     * Holds one listener per padCode; registering the same padCode again replaces the earlier
     * listener.
     */
    private val listeners = ConcurrentHashMap<String, ResultListener>()
    /**
     * requestBatch reads only one value from this map, whichever the map yields first, and uses
     * true when no pad is registered.
     */
    private val verticalByPad = ConcurrentHashMap<String, Boolean>()
    /** padCode → paasPadId 映射。非空表示设备支持 PaaS 快截拉图。 */
    private val paasPadIds = ConcurrentHashMap<String, String>()

    /**
     * Each bitmap stays here for about 3 s: cacheResultAndNotify removes its own entry.
     */
    private val resultCache = ConcurrentHashMap<String, Bitmap>()
    /**
     * Holds the batch and single-device HTTP subscriptions plus the cancel hook of the
     * single-device loop; clear() disposes them and leaves the container usable for later adds.
     */
    private val requestDisposables = CompositeDisposable()

    /**
     * 当前批次 id。每次 [cancelBatchRequests] 自增，使在飞的单台兜底结果和
     * PaaS 拿不到 token 后的补发失效。
     */
    private val batchCounter = AtomicInteger(0)

    /** 在途的 PaaS 编排 Job（拿 token 及后续分发），[cancelPending] 时统一取消。 */
    private val pendingPaasJobs: MutableSet<Job> = ConcurrentHashMap.newKeySet()

    /** padCode → 正在进行的 PaaS 拉图 Job，用于去重（同设备已有拉图在途则跳过）。 */
    private val pendingFetchJobs = ConcurrentHashMap<String, Job>()

    /** 全局协程作用域（Main dispatcher，SupervisorJob 防止子 coroutine 异常影响其他消费者）。 */
    private val scope by lazy { CoroutineScope(Dispatchers.Main + SupervisorJob()) }

    /**
     * 注册设备，收到截图结果时回调 [listener]。
     *
     * @param paasPadId 非空表示该设备支持 PaaS 快截；null 或空表示走原有链路。
     */
    fun register(padCode: String, paasPadId: String?, isVertical: Boolean, listener: ResultListener) {
        LoggerDebug.i("BatchScreenManager", "register padCode=$padCode isVertical=$isVertical paasPadId=$paasPadId")
        // Listener, orientation and PaaS id are written before the cache check, so a later request
        // already sees this pad's settings.
        listeners[padCode] = listener
        verticalByPad[padCode] = isVertical
        // An empty id counts as absent; removing the old id means re-registering without one moves
        // the pad to the plain path.
        if (!paasPadId.isNullOrEmpty()) {
            paasPadIds[padCode] = paasPadId
        } else {
            paasPadIds.remove(padCode)
        }
        // 注册时检查内存缓存：如果之前请求已完成但 listener 未就绪，立即回调。
        resultCache[padCode]?.let { cached ->
            LoggerDebug.i("BatchScreenManager", "register 命中 resultCache，立即回调 padCode=$padCode")
            // This can fire before register returns, so the caller's listener must be ready to
            // receive it here.
            listener.onBitmapReady(padCode, cached)
        }
    }

    /**
     * 注销设备：移除 listener、方向与 paasPadId。
     * resultCache 不在注销时移除。
     */
    fun unregister(padCode: String) {
        LoggerDebug.i("BatchScreenManager", "unregister padCode=$padCode")
        // Results still in flight for this pad are cached but reach no listener once this entry is
        // gone.
        listeners.remove(padCode)
        verticalByPad.remove(padCode)
        paasPadIds.remove(padCode)
    }

    /**
     * 取消当前正在执行的一批截图请求，并使当前批次失效。
     */
    private fun cancelBatchRequests() {
        // The size check only decides whether to log.
        if (requestDisposables.size() > 0) {
            LoggerDebug.i("BatchScreenManager", "cancelBatchRequests: 取消飞行中的一批原截图请求")
        }
        // clear() rather than dispose(), so later requests can still be added to the same
        // composite.
        requestDisposables.clear()
        // 失效本轮 batch：在飞的单台兜底结果和 PaaS 补发都将被拦截
        batchCounter.incrementAndGet()
    }

    /**
     * 取消所有悬挂任务：在途原截图请求、PaaS 编排和在途 PaaS 拉图。
     */
    fun cancelPending() {
        // Cancelling the batch first bumps the counter, so any PaaS fallback still running fails
        // its batch check even before its Job is cancelled.
        cancelBatchRequests()
        val hasPending = pendingPaasJobs.isNotEmpty() || pendingFetchJobs.isNotEmpty()
        if (hasPending) {
            LoggerDebug.i(
                "BatchScreenManager",
                "cancelPending: 取消 PaaS 编排 ${pendingPaasJobs.size} 个、拉图 ${pendingFetchJobs.size} 个"
            )
        }
        // Job 完成时会通过 invokeOnCompletion 自行出表
        pendingPaasJobs.toList().forEach { it.cancel() }
        // Both loops iterate over copies, because completion handlers remove Jobs from these
        // collections while cancellation runs.
        pendingFetchJobs.values.toList().forEach { it.cancel() }
    }

    /**
     * 将一批 padCode 委托给管理器执行一次截图请求。
     * 按 paasPadId 分流：支持 PaaS 的走 PaaS 拿 token 拉图，其余走原有请求。
     */
    fun requestBatch(padCodes: List<String>) {
        // An empty list returns before cancelling, so the batch already in flight keeps running.
        if (padCodes.isEmpty()) {
            LoggerDebug.i("BatchScreenManager", "requestBatch: padCodes 为空，跳过请求")
            return
        }
        // 再入时丢弃在途批次
        cancelBatchRequests()
        // One orientation value is used for every pad in the round, PaaS and plain alike.
        val isVertical = verticalByPad.values.firstOrNull() ?: true

        // 分流：支持 PaaS 的走 PaaS，其余走原有
        val paasPads = mutableListOf<PaasPreloadHelper.PaasPad>()
        val plainPadCodes = mutableListOf<String>()

        for (padCode in padCodes) {
            val paasPadId = paasPadIds[padCode]
            // Blacklisted PaaS ids are routed to the plain group as if no id were registered.
            if (!paasPadId.isNullOrEmpty() && !PaasPreloadHelper.isBlacklisted(paasPadId)) {
                paasPads.add(PaasPreloadHelper.PaasPad(paasPadId, padCode))
            } else {
                plainPadCodes.add(padCode)
            }
        }

        // 原有链路
        dispatchBatch(plainPadCodes, isVertical)

        // PaaS 链路：先拿 token，再逐台拉图
        if (paasPads.isNotEmpty()) {
            // Runs after dispatchBatch, so on the single-device path the counter was already
            // bumped for the plain group and requestPaas captures that same value.
            requestPaas(paasPads, isVertical)
        }
    }

    /**
     * PaaS 链路：批量拿 token → 逐 padCode 拉图 → 进缓存 + 回调 listener。
     * 拿不到 token 的设备在本批仍为当前批次时补发原截图。
     */
    private fun requestPaas(paasPads: List<PaasPreloadHelper.PaasPad>, isVertical: Boolean) {
        // Captured right after requestBatch bumped the counter. For example, requestBatch sets it
        // to 5 and this captures 5; a cancelPending before the tokens arrive moves it to 6 and the
        // fallback is skipped.
        val batchId = batchCounter.get()
        val paasPadCodes = paasPads.map { it.padCode }
        LoggerDebug.i("BatchScreenManager", "requestPaas: PaaS=$paasPadCodes isVertical=$isVertical")

        // UNDISPATCHED runs the body on the caller's thread up to the first suspension inside
        // fetchTokens, so work starts before the Job is added to pendingPaasJobs.
        val job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            val result = PaasPreloadHelper.fetchTokens(paasPads, isVertical)
            val fallbackPadCodes = result.fallbackPadCodes

            for (entry in result.entries) {
                // Each pad's fetch is its own Job, deduplicated per padCode in launchPaasFetch.
                launchPaasFetch(entry)
            }
            if (fallbackPadCodes.isEmpty()) return@launch
            // 补发门控：本批未被取消才补发
            if (batchId == batchCounter.get()) {
                LoggerDebug.i("BatchScreenManager", "requestPaas: 拿不到 token，补发原截图 padCodes=$fallbackPadCodes")
                // reuseBatch keeps the id the plain group is already using. Bumping it here, say
                // from 6 to 7, would make the plain group's single-device results tagged 6 be
                // discarded.
                dispatchBatch(fallbackPadCodes, isVertical, reuseBatch = true)
            } else {
                LoggerDebug.i("BatchScreenManager", "requestPaas: 本批已被取代，回落设备随下一批普通组请求 padCodes=$fallbackPadCodes")
            }
        }
        pendingPaasJobs.add(job)
        // If the Job has already finished, the handler runs at once, so the set never keeps a
        // completed Job.
        job.invokeOnCompletion { pendingPaasJobs.remove(job) }
    }

    /**
     * 单台兜底：逐个发起单台截图请求，每个之间间隔 200ms。
     */
    private fun requestScreensIndividually(paasFallbackCodes: List<String>, isVertical: Boolean, batchId: Int) {
        // batchId is passed in rather than read, so every result from this loop is checked against
        // the round that started it.
        val total = paasFallbackCodes.size
        LoggerDebug.i("BatchScreenManager", "requestScreensIndividually: 单台兜底开启 batchId=$batchId，共 $total 台，频控 200ms/个，逐个分发")
        val job = scope.launch {
            paasFallbackCodes.forEachIndexed { index, padCode ->
                if (index > 0) {
                    // Spaces the requests out: with 5 pads, the last one starts about 800 ms after
                    // the first.
                    delay(200L)
                }
                LoggerDebug.i("BatchScreenManager", "单台兜底发起请求 (${index + 1}/$total) padCode=$padCode")
                // Each HTTP call joins requestDisposables, so cancelBatchRequests also drops
                // responses still in flight.
                requestDisposables.add(
                    DataManager.padScreen(padCode, isVertical).subscribeWith(object : HttpResultObserver() {
                        override fun onSuccess(result: String?) {
                            LoggerDebug.i("BatchScreenManager", "单台截图成功 padCode=$padCode url=$result")
                            // The batch check happens in handleSingleResult, after the response
                            // arrives.
                            handleSingleResult(padCode, result, batchId)
                        }
                        // Failures are only logged; the pad gets no bitmap in this round and there
                        // is no retry.
                        override fun onError(errorCode: Int, msg: String?) {
                            LoggerDebug.e("BatchScreenManager", "单台截图失败 onError padCode=$padCode code=$errorCode msg=$msg")
                        }
                        override fun requestFail(errorCode: Int, msg: String?) {
                            LoggerDebug.e("BatchScreenManager", "单台截图失败 requestFail padCode=$padCode code=$errorCode msg=$msg")
                        }
                    })
                )
            }
        }
        // 协程挂入 requestDisposables，随 cancelBatchRequests 一并取消
        requestDisposables.add(Disposables.fromAction { job.cancel() })
    }

    /**
     * plain 列表的分发：开关开启时走批量接口，否则逐台兜底。
     * [reuseBatch] 为真（PaaS 补发路径）时沿用当前批次 id，否则自增。
     */
    private fun dispatchBatch(plainPadCodes: List<String>, isVertical: Boolean, reuseBatch: Boolean = false) {
        if (plainPadCodes.isEmpty()) return
        // The flag is read on every dispatch and defaults to true, meaning the batch endpoint.
        // That path carries no batch id.
        val getBoolean2 = MmkvStore.getBoolean2("batch_screen_switch_config", true)
        if (getBoolean2) {
            requestBatchScreen(plainPadCodes, isVertical)
        } else {
            // Only the single-device path uses a batch id, so the counter is bumped only when a
            // fresh plain round starts this way.
            val batchId = if (reuseBatch) batchCounter.get() else batchCounter.incrementAndGet()
            requestScreensIndividually(plainPadCodes, isVertical,batchId)
        }
    }

    /**
     * 发起一条 PaaS 拉图任务：若同 padCode 已有拉图在途则跳过（去重），
     * 拉图完成后进缓存并分发（见 [cacheResultAndNotify]）。
     */
    private fun launchPaasFetch(entry: PaasPreloadHelper.PaasEntry) {
        val padCode = entry.padCode
        // 去重：同设备已有拉图在途则跳过
        val existing = pendingFetchJobs[padCode]
        // Only a still-active Job blocks a new one; a finished or cancelling fetch lets a new
        // fetch start for the pad.
        if (existing?.isActive == true) {
            LoggerDebug.i("BatchScreenManager", "PaaS 拉图在途，本次跳过 padCode=$padCode")
            return
        }
        // LAZY 启动：Job 必须先入表再开跑（见下）
        val job = scope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
            LoggerDebug.i("BatchScreenManager", "PaaS 开始拉图 padCode=$padCode")
            // A null bitmap ends the fetch silently, with no fallback to the plain path.
            val bitmap = PaasPreloadHelper.loadBitmap(entry)
            if (bitmap == null) {
                LoggerDebug.i("BatchScreenManager", "PaaS 拉图失败，跳过 padCode=$padCode")
                return@launch
            }
            cacheResultAndNotify(padCode, bitmap)
        }
        // 先入表再起飞：若 start() 后再放入表，拉图可能先完成并出表，表中留下已结束的 Job
        pendingFetchJobs[padCode] = job
        // Removes the pair only if it still matches, so an old Job finishing after a replacement
        // was stored leaves the newer entry in place.
        job.invokeOnCompletion { pendingFetchJobs.remove(padCode, job) }
        job.start()
    }

    /**
     * 单个设备结果的分发：写入缓存（3 秒后移除），命中 listener 则即时回调。
     */
    private fun cacheResultAndNotify(padCode: String, bitmap: Bitmap) {
        // Overwrites any earlier bitmap for the pad; register serves this value to late listeners.
        resultCache[padCode] = bitmap
        // remove(key, value) 条件删除防止误删期间写入的新 bitmap
        scope.launch {
            delay(3000L)
            // Bitmap A cached at t=0 and B at t=1: A's timer at t=3 finds B and keeps it, and B's
            // own timer removes it at t=4.
            if (resultCache.remove(padCode, bitmap)) {
                LoggerDebug.i("BatchScreenManager", "resultCache 条目 TTL 到期，移除 padCode=$padCode")
            }
        }
        // 在协程中读取最新的 listener
        scope.launch {
            // Reading the listener at dispatch time means an unregister between decode and
            // dispatch suppresses the callback.
            val currentListener = listeners[padCode]
            if (currentListener != null) {
                LoggerDebug.i("BatchScreenManager", "分发截图结果 padCode=$padCode")
                currentListener.onBitmapReady(padCode, bitmap)
            } else {
                LoggerDebug.i("BatchScreenManager", "listener 已注销（item 已回收），结果仅写入缓存 padCode=$padCode")
            }
        }
    }

    /**
     * 调用后端批量截图接口，并将结果委托给 [handleBatchResults] 进行解析和分发。
     */
    private fun requestBatchScreen(padCodes: List<String>, isVertical: Boolean) {
        // The endpoint takes all codes as one comma-separated string.
        val padCodesStr = padCodes.joinToString(",")
        LoggerDebug.i("BatchScreenManager", "requestBatchScreen: padCodesStr=$padCodesStr isVertical=$isVertical")
        requestDisposables.add(
            DataManager.batchScreen(padCodesStr, isVertical).subscribeWith(object : BaseCommonRequestResult<PadBatchScreenBean>(null, PadBatchScreenBean::class.java, false) {
                override fun onSuccess(bean: PadBatchScreenBean?) {
                    // A null bean or missing list becomes empty, so handleBatchResults has nothing
                    // to download.
                    val padResultList = bean?.resultInfo?.padResultList ?: emptyList()
                    LoggerDebug.i("BatchScreenManager", "批量截图请求成功，结果数量=${padResultList.size}")
                    handleBatchResults(padResultList)
                }

                override fun onError(code: Int, msg: String?) {
                    LoggerDebug.e("BatchScreenManager", "批量截图请求失败 onError code=$code msg=$msg")
                }

                override fun requestFail(code: Int, msg: String?) {
                    LoggerDebug.e("BatchScreenManager", "批量截图请求失败 requestFail code=$code msg=$msg")
                }
            })
        )
    }

    /**
     * 解析批量截图结果，将每个设备的 URL 转换为 Bitmap 并缓存。
     * 若对应设备的 listener 已注册，则分发结果。
     * 每条缓存 3 秒后移除（见 [cacheResultAndNotify]）。
     */
    private fun handleBatchResults(padResultList: List<PadBatchScreenBean.PadResult>) {
        for (item in padResultList) {
            val padCode = item.padCode
            val url = item.url
            if (padCode.isNullOrEmpty() || url.isNullOrEmpty()) {
                LoggerDebug.i("BatchScreenManager", "跳过空 padCode 或 url：padCode=$padCode")
                continue
            }

            // IO 线程下载图片并解码 Bitmap，成功后进缓存并分发
            val job = scope.launch(Dispatchers.IO) {
                LoggerDebug.i("BatchScreenManager", "开始解码 padCode=$padCode url=$url")
                // Download and decode run on the IO dispatcher; a null result skips only this pad.
                val bitmap = BitmapDownloader.downloadBitmap(url)
                if (bitmap == null) {
                    LoggerDebug.i("BatchScreenManager", "Bitmap 解码失败，跳过 padCode=$padCode")
                    return@launch
                }
                if (!isActive) return@launch

                // Caches with a per-entry timer and posts the listener callback to Main.
                cacheResultAndNotify(padCode, bitmap)
            }
            requestDisposables.add(Disposables.fromAction { job.cancel() })
        }
    }

    /**
     * 处理单个 padCode 的单台截图结果：url 为空或批次已被取消则丢弃，
     * 否则解码后写入缓存并分发给已注册的 listener。
     */
    private fun handleSingleResult(padCode: String, url: String?, batchId: Int) {
        // An empty url is dropped before the batch check, without logging its batch.
        if (url.isNullOrEmpty()) {
            LoggerDebug.i("BatchScreenManager", "单台截图 url 为空，跳过分发 padCode=$padCode")
            return
        }
        // 代际门：本批已被取消则丢弃结果
        if (batchId != batchCounter.get()) {
            LoggerDebug.i("BatchScreenManager", "单台兜底批次已取消（代际不匹配），丢弃结果 padCode=$padCode batchId=$batchId")
            return
        }
        // Wrapping the url in a PadResult reuses the shared decode path, which caches with a
        // per-entry timer.
        handlePadResult(PadBatchScreenBean.PadResult(padCode, url))
    }

    /**
     * Handles a single device's result, used by the single-device path: it downloads on IO and
     * then goes through cacheResultAndNotify.
     */
    private fun handlePadResult(padResult: PadBatchScreenBean.PadResult) {
        val padCode = padResult.padCode
        val url = padResult.url
        if (padCode.isNullOrEmpty() || url.isNullOrEmpty()) {
            LoggerDebug.i("BatchScreenManager", "跳过空 padCode 或 url：padCode=$padCode")
            return
        }

        // IO 线程下载图片并解码 Bitmap，成功后进缓存并分发
        val job = scope.launch(Dispatchers.IO) {
            LoggerDebug.i("BatchScreenManager", "开始解码 padCode=$padCode url=$url")
            // A failed download leaves any earlier cached bitmap for the pad untouched.
            val bitmap = BitmapDownloader.downloadBitmap(url)
            if (bitmap == null) {
                LoggerDebug.i("BatchScreenManager", "Bitmap 解码失败，跳过 padCode=$padCode")
                return@launch
            }
            if (!isActive) return@launch
            // Called from the IO thread; the cache write happens there and the listener callback
            // is posted to Main.
            cacheResultAndNotify(padCode, bitmap)
        }
        requestDisposables.add(Disposables.fromAction { job.cancel() })
    }

}
