/*
 * Fetches ad platform settings for each welfare ad position, keeps them in memory, turns them into
 * ad requests, and preloads or shows rewarded ads. preloadAll or fetchAdConfig sends an
 * asynchronous request per position key, and AdConfigCallback writes the first returned platform
 * entry into adPlatformCache. The getRequestForPos methods read that cache and pass the entry
 * through buildRequestBean. Callers then hand the bean to cacheTaskAds for a silent preload or to
 * playTaskAds to show it. Until a fetch for a key has succeeded, its getRequestForPos method
 * returns null, so the fetch must come first.
 */
package app.core

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.android.basecomp.channel.ChannelManager
import com.android.basecomp.config.BriviTorConfigManager
import com.android.basecomp.extension.observeLifecycleEventOnce
import com.android.basecomp.extension.intOrDefault
import com.android.basecomp.extension.stringOrDefault
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.ads.R
import com.brivitor.ads.bean.AdConfig
import com.brivitor.ads.bean.AdPlatformInfo
import com.brivitor.ads.bean.AdsConfigBean
import com.brivitor.ads.bean.AdsRequestBean
import com.brivitor.ads.bean.AdsResultBean
import com.brivitor.aop.util.LoggerDebug

//福利中心对广告的相关处理类；包括广告数据的请求，传入解析，获取和播放
object WelfareAdvertManager {

    private const val TAG = "WelfareAdvertManager"

    //按广告位缓存接口返回的广告平台数据
    private val adPlatformCache: MutableMap<String, AdPlatformInfo> = mutableMapOf()

    /**
     * 根据 AdPlatformInfo 构造 AdsRequestBean
     * @param advertId 广告位 ID
     * @param customData 广告的 customData（调用方可传可不传，默认为空）
     */
    fun buildRequestBean(
        platform: AdPlatformInfo,
        advertId: String,
        customData: String = ""
    ): AdsRequestBean? {
        // 1. 根据平台字段判断用哪家 SDK
        val adsType = when {
            // The platform field is tested in the order Google, Pangle, Unity, and the first match
            // wins. Any other platform returns null instead of a bean, so every caller must handle
            // a missing request.
            AdConfig.isGoogle(platform.advertisePlatform) -> AdsPlatform.GOOGLE_ADS
            AdConfig.isPangle(platform.advertisePlatform) -> AdsPlatform.PANGLE_ADS
            AdConfig.isUnity(platform.advertisePlatform) -> AdsPlatform.UNITY_ADS
            else -> return null
        }
        // 2. 构造请求 Bean
        return AdsRequestBean().apply {
            this.adsType = adsType
            this.posKey = advertId
            // The user id and language are read when the bean is built, not when the config was
            // fetched, so a bean built before login carries the session value of that moment.
            userId = UserSessionManager.getInstance().userId
            language = DeviceInfo.getLanguage()
            adPlatform = platform
            thirdAppId = platform.thirdAppId
            thirdPosId = platform.thirdPosId
            extraData = platform.extraData
            // adConfigId is copied as text, while type is always the fixed string "1" whatever the
            // platform.
            this.adConfigId = platform.adConfigId.toString()
            this.type = "1"
            this.customData = customData
        }
    }

    /**
     * 预加载任务广告
     * 对广告进行预加载，
     * cacheTaskAds(),不传回调，是完全静默操作
     */
    fun cacheTaskAds(activity: Activity?, bean: AdsRequestBean?) {
        // When the rule_advert_cache switch is off, the method does nothing after this log, even
        // if bean is non-null.
        LoggerDebug.i(TAG, "cacheTaskAds--adsRequestBean: $bean")
        // 动态开关：开启时才预加载
        if (MmkvStore.getBoolean3("rule_advert_cache")) {
            if (bean != null) {
                // No callback is passed here, so a preload that fails or loads is never reported
                // back to the caller.
                AdsManager.getInstance().initAds(activity, bean, null, false)
                return
            } else {
                LoggerDebug.i(TAG, "cacheTaskAds--广告预加载数据为空")
                return
            }
        }
    }

