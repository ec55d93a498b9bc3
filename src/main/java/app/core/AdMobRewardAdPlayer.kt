/*
 * Loads and shows one AdMob rewarded video, driving loading, retry and failure dialogs and
 * reporting each stage to an AdCallback. load stores the activity, request and listener, stamps a
 * fresh uuid, and shows a countdown dialog. After the ads manager is ready, it calls
 * RewardedAd.load with the nested load callback. On success that callback attaches server-side
 * verification data and a full-screen callback, and plays at once if asked. On failure it offers
 * one retry dialog, then a failed dialog. During playback the paid event fills revenue data, which
 * goes into the verification payload and is posted to the backend once the reward is earned.
 */
package app.core

import android.app.Activity
import android.text.TextUtils
import com.android.basecomp.extension.booleanOrDefault
import com.android.basecomp.extension.intOrDefault
import com.android.basecomp.extension.stringOrDefault
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.android.baselibrary.bean.BaseBean
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.brivitor.ads.bean.AdsRequestBean
import com.brivitor.ads.bean.AdsResultBean
import com.brivitor.ads.dialog.AdsLoadFailedDialog
import com.brivitor.ads.dialog.AdsRefreshRetryDialog
import com.brivitor.ads.dialog.AdsVideoLoadingDialog
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.aop.util.LoggerDebug
import java.util.UUID

/**
 * 激励广告播放器 - AdMob 版本
 */
class AdMobRewardAdPlayer : AdPlayer {


    
    /**
     * Loaded ad, set only in onAdLoaded. Null means nothing can be shown, which isAdLoaded and
     * play rely on. It is cleared by clearAd, after dismissal and after a show error.
     */
    private var rewardedAd: RewardedAd? = null
    
    /**
     * Request built just before each RewardedAd.load and kept only until clearAd.
     */
    private var adRequest: AdRequest? = null
    
    /**
     * Activity from the last accepted load. It hosts the dialogs, shows the ad and supplies the
     * AppsFlyer id, and its liveness is checked before each of these.
     */
    private var activity: Activity? = null
    
    /**
     * Request of the last accepted load. Its uuid is overwritten on every load and later becomes
     * adViewId in the verification and revenue data.
     */
    private var requestBean: AdsRequestBean? = null
    
    private var listener: AdCallback? = null
    
    /**
     * When true, the load callback plays as soon as the ad arrives, and the loading, retry and
     * failed dialogs may appear. When false, the ad is only preloaded until updatePlayInfo sets
     * it.
     */
    private var needPlayImmediately = false
    
    /**
     * Countdown dialog, dismissed by both load outcomes and when init finishes after the activity
     * died.
     */
    private var loadingDialog: AdsVideoLoadingDialog? = null
    
    /**
     * Retry dialog. While it is showing, a load result neither auto-plays nor opens another
     * dialog.
     */
    private var refreshRetryDialog: AdsRefreshRetryDialog? = null
    
    /**
     * Set once the retry dialog has been shown. After that, both countdown end and load failure
     * show the failed dialog instead of a retry.
     */
    private var showRefreshRetry = false
    
    /**
     * Set by the retry close button, a second countdown end or recycle. Once set, a later
     * successful load discards its ad and a failed load shows no dialog.
     */
    private var stopLoading = false
    
    /**
     * Set in onAdFailedToLoad. The retry dialog's refresh button uses it to reload instead of
     * playing or waiting.
     */
    private var adLoadFailed = false
    
    /**
     * Holds the start timestamp while loading, then onAdLoaded replaces it with the elapsed
     * milliseconds.
     */
    private var loadStartTime: Long = 0
    
    /**
     * 标记用户是否已获得奖励（用于区分"播放完成"和"中途关闭"）。
     *
     * 每次 load 时重置为 false，onUserEarnedReward 中设为 true，
     * 在 onAdDismissedFullScreenContent 中检查该标志。
     */
    private var rewardGranted = false
    
    /**
     * AdMob 收益上报数据。
     * 由 onAdPaid 回调填充，在用户获得奖励时上报到后端。
     */
    private var reportBean: AdSsvCustomData? = null
    
    private val tag = "AdsRewardPlay"
    
    /**
     * Resolved from the request on each load. It is used for the SDK load and every log event.
     */
    private var adUnitId = ""

