/*
 * After a share, shows the share-success dialog once the fragment resumes. Its watch action plays
 * a position-18 task ad for the task's reward. One ad callback reloads sapphire info five seconds
 * later within the dialog's lifecycle, and the other opens a reward-delay dialog. Unlike the sign
 * flow, nothing is cached on resume, and the delay dialog gets no notification-settings action.
 */
package com.brivitor.global.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.core.WelfareAdvertManager
import com.android.basecomp.extension.intOrDefault
import com.android.basecomp.extension.observeLifecycleEventOnce
import com.brivitor.basepush.dialog.AdRewardDelayDialog
import com.brivitor.global.bean.UserTasksBean
import com.brivitor.global.dialog.WelfareShareSuccessDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 分享成功
 */
internal object ShareSuccessDisplay {

    suspend fun show(fragment: WelfareFragment, taskInfo: UserTasksBean.TaskInfo) {
        delay(1_000)
        // The dialog is shown from the fragment's ON_RESUME callback rather than straight after
        // the one-second delay.
        fragment.lifecycle.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
            showShareSuccessDialog(taskInfo, fragment)
        }
    }

    private fun showShareSuccessDialog(info: UserTasksBean.TaskInfo, fragment: WelfareFragment) {
        // rewardAmount passes through intOrDefault here and again in the ad request, so the dialog
        // and the ad use the same converted value.
        val dialog = WelfareShareSuccessDialog.newInstance(info.rewardAmount.intOrDefault())
        dialog.setOnWatchListener {
            requestShareReward(dialog, info, fragment)
        }
        dialog.show(fragment.childFragmentManager, fragment.tag)
    }

    private fun requestShareReward(
        dialog: WelfareShareSuccessDialog,
        info: UserTasksBean.TaskInfo,
        fragment: WelfareFragment,
    ) {
        WelfareAdvertManager.playTaskAds(
            dialog.activity,
            WelfareAdvertManager.getRequestForPos18(),
            info.rewardAmount.intOrDefault(),
            { refreshAfterShare(dialog, fragment) },
            { gems, s -> showShareAdRewardDelayDialog(dialog, gems, s) },
        )
    }

    private fun refreshAfterShare(dialog: WelfareShareSuccessDialog, fragment: WelfareFragment) {
        dialog.lifecycleScope.launch {
            delay(5_000)
            fragment.welfareViewModel.loadSapphireInfo()
        }
    }

    private fun showShareAdRewardDelayDialog(
        dialog: WelfareShareSuccessDialog,
        gems: Int,
        s: String?,
    ) {
        // If the dialog is no longer attached to an activity, no delay dialog is shown.
        dialog.activity?.let {
            AdRewardDelayDialog.FACTORY.create(gems, s)
                .show(it.supportFragmentManager, "AdRewardDelayDialog")
        }
    }

}