    /**
     * 播放广告
     *
     * @param activity FragmentActivity
     * @param bean     请求的数据
     * @param onFinish 广告播放完成回调
     * @param onResult 上报结果回调
     *
     * function 此方法是播放广告的方法；传入activity广告依赖的对象
     *
     * interface AdCallback
     *
     */
    // 播放任务广告；这个方法是真正用来展示广告的方法，提供没有结果的播放，当用户完成广告观看时，根据rewardCode来判断某个功能点
    fun playTaskAds(
        activity: FragmentActivity?,
        bean: AdsRequestBean?,
        rewardCode: Int,
        onFinish: (() -> Unit)?,
        onResult: ((rewardCode: Int, adType: String?) -> Unit)?,
    ) {
        // Both a live activity and a request are required. A null bean is what getRequestForPos
        // returns when no config was cached.
        if (activity != null && bean != null) {
            LoggerDebug.i(TAG, "playTaskAds adsRequestBean: $bean")
            // 关键点 true 前台展示广告；false 就是预加载
            AdsManager.getInstance().initAds(activity, bean, AdRewardCallback(activity,onFinish,onResult,rewardCode), true)
        } else {
            // When activity is null, getString is never called, so the toast receives null rather
            // than the no-ad message.
            ToastUtils.showToastSafely(activity?.getString(R.string.basecomp_ad_no_available))
            LoggerDebug.i(TAG, "playTaskAds--没有从接口里面获取到广告数据")
        }
    }

    /**
     * The cache key and the key passed to buildRequestBean are the same channel-dependent value.
     * For example, on a global package both are "21". Only a fetch made with that exact key can be
     * found here.
     */
    fun getRequestForPos20(): AdsRequestBean? =
        adPlatformCache[getPosKey20()]?.let { buildRequestBean(it, getPosKey20()) }

    fun getRequestForPos16(): AdsRequestBean? =
        adPlatformCache[getPosKey16()]?.let { buildRequestBean(it, getPosKey16()) }

    fun getRequestForPos18(): AdsRequestBean? =
        adPlatformCache[getPosKey18()]?.let { buildRequestBean(it, getPosKey18()) }

    fun getRequestForPos14(): AdsRequestBean? =
        adPlatformCache[getPosKey14()]?.let { buildRequestBean(it, getPosKey14()) }

    /**
     * 统一管理所有广告 ID
     */
    const val POS_REQUEST_20: String = "20"
    const val POS_REQUEST_21: String = "21"
    const val POS_REQUEST_16: String = "16"
    const val POS_REQUEST_17: String = "17"
    const val POS_REQUEST_18: String = "18"
    const val POS_REQUEST_19: String = "19"
    const val POS_REQUEST_14: String = "14"
    const val POS_REQUEST_15: String = "15"

    /**
     * A global package uses the odd-numbered position and every other channel uses the even one.
     * For example, getPosKey20 gives "21" on a global package and "20" otherwise.
     */
    fun getPosKey20(): String = if (ChannelManager.getInstance().isGlobalPackage()) POS_REQUEST_21 else POS_REQUEST_20

    fun getPosKey18(): String = if (ChannelManager.getInstance().isGlobalPackage()) POS_REQUEST_19 else POS_REQUEST_18

    fun getPosKey16(): String = if (ChannelManager.getInstance().isGlobalPackage()) POS_REQUEST_17 else POS_REQUEST_16

    fun getPosKey14(): String = if (ChannelManager.getInstance().isGlobalPackage()) POS_REQUEST_15 else POS_REQUEST_14

    // ---------------- API 请求部分 ----------------
    fun preloadAll() {
        // The switch is on only when the config value equals "1", ignoring case. A missing value
        // falls back to "0", which keeps SDK pre-initialisation off.
        val enableInit = BriviTorConfigManager.getInstance()
            .getConfig("config_ads_pre_init_switch_v2", "0")
            .equals("1", ignoreCase = true)
        if (enableInit) {
            LoggerDebug.i(TAG, "preloadAll--广告预初始化开关开启，提前初始化 AdMob SDK")
            RewardAdsManager.getOrCreate().initAds()
        }

        // Each key is fetched independently and without waiting, so the cache fills in whatever
        // order the responses arrive.
        val codes = AdPosKeyProvider.getWelfarePosKeys()
        for (code in codes) {
            fetchAdConfig(code)
        }
    }