    /**
     * Builds the JSON used as server-side verification custom data: request identity fields, plus
     * revenue fields from the latest paid event if one arrived. Returns an empty string when no
     * request is stored. An empty or null customData becomes an empty string.
     */
    fun buildCustomData(): String {
        val request = requestBean ?: return ""
        val data = AdSsvCustomData(
            request.uuid,
            request.type,
            if (TextUtils.isEmpty(request.customData)) "" else request.customData,
            request.language,
            request.adConfigId,
            customDataLast = request.customDataLast
        )
        // 合并 onAdPaid 回调填入的字段（adViewId/appsflyerId/adPlatform 等）
        reportBean?.let { report ->
            data.adViewId = report.adViewId
            data.appsflyerId = report.appsflyerId
            data.adPlatform = report.adPlatform
            data.adSource = report.adSource
            data.adUnitId = report.adUnitId
            data.placementId = report.placementId
            data.adFormat = report.adFormat
            data.revenueMicros = report.revenueMicros
            data.currency = report.currency
            data.precisionType = report.precisionType
        }
        val customData = data.toJsonString()
        AppLogger.log(tag, "需要回调给服务端的数据 customData = $customData")
        return customData
    }
    

    /**
     * Set when the player is constructed; only this class can change it.
     */
    var createTime = System.currentTimeMillis()
        private set
    

    /**
     * Picks the ad unit id: thirdPosId when non-empty, otherwise the slot id, trimmed. For
     * example, thirdPosId " abc " gives "abc", and a null thirdPosId with id "7" gives "7". The
     * result is empty with no request or a null choice.
     */
    fun resolveThirdPosId(): String {
        val request = requestBean ?: return ""
        return if (request.thirdPosId.isNullOrEmpty()) {
            // 没有下发三方广告id时，使用广告位id
            request.id
        } else {
            request.thirdPosId
        }?.trim()?.toString() ?: ""
    }
    

    fun isAdLoadFailed(): Boolean {
        LoggerDebug.i(tag, "isAdFailedToLoadResult--加载结果 isAdFailedToLoad: $adLoadFailed")
        return adLoadFailed
    }
    

    /**
     * True between onAdLoaded storing the ad and the next clearAd, dismissal or show error.
     */
    fun isAdLoaded(): Boolean {
        return rewardedAd != null
    }
    
    /**
     * 解析广告位类型标识（adType）。
     *
     * 优先使用广告配置中的 adType 字段；为空时根据 requestBean.posKey 映射默认值，
     * posKey 为空或没有匹配时返回空字符串。
     */
    private fun resolveAdType(): String {
        val request = requestBean
        val configured = request?.adType
        // A configured adType always wins. Otherwise, for example, posKey "18" yields "share" and
        // posKey "99" yields an empty string.
        if (!configured.isNullOrEmpty()) {
            return configured
        }
        // adType 未配置时，根据 posKey 提供默认值
        return when (request?.posKey) {
            "14", "15" -> "sign"
            "16", "17" -> "Supplementary"
            "18", "19" -> "share"
            "20", "21" -> "ad"
            else -> ""
        }
    }



    /**
     * Reward callback passed to RewardedAd.show. It flags the reward so the later dismissal
     * reports a normal close, and tells the listener with the resolved adType. It then posts the
     * revenue captured by onAdPaid, if any, and drops the ad reference. Revenue is sent only here,
     * so a paid event without a reward is never posted.
     */
    fun onUserEarnedReward(rewardItem: RewardItem) {
        LoggerDebug.i(tag, "广告播放完成，获得奖励了....type: ${rewardItem.type} amount: ${rewardItem.amount}")
        
        // 标记用户已获得奖励
        rewardGranted = true
        
        val adType = resolveAdType()
        WelfareLogEventHelper.adShowToast(adType)
        val resultBean = AdsResultBean().apply {
            this.adType = adType
        }
        listener?.onRewarded(resultBean)
        
        // 上报广告收入
        reportBean?.let { reportRevenue(it.toFieldMap()) }
        
        AdsLogHelper.logFinishWatch("admob", adUnitId)
        
        clearAd()
    }
    
