/*
 * Starts a cloud game from a launch result code, optionally checking the user's remaining free
 * launches first. With the check on, launchFlow asks CloudTokenService for the free count, and
 * LaunchResultCallback either dispatches the launch or loads ad configuration and shows a
 * free-time dialog with a rewarded ad. dispatchLaunchResult turns the code into navigation, an
 * upgrade dialog or a toast. The nested callback classes carry the launch arguments through these
 * asynchronous steps, and the object itself keeps no state.
 */
package app.core

import android.app.Activity
import com.android.basecomp.R
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity

object CloudGameLauncher {

    fun launchFlow(activity: Activity?, appId: Int?, gamePk: String?, resultCode: Int?, loadingImage: String? = null, checkFreeTime: Boolean = false, listener: CloudGameFreeTimeDialogHelper.RewardListener? = null) {
        // A null activity ends the flow silently, with no toast, dialog or navigation.
        activity ?: return
        if (checkFreeTime) {
            checkThenLaunch(activity, appId, gamePk, resultCode, loadingImage, listener)
        } else {
            dispatchLaunchResult(activity, appId, gamePk, resultCode, loadingImage)
        }
    }

    /**
     * 先查询可用次数，有剩余则直接启动，否则加载广告配置
     */
    private fun checkThenLaunch(activity: Activity, appId: Int?, gamePk: String?, resultCode: Int?, loadingImage: String?, listener: CloudGameFreeTimeDialogHelper.RewardListener? = null) {
        // The callback holds every launch argument so the decision can be made later, when the
        // free-time reply arrives.
        CloudTokenService.INSTANCE.getFreeTime(activity, false, LaunchResultCallback(activity, appId, gamePk, resultCode, loadingImage, listener))
    }

    fun dispatchLaunchResult(activity: Activity, appId: Int?, gamePk: String?, resultCode: Int?, loadingImage: String?) {
        // Only 1 and 2 have special handling; any other code, including null, shows the failure
        // toast.
        when (resultCode) {
            1 -> {
                Router.getInstance().build("/pad_layer/play")
                        .withString("gamePK", gamePk)
                        .withInt("appId", appId ?: 0)
                        .withString("loadingImage", loadingImage)
                        .navigation(activity)
            }
            2 -> {
                // 游戏版本不匹配，弹出升级弹窗
                CloudGameDialog().show(
                        activity,
                        activity.getString(R.string.cloudgame_upgrade_title),
                        activity.getString(R.string.cloudgame_upgrade_message),
                        UpgradeDialogCallback(gamePk)
                )

            }
            else -> {
                // 启动失败，显示 toast
                ToastUtil.showShortToast(activity.getString(R.string.cloudgame_launch_failed))
            }
        }
    }


    private class LaunchResultCallback(
            private val activity: Activity,
            private val appId: Int?,
            private val gamePk: String?,
            private val resultCode: Int?,
            private val loadingImage: String?,
            private val listener: CloudGameFreeTimeDialogHelper.RewardListener? = null
    ) : CloudTokenService.SessionCheckCallback {
        override fun onSuccess(availableCount: Int?, totalDuration: Long?, usedDuration: Long?) {
            // A null or zero count counts as no free launches left; for example, availableCount 0
            // leads to the ad query instead of a launch.
            if (availableCount != null && availableCount > 0) {
                dispatchLaunchResult(activity, appId, gamePk, resultCode, loadingImage)
            } else {
                AdsConfigCache.getInstance().queryByPosKey(activity, ChannelCodes.getFixedCode(), AdsLoadCallback(activity, listener))
            }
        }

        override fun onFail(errorCode: Int, errorMsg: String?) {
            // When the service gives no message, the toast shows the failure text plus the code,
            // e.g. errorCode 500 gives "... code:500".
            ToastUtil.showShortToast(errorMsg ?: (activity.getString(R.string.cloudgame_launch_failed) + " code:" + errorCode))
        }
    }

    private class AdsLoadCallback(private val activity: Activity, private val listener: CloudGameFreeTimeDialogHelper.RewardListener? = null) : RendererCallback<Any?> {
        override fun onFailure(data: Any?) {
            val dataList = data as List<AdsConfigEntity>?
            internalOnAdsLoaded(dataList)
        }

        override fun onSuccess(data: Any?) {
            val dataList = data as List<AdsConfigEntity>?
            showFirstAvailableAd(dataList)
        }

        override fun onStart() {}

        private fun internalOnAdsLoaded(adList: List<AdsConfigEntity>?) {
        }

        /**
         * Picks the first ad, in list order, that the user can still watch today; if none
         * qualifies or the list is null, the dialog is shown with a null ad.
         */
        private fun showFirstAvailableAd(adList: List<AdsConfigEntity>?) {
            // 尝试显示第一个未达上限的广告
            var targetAd: AdsConfigEntity? = null
            if (adList != null) {
                for (ad in adList) {
                    // For example, 3 views of a 5-per-day limit qualifies, but 5 of 5 does not.
                    if (ad.userViewCnt < ad.viewMaxCntPerDay) {
                        targetAd = ad
                        break
                    }
                }
            }
            CloudGameFreeTimeDialogHelper().show(activity, targetAd, AdsShowCallback(listener))
        }

        private class AdsShowCallback(private val listener: CloudGameFreeTimeDialogHelper.RewardListener? = null) : CloudGameFreeTimeDialogHelper.RewardListener {
            override fun onReward(activity: Activity, ad: AdsConfigEntity?) {
                // Starts the rewarded ad playback for the same fixed channel code used for the ad
                // query.
                CloudGameAdsRewardPlay().init(activity, null, null, ChannelCodes.getFixedCode(), null)
                listener?.onReward(activity, ad)
            }
        }
    }

    private class UpgradeDialogCallback(
            private val packageName: String?
    ) : CloudGameDialog.Listener {
        override fun onShow() {
            BuiredLogUploadHelper.logEvent(
                    "pop_game_gameupdate",
                    "view",
                    "pop_game_gameupdate",
                    "CloudGameDialog",
                    buildMap {
                        // A missing package name is logged as an empty string so the map never
                        // holds null.
                        put("packagename", packageName ?: "")
                    }
            )
        }

        override fun onCancel() {}
    }
}
