/*
 * Manages rewarded ads as a single shared instance, pairing a cache of AdMobRewardAdPlayer objects
 * keyed by posKey with a one-time Google Mobile Ads startup. load hands a request to a cached
 * player, keeps a preload in the cache, or creates a new player, and the first preload starts a
 * sweep that drops entries older than 60 minutes. whenInitialized, runWhenReady and initAds all
 * lead into one initialization run, guarded by lock, initStarted and initDone. completeInit
 * releases the queued callbacks on the Main scope when the SDK answers, when an error is thrown,
 * or after 5 seconds, whichever comes first.
 */
package app.core

import android.app.Activity
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.config.BriviTorConfigManager
import com.android.basecomp.extension.booleanOrDefault
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.AdapterStatus
import com.brivitor.ads.bean.AdsRequestBean
import com.brivitor.aop.util.LoggerDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class RewardAdsManager private constructor() : AdPlayer {
    /**
     * Holds callbacks queued while initialization is still running; it is guarded by lock and
     * drained by completeInit.
     */
    private val pendingCallbacks = mutableListOf<() -> Unit>()
    private val lock = Any()
    /**
     * Built lazily on the Main dispatcher with a SupervisorJob, so one failing child coroutine
     * does not cancel the sweep or other callbacks.
     */
    private val scope by lazy {
        createScope()
    }
    override fun prepare() {}
    /**
     * Holds preloaded players keyed by posKey; only players created with needPlayImmediately false
     * are stored here.
     */
    private val preloadedAds = mutableMapOf<String, AdMobRewardAdPlayer>()
    override fun load(
        activity: Activity,
        adsRequestBean: AdsRequestBean,
        callback: AdCallback?,
        needPlayImmediately: Boolean
    ) {


        // For a preload request, cached players for any other posKey are recycled and removed, so
        // only the requested key can survive. For example, keys {A, B} with a request for A leave
        // only A. Play requests skip this pruning.
        if (!needPlayImmediately && preloadedAds.isNotEmpty()) {
            val needRemoveKeys = mutableListOf<String>()
            preloadedAds.keys.forEach {
                if (it != adsRequestBean.posKey) {
                    needRemoveKeys.add(it)
                }
            }
            needRemoveKeys.forEach {
                LoggerDebug.i(ADS_TAG, "缓存中存在不同posKey的广告数据，移除: $it")
                preloadedAds.remove(it)?.recycle()
            }
        }
        // The entry is taken out first and is put back only on the preload branch, so a play
        // request uses it up.
        var cacheEntity = preloadedAds.remove(adsRequestBean.posKey)
        LoggerDebug.i(ADS_TAG, "从预加载里面获取数据 cacheEntity: $adsRequestBean")
        // A missing entry gives a null flag, and booleanOrDefault turns that into a default. A
        // player marked adLoadFailed is dropped and treated as a cache miss.
        if (cacheEntity?.isAdLoadFailed().booleanOrDefault()) {
            LoggerDebug.i(ADS_TAG, "从预加载失败的，去掉，当做没有预加载处理")
            cacheEntity = null
        }
        if (cacheEntity != null) {
            if (needPlayImmediately) {
                LoggerDebug.i(ADS_TAG, "存在可用预加载数据，需要播放，更新数据")
                // A play request reuses the cached player and passes it the new callback and
                // request instead of loading again.
                cacheEntity.updatePlayInfo(
                    listener = callback,
                    needPlayImmediately = needPlayImmediately,
                    adsRequestBean = adsRequestBean
                )
            } else {
                LoggerDebug.i(ADS_TAG, "存在可用预加载数据，还是需要预加载，不处理，恢复之前的")
                preloadedAds[adsRequestBean.posKey] = cacheEntity
            }
        } else {
            LoggerDebug.i(ADS_TAG, "不在预加载列表，判断是要立刻播放，还是要预加载")
            // A new player is always loaded, but only a preload is kept in the cache; a play
            // request's player is not stored here.
            val newAdsCacheEntity = AdMobRewardAdPlayer()
            newAdsCacheEntity.load(activity, adsRequestBean, callback, needPlayImmediately)
            if (!needPlayImmediately) {
                LoggerDebug.i(ADS_TAG, "需要预加载，开启预加载并加入缓存")
                preloadedAds[adsRequestBean.posKey] = newAdsCacheEntity
                startCacheSweep()
            }
        }
    }

    override fun recycle() {
    }

    /**
     * firstCheckPending lives in the companion, so the sweep starts at most once per process and
     * later calls do nothing.
     */
    private fun startCacheSweep() {
        if (firstCheckPending) {//逻辑闭锁，控制并发
            LoggerDebug.i(ADS_TAG, "开始轮询检测预加载广告是否还生效--1分钟遍历检测一次")
            firstCheckPending = false
            scope.launch {
                // With Int.MAX_VALUE rounds of one minute each, the loop runs for as long as the
                // scope lives.
                val loopCount = Int.MAX_VALUE
                var currentLoop = 0
                delay(1000 * 60)
                do {
                    val needRemoveKeys = mutableListOf<String>()
                    preloadedAds.forEach {
                        // An entry expires when its createTime is at least 3,600,000 ms (60
                        // minutes) away from now. Because of abs, an entry whose createTime lies
                        // that far in the future also expires.
                        if (abs(System.currentTimeMillis() - it.value.createTime) >= 1000 * 60 * 60) {//超过60分钟，去掉
                            needRemoveKeys.add(it.key)
                        }
                    }
                    needRemoveKeys.forEach {
                        preloadedAds.remove(it)?.recycle()
                    }
                    if (++currentLoop >= loopCount) break
                    delay(1000 * 60)
                } while (true)
            }
        }
    }

    companion object {
        private const val ADS_TAG = "AdsRewardPlay"

        /**
         * Set by the first whenInitialized call, which thereby takes on the job of starting
         * initialization.
         */
        @Volatile
        private var initStarted: Boolean = false

        /**
         * Set to true in completeInit and never reset, so later callers can skip the lock.
         */
        @Volatile
        private var initDone: Boolean = false

        @Volatile
        private var firstCheckPending = true

        @Volatile
        private var instance: RewardAdsManager? = null

        /**
         * Uses double-checked locking: instance is volatile and read without the lock, and the
         * synchronized block creates it only if it is still null.
         */
        @JvmStatic
        fun getOrCreate(): RewardAdsManager = instance ?: synchronized(this) {
            instance ?: RewardAdsManager().also { instance = it }
        }
    }

    fun whenInitialized(callback: (() -> Unit)?) {
        // Takes a fast path without the lock; the callback still runs later on the Main scope
        // rather than inline.
        if (initDone) {
            callback?.let { scope.launch { it() } }
            return
        }
        var starBegin = false
        synchronized(lock) {
            // Checks again under the lock, because completeInit may have finished between the
            // first check and this one.
            if (initDone) {
                callback?.let { this.scope.launch { it() } }
                return
            }

            if (callback != null) pendingCallbacks.add(callback)
            // Only the first caller finds initStarted false and goes on to start initialization;
            // every other caller has only queued its callback.
            starBegin = !initStarted
            if (starBegin) initStarted = true
        }
        if (!starBegin) return
        //主动确认是否回调
        this.scope.launch {
            // If the SDK has not answered within 5 seconds, initialization is treated as complete
            // so queued loads are not blocked.
            delay(5000)
            if (!initDone) {
                LoggerDebug.i(ADS_TAG, "广告初始化--超过 5s 未回调，按就绪兜底放行 load")
                // 兜底：超时按就绪处理，立即放行 load
                completeInit()
            }
        }
        LoggerDebug.i(ADS_TAG, "广告开始初始化--initMobileAdsForGoogle")
        BackgroundTaskExecutor.execute {
            try {
                val startMobileAdsInitTime = System.currentTimeMillis()
                // The listener logs each adapter's state, then calls completeInit whether or not
                // any adapter is READY.
                MobileAds.initialize(AppStartHelper.application) { initializationStatus ->
                    val statuses = initializationStatus.adapterStatusMap
                    if (statuses != null) {
                        for ((statusKey, status) in statuses) {
                            LoggerDebug.i(
                                ADS_TAG,
                                "广告初始化--AdapterStatus key: $statusKey value: $status"
                            )
                            when (status.initializationState) {
                                AdapterStatus.State.READY -> {
                                    LoggerDebug.i(
                                        ADS_TAG,
                                        "广告初始化--AdapterStatus ready value: #"
                                    )
                                }

                                else -> {
                                    LoggerDebug.i(
                                        ADS_TAG,
                                        "广告初始化--AdapterStatus not ready, state=${status.initializationState}, desc=${status.description}, latency=${status.latency}"
                                    )
                                }
                            }
                        }
                    }
                    LoggerDebug.i(
                        ADS_TAG,
                        "消耗时间： ${System.currentTimeMillis() - startMobileAdsInitTime}"
                    )
                    completeInit()
                }
            } catch (e: Throwable) {
                LoggerDebug.i(ADS_TAG, "广告初始化--failed init throwable: $e")
                // A thrown error also completes initialization, so waiting callbacks are released
                // even when startup fails.
                completeInit()
            }
        }
    }

    /**
     * 统一的“可安全 load 广告”的入口。
     * - 以 `config_ads_pre_init_switch_v2` 为准：ON → 直接放行；
     * - OFF → 等待初始化完成（initDone）状态再放行。
     */
    fun runWhenReady(onReady: () -> Unit) {
        // When the switch is on, onReady runs at once on the caller's thread, without waiting for
        // initialization.
        if (isPreInitEnabled()) {
            LoggerDebug.i(ADS_TAG, "广告加载--预初始化开关开启，直接放行 load，不等待初始化完成")
            onReady()
        } else {
            whenInitialized(onReady)
        }
    }

    fun shouldPreload(): Boolean {
        val switchOn = isPreInitEnabled()
        // Returns true only while the switch is off and initialization has not yet completed.
        return !switchOn && !initDone
    }

    private fun createScope(): CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun initAds() {
        // 使用 callback = null 触发初始化逻辑（幂等保护会避免重复初始化）
        whenInitialized(null)
    }

    /**
     * Reads the remote value with default "0"; only "1", compared without regard to case, turns
     * the switch on.
     */
    fun isPreInitEnabled(): Boolean =
        BriviTorConfigManager.getInstance().getConfig(
            "config_ads_pre_init_switch_v2", "0"
        ).equals("1", true)

    /**
     * This can run twice, once from the timeout and once from the SDK. The second run finds
     * pendingCallbacks already drained and returns early.
     */
    private fun completeInit() {
        initDone = true
        // Callbacks are copied under the lock and run outside it, so none of them runs while lock
        // is held.
        val list = mutableListOf<() -> Unit>()
        synchronized(lock) {
            list.addAll(pendingCallbacks)
            pendingCallbacks.clear()
        }
        if (list.isEmpty()) return
        this.scope.launch {
            for (cb in list) {
                // Each callback runs in its own try, so an exception in one does not stop the
                // rest.
                try {
                    cb()
                } catch (t: Throwable) {
                    LoggerDebug.i(ADS_TAG, "init 完成回调执行异常: $t")
                }
            }
        }
    }
}