    /**
     * Paid-event handler installed by play. It replaces reportBean with this impression's revenue,
     * using "AdMob Network" when the adapter gives no source name, and the AppsFlyer id is null
     * with no stored activity. It then reapplies verification options so the payload carries these
     * fields.
     */
    fun onAdPaid(rewardedAd: RewardedAd, adValue: AdValue) {
        LoggerDebug.i(tag, "onAdPaid--单次展示收入回调 micros=${adValue.getValueMicros()} currency=${adValue.getCurrencyCode()} precision=${adValue.getPrecisionType()}")

        val loadedAdapterResponseInfo = rewardedAd.getResponseInfo()?.getLoadedAdapterResponseInfo()
        val adSource = loadedAdapterResponseInfo?.getAdSourceName()
        val appsflyerId = activity?.let { AppsFlyerLib.getInstance().getAppsFlyerUID(it) }
        reportBean = AdSsvCustomData(
            adViewId = requestBean?.uuid,
            appsflyerId = appsflyerId,
            adPlatform = "admob",
            adSource = if (adSource.isNullOrBlank()) "AdMob Network" else adSource,
            adUnitId = adUnitId,
            placementId = resolveAdType(),
            adFormat = "video",
            revenueMicros = adValue.getValueMicros(),
            currency = adValue.getCurrencyCode(),
            precisionType = resolvePrecisionType(adValue.getPrecisionType())
        )
        setVerificationOptions(rewardedAd)
    }

    /**
     * Maps the SDK precision constant to its name. Any other value, including the SDK's UNKNOWN
     * constant, gives "UNKNOWN".
     */
    fun resolvePrecisionType(precisionType: Int): String {
        return when (precisionType) {
            AdValue.PrecisionType.ESTIMATED -> "ESTIMATED"
            AdValue.PrecisionType.PUBLISHER_PROVIDED -> "PUBLISHER_PROVIDED"
            AdValue.PrecisionType.PRECISE -> "PRECISE"
            else -> "UNKNOWN"
        }
    }

    /**
     * Rebuilds verification options from the stored request and the current reportBean, via
     * buildCustomData.
     */
    fun setVerificationOptions(rewardedAd: RewardedAd) {
        // 用最新的 customData 更新服务端验证配置
        val options = ServerSideVerificationOptions.Builder()
            .setUserId(requestBean?.userId.stringOrDefault())
            .setCustomData(buildCustomData())
            .build()
        rewardedAd.setServerSideVerificationOptions(options)
    }
    
    /**
     * After this, isAdLoaded is false, so play reports failure and the retry dialog reloads or
     * waits instead of playing.
     */
    fun clearAd() {
        adRequest = null
        rewardedAd = null
    }
    
    /**
     * 上报广告收入到后端服务器。
     */
    fun reportRevenue(params: Map<String, Any?>) {
        DataManager.reportAdEvent(params)
            .subscribe(object : BaseCommonRequestResult<BaseBean?>(BaseBean::class.java, false) {
                public override fun onSuccess(data: BaseBean?) {
                    LoggerDebug.i(tag, "广告收入上报成功")
                }
                
                public override fun onError(code: Int, msg: String?) {
                    LoggerDebug.e(tag, "广告收入上报失败(业务) code=$code msg=$msg")
                }
                
                public override fun requestFail(code: Int, msg: String?) {
                    LoggerDebug.e(tag, "广告收入上报失败(网络) code=$code msg=$msg")
                }
            })
    }
    
    /**
     * Called from onAdLoaded after the ad is stored; with no stored ad, nothing is attached.
     */
    fun registerFullScreenCallback() {
        LoggerDebug.i(tag, "注册广告展示全屏回调（FullScreenContentCallback）")
        val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                LoggerDebug.i(tag, "onAdDismissedFullScreenContent--当全屏内容被关闭时调用")
                
                // rewardGranted separates a finished view from an early close. Closing before
                // onUserEarnedReward fires logs an interruption and calls onAdInterrupted instead
                // of onRewardedAdClosed.
                if (rewardGranted) {
                    // 用户已获得奖励
                    listener?.onRewardedAdClosed()
                } else {
                    // 用户未获得奖励就关闭了广告
                    val adType = resolveAdType()
                    WelfareLogEventHelper.adShowInterruption(adType)
                    listener?.onAdInterrupted()
                }
                
                // The dismissed instance is never shown again; another load is needed.
                rewardedAd = null
            }
            
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                LoggerDebug.i(tag, "onAdFailedToShowFullScreenContent--当全屏内容无法显示时调用")
                // A failed show also discards the ad. The listener is not told here; only the show
                // error is logged.
                rewardedAd = null
                AdsLogHelper.logShowError(
                    "admob",
                    adUnitId,
                    adError.getCode().toString(),
                    adError.getMessage().stringOrDefault()
                )
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                LoggerDebug.i(tag, "onAdShowedFullScreenContent--当显示全屏内容时调用")
                