    /**
     * 拉取广告平台数据
     * @param posKey 广告位
     */
    fun fetchAdConfig(posKey: String) {
        AppLogger.info(TAG, "请求接口数据 fetchAdConfig posKey=$posKey")
        DataManager.getAdPlatformInfo(posKey).subscribe(AdConfigCallback(posKey,AdsConfigBean::class.java))
    }
    /**
     * Results are stored in adPlatformCache under the posKey given to the constructor. An entry is
     * overwritten by a later success and is never removed by this object.
     */
    class AdConfigCallback(private val posKey: String, clazz: Class<AdsConfigBean> ) : BaseCommonRequestResult<AdsConfigBean>(clazz, false) {
        override fun onSuccess(bean: AdsConfigBean?) {
            // Only the first adInfo is kept. An empty or missing list leaves any earlier entry for
            // this key in place.
            val adInfo = bean?.resultInfo?.adInfos?.firstOrNull()
            AppLogger.info(TAG, "fetchAdConfig success posKey=$posKey adInfo=$adInfo")
            if (adInfo != null) {
                adPlatformCache[posKey] = adInfo
            }
        }
        /**
         * Errors and failed requests are only logged, so a key that never succeeds keeps returning
         * null from its getRequestForPos method.
         */
        override fun onError(code: Int, msg: String?) {
            AppLogger.error(TAG, "fetchAdConfig onError posKey=$posKey code=$code msg=$msg")
        }
        override fun requestFail(code: Int, msg: String?) {
            AppLogger.error(TAG, "fetchAdConfig requestFail posKey=$posKey code=$code msg=$msg")
        }
    }
    /**
     * Relays ad events for one playTaskAds call. Only a reward and a close reach the caller or the
     * user; the other events are just logged.
     */
    class AdRewardCallback(
        private val activity: FragmentActivity,
        private val onFinish: (() -> Unit)?,
        private val onResult: ((rewardCode: Int, adType: String?) -> Unit)?,
        private val rewardCode: Int
        ):AdCallback{
        override fun onAdsLoaded() {
            LoggerDebug.i(TAG, "onAdsLoaded")
        }
        override fun onAdsCompleted() {
            LoggerDebug.i(TAG, "onAdsCompleted")
        }

        override fun onRewarded(rewardItem: AdsResultBean?) {
            LoggerDebug.i(TAG, "onRewarded rewardItem: $rewardItem")
            // If the activity is no longer alive, neither onResult nor onFinish is called for this
            // reward.
            if (!ActivityStateUtils.isActivityAlive(activity)) return
            // The reward report waits until the activity next reaches ON_RESUME, while onFinish
            // below runs at once. onFinish therefore always happens before onResult.
            activity.lifecycle.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
                reportRewardResult(onResult, rewardCode, rewardItem)
            }
            onFinish?.invoke()
        }

        override fun onRewardedFail(code: Int, msg: String?) {
            LoggerDebug.i(TAG, "onRewardedFail")
        }

        override fun onAdsFailedToLoad(code: Int) {
            LoggerDebug.i(TAG, "onAdsFailedToLoad code: $code")
        }

        override fun onPlayFail(code: Int) {
            LoggerDebug.i(TAG, "onPlayFail code: $code")
        }

        override fun onInitResult(isSuccess: Boolean) {
            LoggerDebug.i(TAG, "onInitResult isSuccess: $isSuccess")
        }

        override fun onAdsClosed() {
            LoggerDebug.i(TAG, "onInitResult onAdsClosed")
            // The interrupted toast is scheduled on every close, with no check of whether a reward
            // was given earlier.
            if (!ActivityStateUtils.isActivityAlive(activity)) return
            activity.lifecycle.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
                showInterruptedToast(activity)
            }
        }
        private fun reportRewardResult(
            onResult: ((Int, String?) -> Unit)?,
            rewardCode: Int,
            rewardItem: AdsResultBean?
        ) {
            // adType is passed through stringOrDefault, so onResult receives that default rather
            // than a plain null when the reward item or its type is missing.
            onResult?.invoke(
                rewardCode.intOrDefault(),
                rewardItem?.adType.stringOrDefault()
            )
        }
        private fun showInterruptedToast(activity: FragmentActivity) {
            ToastUtils.showToastSafely(activity.getString(R.string.basecomp_ad_watch_interrupted))
        }
    }
}
