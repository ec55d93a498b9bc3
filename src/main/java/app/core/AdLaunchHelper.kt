/*
 * Starts a cloud game launch, optionally gated by an ad. launchWithAds picks one of three branches
 * from two flags, with the newSwitch flag taking priority. Both ad branches query AdsConfigCache
 * by the fixed channel code and receive the list through AdsResultAdapter. The newSwitch branch
 * always shows the free-time dialog and launches only from its reward callback. The ads-config
 * branch launches directly unless the first ad has reached its daily cap or is still within its
 * cooldown.
 */
package app.core

import android.app.Activity
import com.android.basecomp.R
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity

/**
 * 广告启动逻辑。
 */
object AdLaunchHelper {

    /**
     * 带广告逻辑的启动入口，根据策略开关走不同分支。
     */
    fun launchWithAds(
        activity: Activity,
        useNewSwitchStrategy: Boolean,
        useAdsConfigStrategy: Boolean,
        listener: RewardAdPlayListener
    ) {
        // This flag is checked first, so useAdsConfigStrategy is ignored whenever it is true.
        if (useNewSwitchStrategy) {
            requestAds(
                activity = activity,
                onNotify = { it -> onAdsListShown(activity, listener, it) },
                onReceived = { onLaunchFailed(activity, it) }
            )
        } else if (useAdsConfigStrategy) {
            requestAds(
                activity = activity,
                onNotify = { it -> onAdsConfigLoaded(activity, listener, it) },
                onReceived = { onAdsFallback(activity, listener, it) }
            )
        } else {
            // With neither flag set, the game launches at once with no ad lookup.
            CloudGameAdsRewardPlay().init(activity, null, null, ChannelCodes.getFixedCode(), listener)
        }
    }

    /** 获取广告配置列表。 */
    private fun requestAds(
        activity: Activity,
        onNotify: (List<AdsConfigEntity>?) -> Unit,
        onReceived: (Int) -> Unit
    ) {
        AdsConfigCache.getInstance().queryByPosKey(
            activity,
            ChannelCodes.getFixedCode(),
            AdsResultAdapter(onNotify, onReceived)
        )
    }

    /** 将广告列表通知转发给 onNotify，onFailure 时转发给 onReceived。 */
    class AdsResultAdapter(
        private val onNotify: ((List<AdsConfigEntity>?) -> Unit),
        private val onReceived: ((Int) -> Unit)
    ) : RendererCallback<Any?> {
        override fun onFailure(data: Any?) {
            onReceived.invoke((data as? Int) ?: -1)
        }

        override fun onSuccess(data: Any?) {
            // This cast is unchecked: a non-list payload throws ClassCastException, and element
            // types are only checked when the entities are read.
            @Suppress("UNCHECKED_CAST")
            onNotify.invoke(data as List<AdsConfigEntity>?)
        }

        override fun onStart() {
        }
    }

    /** newSwitch 策略的通知回调 — 找到首个未达每日观看上限的广告并展示 Dialog。 */
    private fun onAdsListShown(activity: Activity, listener: RewardAdPlayListener, adList: List<AdsConfigEntity>?) {
        // Picks the first ad still under its daily cap; for example, counts 3/3 followed by 1/5
        // select the second ad. If none qualifies or the list is null, the dialog receives null.
        val adsConfig = adList?.firstOrNull { it.userViewCnt < it.viewMaxCntPerDay }
        CloudGameFreeTimeDialogHelper().show(activity, adsConfig, LaunchAfterAdCallback(listener))
    }

    /** useAdsConfig 策略的失败回调 — 直接启动。 */
    private fun onAdsFallback(activity: Activity, listener: RewardAdPlayListener, code: Int) {
        CloudGameAdsRewardPlay().init(activity, null, null, ChannelCodes.getFixedCode(), listener)
    }

    /** useAdsConfig 策略的通知回调 — 取首个广告判断上限/间隔。 */
    private fun onAdsConfigLoaded(activity: Activity, listener: RewardAdPlayListener, adList: List<AdsConfigEntity>?) {
        val adsConfig = adList?.firstOrNull()
        // A null config leaves both checks false, so the game launches directly; an ad at 5 of 5
        // views sets maxLimit.
        val maxLimit = adsConfig != null && adsConfig.userViewCnt >= adsConfig.viewMaxCntPerDay
        // viewInterval is converted to milliseconds as minutes: 30 gives 1,800,000 ms, so a view
        // 10 minutes ago still falls within the cooldown.
        val withinCooldown = adsConfig != null &&
                System.currentTimeMillis() - adsConfig.userLastViewTime < adsConfig.viewInterval * 60000L
        if (maxLimit || withinCooldown) {
            // Because the callback is EmptyAdCallback, a reward from this dialog does not launch
            // the game.
            CloudGameFreeTimeDialogHelper().show(activity, adsConfig, EmptyAdCallback())
        } else {
            CloudGameAdsRewardPlay().init(activity, null, null, ChannelCodes.getFixedCode(), listener)
        }
    }

    /** newSwitch 策略的失败回调 — 提示启动失败。 */
    private fun onLaunchFailed(activity: Activity, code: Int) {
        ToastUtil.showShortToast(activity.getString(R.string.cloudgame_launch_failed))
    }

    /** 空回调，无操作。 */
    class EmptyAdCallback : CloudGameFreeTimeDialogHelper.RewardListener {
        override fun onReward(activity: Activity, adsConfig: AdsConfigEntity?) {}
    }

    /** 奖励回调，执行启动。 */
    class LaunchAfterAdCallback(private val listener: RewardAdPlayListener) : CloudGameFreeTimeDialogHelper.RewardListener {
        override fun onReward(activity: Activity, adsConfig: AdsConfigEntity?) {
            CloudGameAdsRewardPlay().init(activity, null, null, ChannelCodes.getFixedCode(), listener)
        }
    }

}