                WelfareLogEventHelper.adShowExhibit(resolveAdType())
                AdsLogHelper.logWatch("admob", adUnitId)
            }
        }
        rewardedAd?.setFullScreenContentCallback(fullScreenContentCallback)
    }

    /**
     * Shows the retry prompt unless the activity is gone. Refresh reloads after a failure, plays a
     * ready ad, or shows the countdown while a load is still running. Close sets stopLoading and
     * drops the ad so a late load result is ignored, then ends the flow through onAdEnd.
     */
    fun showRetryDialog() {
        if (!ActivityStateUtils.isActivityAlive(activity)) {
            return
        }
        // 加载失败时显示重试弹窗
        showRefreshRetry = true
        val refreshDialog = AdsRefreshRetryDialog.newInstance(resolveAdType())
        refreshDialog.setOnRefreshListener {
            AppLogger.log(tag, "重试弹窗--点击再次刷新")
            listener?.onRetryRefresh()
            if (adLoadFailed) {
                AppLogger.log(tag, "重试弹窗--广告已经加载失败了，进入重试")
                // Reloading with the stored request and listener gives the request a fresh uuid
                // and resets the reward flag and revenue data.
                load(refreshDialog.getActivity(), requestBean, listener, needPlayImmediately)
            } else if (isAdLoaded()) {
                AppLogger.log(tag, "重试弹窗--广告加载完成，尝试播放")
                play()
            } else {
                AppLogger.log(tag, "重试弹窗--广告在加载中")
                showLoadingDialog()
            }
        }
        refreshDialog.setOnCloseListener {
            AppLogger.log(tag, "重试弹窗--点击不再加载")
            listener?.onRetryCancel()
            stopLoading = true
            clearAd()
            listener?.onAdEnd()
        }
        refreshRetryDialog = refreshDialog
        refreshDialog.show(activity)
    }

    /**
     * Shown only when playback is wanted and the activity is alive. The countdown is 15 when the
     * manager preloads, else 10. When it ends, the first time opens the retry dialog; later it
     * sets stopLoading and shows the failed dialog.
     */
    fun showLoadingDialog() {
        if (!needPlayImmediately || !ActivityStateUtils.isActivityAlive(activity)) {
            return
        }
        // 展示加载中弹窗
        AppLogger.log(tag,  "展示加载中弹窗")
        val countdown = if (RewardAdsManager.getOrCreate().shouldPreload()) 15 else 10
        val loadingDialog = AdsVideoLoadingDialog.newInstance(countdown, resolveAdType())
        loadingDialog.setOnFinishListener {
            AppLogger.log(tag,  "倒计时结束，是否需要展示重试弹窗 isShowRefreshRetry: $showRefreshRetry")
            if (!showRefreshRetry) {
                // 没有展示过重试弹窗，展示重试弹窗
                showRetryDialog()
            } else {
                // 展示过重试弹窗，展示加载失败弹窗
                stopLoading = true
                val failedDialog = AdsLoadFailedDialog.newInstance(resolveAdType())
                failedDialog.setDismissListener {
                    listener?.onAdEnd()
                }
                failedDialog.show(activity)
            }
        }
        this.loadingDialog = loadingDialog
        loadingDialog.show(activity)
    }

    /**
     * Turns a preloaded player into one that should play. It swaps in the new listener and play
     * flag and copies the caller's customDataLast into the stored request. If the ad is ready, it
     * refreshes the verification payload when customDataLast is non-empty and plays. Otherwise it
     * shows the countdown, and the load callback plays on arrival if the new flag is true.
     */
    fun updatePlayInfo(listener: AdCallback?, needPlayImmediately: Boolean, adsRequestBean: AdsRequestBean) {
        LoggerDebug.i(tag, "updatePlayInfo--从预加载转为播放")
        this.listener = listener
        this.needPlayImmediately = needPlayImmediately
        // 使用最新传入的 customDataLast
        val customDataLast = adsRequestBean.customDataLast
        requestBean?.customDataLast = customDataLast
        
        // 已加载时尝试播放
        if (isAdLoaded()) {
            if (!TextUtils.isEmpty(customDataLast)) {
                val options = ServerSideVerificationOptions.Builder()
                    .setUserId(requestBean?.userId.stringOrDefault())
                    .setCustomData(buildCustomData())
                    .build()
                rewardedAd?.setServerSideVerificationOptions(options)
            }
            play()
        } else {
            // 未加载完成，显示加载中弹窗
            showLoadingDialog()
        }
    }

    /**
     * The paid-event listener is installed before show so this impression's revenue reaches
     * onAdPaid. With no ad, it reports onPlayFailed(0) and clears; with a dead activity, it
     * returns silently and keeps the ad.
     */
    override fun play() {
        LoggerDebug.i(tag,  "开始调用play isRead: ${isAdLoaded()}")
        if (isAdLoaded()) {
            if (!ActivityStateUtils.isActivityAlive(activity)) return
            val ad = rewardedAd
            if (ad != null) {
                ad.onPaidEventListener = OnPaidEventListener { adValue ->
                    onAdPaid(ad, adValue)
                }
                ad.show(activity!!) { rewardItem ->
                    onUserEarnedReward(rewardItem)
                }
            }
        } else {
            // 广告未加载，通知调用者播放失败
            listener?.onPlayFailed(0)
            clearAd()
        }
    }

    /**
     * Ignored when the activity is dead or the request is null, leaving earlier state intact.
     * Otherwise it overwrites activity, listener and request, clears the reward flag and revenue
     * data, and resolves the ad unit id. The countdown appears before the SDK is ready. The SDK
     * load itself waits for runWhenReady and is skipped if the activity died meanwhile.
     */
    override fun load(
        activity: Activity?,
        adsRequestBean: AdsRequestBean?,
        listener: AdCallback?,
        needPlayImmediately: Boolean
    ) {
        if (!ActivityStateUtils.isActivityAlive(activity) || adsRequestBean == null) {
            return
        }
        this.activity = activity
        this.listener = listener
        this.requestBean = adsRequestBean

        // 为本次请求生成 uuid
        adsRequestBean.uuid = UUID.randomUUID().toString()
        AppLogger.log(tag,  "广告资源数据 adsRequestBean: ${requestBean}")

        // 重置上一轮的奖励标记和收益数据
        rewardGranted = false
        reportBean = null
        adLoadFailed = false

        adUnitId = resolveThirdPosId()
        this.needPlayImmediately = needPlayImmediately
        AppLogger.log(tag,  "广告是否需要立刻播放isProcess: $needPlayImmediately")
        
        AdsLogHelper.logInitStart("admob", adUnitId)
        
        showLoadingDialog()
        RewardAdsManager.getOrCreate().runWhenReady {
            if (!ActivityStateUtils.isActivityAlive(this@AdMobRewardAdPlayer.activity)) {
                AppLogger.log(tag,  "init 完成但 Activity 已销毁，放弃加载")
                loadingDialog?.dismissAllowingStateLoss()
                return@runWhenReady
            }

            // Whenever the ready block runs past the liveness check, initialisation is reported as
            // successful.
            this@AdMobRewardAdPlayer.listener?.onInitResult(true)
            
            // 记录初始化结果（成功）并开始加载广告
            AdsLogHelper.logInitResult("admob", adUnitId, true, "", "")
            
            adRequest = AdRequest.Builder().build()
            loadStartTime = System.currentTimeMillis()
            AdsLogHelper.logStartLoad("admob", adUnitId)
            AppLogger.log(tag, "开始加载广告数据 postKey: ${requestBean?.posKey} adUnitId: $adUnitId")
            // The callback writes the player's fields directly, so this load's result is applied
            // to whatever state the player holds when it arrives.
            RewardedAd.load(this@AdMobRewardAdPlayer.activity!!, adUnitId, adRequest!!, RewardAdLoadCallback(this@AdMobRewardAdPlayer))
        }
    }

    /**
     * Besides dropping the ad, stopLoading makes an in-flight load discard a later success and
     * skip failure dialogs.
     */
    override fun recycle() {
        clearAd()
        stopLoading = true
    }
    
    /**
     * Receives the outcome of one RewardedAd.load and applies it to the player.
     */
    private class RewardAdLoadCallback(
        private val player: AdMobRewardAdPlayer
    ) : RewardedAdLoadCallback() {
        /**
         * Logs the error, closes the countdown, marks the failure and drops any ad. Dialogs appear
         * only if playback is wanted, the activity lives, loading was not stopped and no retry
         * dialog is open. The first failure gets the retry dialog; later ones get the failed
         * dialog, whose dismissal calls onAdEnd. onLoadFailed is sent in every case.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            LoggerDebug.i(player.tag, "onAdFailedToLoad-广告加载回调失败 loadAdError: $loadAdError")
            
            AdsLogHelper.logLoadFailed(
                "admob",
                player.adUnitId,
                loadAdError.code.intOrDefault().toString(),
                loadAdError.message.stringOrDefault()
            )
            player.loadingDialog?.dismissAllowingStateLoss()
            player.adLoadFailed = true
            player.clearAd()

            if (player.needPlayImmediately && ActivityStateUtils.isActivityAlive(player.activity) && !player.stopLoading) {
                if (!player.refreshRetryDialog?.isShowing().booleanOrDefault()) {
                    if (player.showRefreshRetry) {
                        // 已经展示过重试弹窗，则直接展示加载失败弹窗
                        AppLogger.log(player.tag, "onAdFailedToLoad-已经展示重试弹窗，则直接展示加载失败弹窗")
                        val failedDialog = AdsLoadFailedDialog.newInstance(player.resolveAdType())
                        failedDialog.setDismissListener {
                            player.listener?.onAdEnd()
                        }
                        failedDialog.show(player.activity)
                    } else {
                        // 没有展示过重试弹窗，展示重试弹窗
                        AppLogger.log(player.tag, "onAdFailedToLoad-没有展示过重试弹窗，展示重试弹窗")
                        player.showRetryDialog()
                    }
                }
            }
            player.listener?.onLoadFailed(loadAdError.code.intOrDefault())
        }

        /**
         * Attaches verification data built before any paid event, stores the ad and registers show
         * callbacks. If the activity died or loading was stopped, the ad is dropped again.
         * Otherwise it plays only when playback is wanted and the retry dialog is not showing,
         * leaving a refresh tap to play it. onLoadSuccess fires either way.
         */
        override fun onAdLoaded(rewardedAd: RewardedAd) {
            super.onAdLoaded(rewardedAd)
            LoggerDebug.i(player.tag, "rewardedAd--广告加载回调完成 $rewardedAd")
            
            // Converts the start time into elapsed time. For example, a load started at 10000 and
            // finished at 12500 gives 2500, which is logged below.
            player.loadStartTime = System.currentTimeMillis() - player.loadStartTime

            player.loadingDialog?.dismissAllowingStateLoss()
            val options = ServerSideVerificationOptions.Builder()
                .setUserId(player.requestBean?.userId.stringOrDefault())
                .setCustomData(player.buildCustomData())
                .build()
            rewardedAd.setServerSideVerificationOptions(options)

            // Must be stored before registerFullScreenCallback, which attaches to this field.
            player.rewardedAd = rewardedAd
            player.registerFullScreenCallback()
            // 打印adapterClassName, 方便后续排查问题
            val adapterClassName = player.rewardedAd?.responseInfo?.mediationAdapterClassName
            LoggerDebug.i(player.tag, "加载的广告联盟类名称 adapterClassName: $adapterClassName")
            
            if (!ActivityStateUtils.isActivityAlive(player.activity) || player.stopLoading) {
                LoggerDebug.i(player.tag, "广告重试弹窗点击了不再处理，加载成功也不要处理")
                player.clearAd()
            } else {
                if (player.needPlayImmediately) {
                    LoggerDebug.i(player.tag, "广告加载成功可以播放了，判断重试弹窗是否在显示中")
                    if (!player.refreshRetryDialog?.isShowing().booleanOrDefault()) {
                        LoggerDebug.i(player.tag, "广告加载成功进行播放")
                        player.play()
                    }
                }
            }
            player.listener?.onLoadSuccess()
            
            AdsLogHelper.logLoad("admob", player.adUnitId, player.loadStartTime)
        }
    }
}
