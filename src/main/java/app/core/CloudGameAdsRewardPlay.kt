/*
 * Drives a rewarded ad for the cloud-game scene. init stores the activity, scene, user, placement
 * and listener, then loadAds asks an AdsRewardPlayer to load with this object as its AdsCallback.
 * When the player supplies a config, onAdConfigReady builds a request through AdsManager, starts
 * the ad and reports a click with the platform and ad unit. The ad callbacks write their outcomes
 * back onto the config entity's playFail and view counters, forward them to the RewardAdPlayListener,
 * and on failures hand this object back to adsLoader.compareAndNotify. init must come first
 * because later calls read the fields it sets.
 */
package app.core

import android.app.Activity
import com.brivitor.ads.R
import com.brivitor.ads.bean.AdsResultBean
import com.brivitor.aop.buired.BidDataBuiredManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity

class CloudGameAdsRewardPlay : AdsCallback {

    /**
     * Created on the first loadAds and reused afterwards, so later loads go through the same
     * player whose ads list updateViewTime edits.
     */
    private var adsLoader: AdsRewardPlayer? = null

    private var listener: RewardAdPlayListener? = null

    /**Activity, 场景, 用户信息*/
    private var activity: Activity? = null

    private var sceneName: String? = null

    private var userId: String? = null

    private var placementId: String? = null

    fun init(
        activity: Activity?,
        sceneName: String?,
        userId: String?,
        placementId: String?,
        listener: RewardAdPlayListener?
    ) {
        this.activity = activity
        this.sceneName = sceneName
        this.userId = userId
        this.placementId = placementId
        this.listener = listener

        // Loading starts immediately, so the fields above are set before it.
        loadAds(activity)
    }

    fun loadAds(activity: Activity?) {
        if (adsLoader == null) {
            adsLoader = AdsRewardPlayer()
        }
        // placementId comes from init; calling loadAds before init passes null.
        adsLoader?.loadAds(activity, placementId, this)
    }

    override fun onAdConfigReady(entity: AdsConfigEntity?) {
        LoggerDebug.i("CloudGameAdsRewardPlay", "播放的设备：$entity")

        // The type check also rejects a null entity, so without a config nothing is started or
        // reported.
        if (entity is AdsConfigEntity) {
            val adsRequest = AdsManager.buildRequest(entity, placementId, sceneName, userId)
            AdsManager.getInstance().initAds(activity, adsRequest, object : AdCallback {
                override fun onInitResult(ready: Boolean) {
                    if (ready) {
                        // A ready ad is signalled to the listener as onResultCode(-1).
                        listener?.onResultCode(-1)
                    } else {
                        // A not-ready ad marks the entity as failed and hands this object back to
                        // compareAndNotify, the same path the load and show failures below take.
                        entity.isPlayFail = true
                        adsLoader?.compareAndNotify(this@CloudGameAdsRewardPlay)
                    }
                }

                override fun onAdsFailedToLoad(placementState: Int) {
                    LoggerDebug.i("UnityAdsPlayManager", "callback onAdsFailedToLoad:" + placementState)
                    entity.isPlayFail = true
                    adsLoader?.compareAndNotify(this@CloudGameAdsRewardPlay)
                }

                override fun onAdsLoaded() {}

                override fun onAdsStarted() {
                    //to do nothing
                }

                override fun onPlayFail(errorState: Int) {
                    entity?.isPlayFail = true
                    adsLoader?.compareAndNotify(this@CloudGameAdsRewardPlay)
                }

                override fun onRewarded(ads: AdsResultBean?) {
                    listener?.onRewardResult(true)
                }

                override fun onRewardedFail(placementState: Int, ads: String?) {
                    // An ad error clears playFail, stores the current time as the view time under
                    // ChannelCodes.channelCodeB with no callback, and reports
                    // onRewardResult(false).
                    entity.isPlayFail = false
                    val now = System.currentTimeMillis()
                    AdsConfigManager.getInstance().updateAdsViewTime(activity, ChannelCodes.getChannelCodeB(), entity, now, null)
                    listener?.onRewardResult(false)
                }

                override fun onAdsCompleted() {
                    val logTag = AdsManager.logTag
                    LoggerDebug.i(logTag, "播放广告完成：$entity")
                    entity.isPlayFail = false
                    // Each completed view adds one to userViewCnt, e.g. 2 becomes 3, before the
                    // time is saved.
                    entity.userViewCnt = entity.userViewCnt + 1
                    LoggerDebug.i(logTag, "播放广告完成, 需要加1：$entity")

                    //本地缓存广告最后一次播放完成的时间
                    val now = System.currentTimeMillis()
                    // The same timestamp goes to every ad in the loader's list and to
                    // AdsConfigManager, so both hold one finish time.
                    updateViewTime(now)

                    //通知广告配置管理类更新观看时间
                    AdsConfigManager.getInstance().updateAdsViewTime(activity, placementId, entity, now, object : RendererCallback<Any?> {
                        fun onListDone(list: MutableList<AdsConfigEntity>?) {
                            listener?.onAdsPlayCompleted()
                        }

                        fun onListLoaded(list: MutableList<AdsConfigEntity>?) {}

                        // onFailure and onSuccess cast the untyped payload to a list; only
                        // completion reaches the listener, as onAdsPlayCompleted.
                        override fun onFailure(info: Any?) {
                            onListLoaded(info as MutableList<AdsConfigEntity>?)
                        }

                        override fun onStart() {
                            //to do nothing
                        }

                        override fun onSuccess(list: Any?) {
                            onListDone(list as MutableList<AdsConfigEntity>?)
                        }

                    })
                }

                override fun onAdsClosed() {
                    AdsManager.getInstance().release()
                }
            }, true)
            // 数据上报
            var platform = adsRequest?.adsType?.platform
            // The report is sent right after initAds returns, before any ad callback; a missing
            // platform or ad unit is sent as an empty string.
            if (platform == null) platform = ""
            var adsUnit = AdsManager.getInstance().getThirdPosId(adsRequest)
            if (adsUnit == null) adsUnit = ""
            reportClick(platform, adsUnit)
        }
    }

    override fun onOutWatchMaxCn() {
        // onOutWatchMaxCn and onWatchViewIntervalWarn only show the tip_ads_out_max_watch and
        // tip_ads_in_interval strings from the activity's resources.
        ToastUtil.showShortToast(activity?.resources?.getString(R.string.tip_ads_out_max_watch))
    }

    override fun onAdsPlayFail() {}

    override fun onAdsEmpty() {}

    override fun onWatchViewIntervalWarn() {
        ToastUtil.showShortToast(activity?.resources?.getString(R.string.tip_ads_in_interval))
    }

    fun updateViewTime(time: Long) {
        // Only ads already held by adsLoader are updated; a null loader or list changes nothing.
        adsLoader?.ads?.forEach() {
            it.userLastViewTime = time
        }
    }

    //广告数据上报
    fun reportClick(platform: String, unitId: String) {
        // Sent as an app_ads click event for cloud_game with the keys ads_unit and platform.
        val buiredData = HashMap<String, String>()
        buiredData["ads_unit"] = unitId
        buiredData["platform"] = platform
        BidDataBuiredManager.buired("app_ads", "click", "cloud_game",
                "CloudGame", buiredData)
    }
}
