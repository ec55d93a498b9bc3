/*
 * Plays a rewarded ad for the new-user guide and reports each step to guide logging and to a
 * RewardAdPlayListener. startGuide stores the request values, clears the per-run flags and has a
 * reused AdsRewardPlayer load the config. onAdConfigReady then builds the request and starts the
 * ad with an AdPlayCallback. That nested callback reads and writes the owner's flags and listener
 * directly, and result codes reach the listener through the onResultCode call in deliverResult.
 */
package app.core

import android.app.Activity
import com.brivitor.ads.R
import com.brivitor.ads.bean.AdsResultBean
import com.brivitor.adsapi.constant.AdsConstant
import com.brivitor.aop.buired.BidDataBuiredManager
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity

class NewUserGuideAdsPlayer : AdsCallback {

    private var loader: AdsRewardPlayer? = null
    private var ctx: Activity? = null

    private var adsSceneKey: String? = null
    private var adsApiKey: String? = null
    private var adsUnit: String? = null
    private var threshold = 0L
    private var listener: RewardAdPlayListener? = null
    /**
     * Set after the first load failure; later load failures go through tryDeliver instead.
     */
    private var failLatch = false
    /**
     * Set on any load failure or ad error; onAdsPlayFail then reports 10003 rather than 10004.
     */
    private var interactLatch = false
    /**
     * Keeps tryDeliver to one delivery per startGuide.
     */
    private var resultDelivered = false
    /**
     * View count copied from the config when it arrives. The log calls use this copy, not the
     * value incremented later.
     */
    private var seenCount = 0
    private var adsTag = ""

    fun startGuide(
        activity: Activity?,
        sceneKey: String?,
        apiKey: String?,
        adsUnitId: String?,
        timeoutMs: Long,
        adType: String?,
        listener: RewardAdPlayListener?,
    ) {
        ctx = activity
        adsSceneKey = sceneKey
        adsApiKey = apiKey
        adsUnit = adsUnitId
        threshold = timeoutMs
        adsTag = adType.orEmpty()
        this.listener = listener
        // Flags are cleared on every start, so a reused instance carries no state from a previous
        // run.
        failLatch = false
        interactLatch = false
        resultDelivered = false
        seenCount = 0
        RewardAdsManager.getOrCreate().prepare()
        startPlayback(activity)
    }

    private fun startPlayback(activity: Activity?) {
        var l = loader
        // The loader is created once and reused across starts.
        if (l == null) {
            l = AdsRewardPlayer()
            loader = l
        }
        l.loadAdsByConfigId(activity, adsUnit, threshold, this)
    }

    override fun onAdConfigReady(config: AdsConfigEntity?) {
        LoggerDebug.i("NewUserGuideAdsRewardPlay", "播放的配置：$config")
        // With no config there is nothing to play, so 10004 is delivered at once, outside the
        // resultDelivered check.
        if (config == null) {
            deliverResult(AdsConstant.ADS_RESOURCE_EMPTY_CODE)
            return
        }
        val request = AdsManager.buildRequest(config, adsUnit, adsSceneKey, adsApiKey)
        request.adType = adsTag
        seenCount = config.userViewCnt
        NewGuideLogEventHelper.guideAdLoadingShow(adsTag, seenCount)
        AdsManager.getInstance().initAds(ctx, request, AdPlayCallback(config, this), true)
        val type = request.adsType
        // A null platform or position becomes an empty string for the click event.
        val p1 = type?.platform ?: ""
        val p2 = AdsManager.getInstance().getThirdPosId(request) ?: ""
        buryClickEvent(p1, p2)
    }

    override fun onWatchViewIntervalWarn() {
        ToastUtil.showShortToast(ctx?.resources?.getString(R.string.tip_ads_in_interval))
    }

    private fun updateUserViewTime(time: Long) {
        val list = loader?.ads ?: return
        for (entity in list) {
            entity.userLastViewTime = time
        }
    }

    override fun onAdsEmpty() {
        deliverResult(AdsConstant.ADS_RESOURCE_EMPTY_CODE)
    }

    private fun deliverResult(code: Int) {
        // Each delivered code also logs the guide's again-show event.
        NewGuideLogEventHelper.guideAdAgainShow(adsTag, seenCount)
        listener?.onResultCode(code)
    }

    override fun onAdsPlayFail() {
        deliverResult(if (interactLatch) AdsConstant.ADS_LOAD_FAIL_CODE else AdsConstant.ADS_RESOURCE_EMPTY_CODE)
    }

    override fun onOutWatchMaxCn() {
        ToastUtil.showShortToast(ctx?.resources?.getString(R.string.tip_ads_out_max_watch))
    }

    private fun buryClickEvent(adsCode: String?, positionId: String) {
        BidDataBuiredManager.buired(
            "app_ads", "click", "new_user_guide",
            "NewUserGuide", hashMapOf("ads_unit" to positionId, "platform" to adsCode.orEmpty())
        )
    }

    private fun tryDeliver(code: Int) {
        val l = loader ?: return
        // Delivers only when compareAndNotify returns a pair whose first value is true and second
        // is false, and nothing was delivered yet. A null loader or null result drops the code.
        val r = l.compareAndNotify(this) ?: return
        if (r[0] && !r[1] && !resultDelivered) {
            resultDelivered = true
            deliverResult(code)
        }
    }

    class AdPlayCallback(
        private val config: AdsConfigEntity,
        private val owner: NewUserGuideAdsPlayer,
    ) : AdCallback {

        override fun onRetryRefresh() {
            NewGuideLogEventHelper.guideAdLoadingFailedRefresh(owner.adsTag, owner.seenCount)
        }

        override fun onRetryCancel() {
            NewGuideLogEventHelper.guideAdLoadingFailedClose(owner.adsTag, owner.seenCount)
        }

        override fun onAdsStarted() {
            owner.listener?.onAdsStarted()
        }

        override fun onAdInterrupted() {
            NewGuideLogEventHelper.guideAdShowInterruption(owner.adsTag, owner.seenCount)
            owner.listener?.onAdInterrupted()
        }

        override fun onRewarded(result: AdsResultBean?) {
            NewGuideLogEventHelper.guideAdReward(owner.adsTag, owner.seenCount)
            owner.listener?.onRewardResult(true)
        }

        override fun onAdsClosed() {
            AdsManager.getInstance().release()
            NewGuideLogEventHelper.guideAdShowExhibit(owner.adsTag, owner.seenCount)
        }

        override fun onAdsFailedToLoad(code: Int) {
            LoggerDebug.i("NewUserGuideAdsRewardPlay", "onAdsFailedToLoad:$code")
            owner.interactLatch = true
            config.setPlayFail(true)
            // The first load failure only logs and calls compareAndNotify; a later one may deliver
            // 10003.
            if (!owner.failLatch) {
                owner.failLatch = true
                NewGuideLogEventHelper.guideAdLoadingFailedShow(owner.adsTag, owner.seenCount)
                owner.loader?.compareAndNotify(owner)
            } else {
                owner.tryDeliver(AdsConstant.ADS_LOAD_FAIL_CODE)
            }
        }

        override fun onAdsCompleted() {
            LoggerDebug.i("NewUserGuideAdsRewardPlay", "播放广告完成：$config")
            NewGuideLogEventHelper.guideAdShowToast(owner.adsTag, owner.seenCount)
            config.setPlayFail(false)
            // Counts the view and stamps the same time on the loader's list and the stored config.
            // RendererCallback calls onAdsPlayCompleted once that update reports success.
            config.userViewCnt = config.userViewCnt + 1
            val now = System.currentTimeMillis()
            owner.updateUserViewTime(now)
            val sdkCb = RendererCallback(owner)
            AdsConfigManager.getInstance()
                .updateAdsViewTime(owner.ctx, owner.adsUnit, config, now, sdkCb)
        }

        /**
         * A play error still stamps the view time, with no callback, and reports
         * onRewardResult(false); onRewarded reports true.
         */
        override fun onRewardedFail(code: Int, msg: String?) {
            config.setPlayFail(false)
            AdsConfigManager.getInstance()
                .updateAdsViewTime(owner.ctx, owner.adsUnit, config, System.currentTimeMillis(), null)
            owner.listener?.onRewardResult(false)
        }

        override fun onPlayFail(code: Int) {
            owner.interactLatch = true
            config.setPlayFail(true)
            owner.tryDeliver(10003)
        }

        override fun onAdsLoaded() {}

        override fun onInitResult(success: Boolean) {
            // Only a failed result does anything, delivering 10001 through tryDeliver.
            if (!success) {
                config.setPlayFail(true)
                owner.tryDeliver(AdsConstant.ADS_SDK_INIT_FAIL_CODE)
            }
        }

        class RendererCallback(private val owner: NewUserGuideAdsPlayer) : app.core.RendererCallback<Any?> {

            override fun onStart() {}

            /**
             * Only a successful load reaches the listener; start and partial loads are ignored.
             */
            override fun onSuccess(entities: Any?) {
                onPartialList(entities as MutableList<AdsConfigEntity>?)
            }

            override fun onFailure(entities: Any?) {}

            private fun onPartialList(entities: MutableList<AdsConfigEntity>?) {
                owner.listener?.onAdsPlayCompleted()
            }
        }
    }

    companion object
}
