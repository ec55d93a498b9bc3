/*
 * Wires the watch action of a sign-in success dialog to a position-14 task ad for today's gems,
 * and routes the ad's two callbacks. One callback reloads sapphire info after a delay and caches a
 * position-20 ad on the dialog's next resume. The other opens a reward-delay dialog. All follow-up
 * work is bound to the dialog's lifecycle or activity.
 */
package com.brivitor.global.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.core.DialogFactory
import app.core.PushSwitch
import app.core.WelfareAdvertManager
import com.android.basecomp.extension.observeLifecycleEventOnce
import com.brivitor.basepush.dialog.AdRewardDelayDialog
import com.brivitor.dialog_base.queue.BriviTorDialog
import com.brivitor.global.dialog.WelfareSignSuccessDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignRewardCallback(
    private val todayGems: Int,
    private val fragment: WelfareFragment,
) : DialogFactory {

    /**
     * A dialog that is not a WelfareSignSuccessDialog makes the as? cast yield null, so it gets no
     * listener.
     */
    override fun configure(dialog: BriviTorDialog) {
        (dialog as? WelfareSignSuccessDialog)?.let { signDialog ->
            signDialog.setOnWatchListener {
                showSignRewardAd(signDialog, todayGems, fragment)
            }
        }
    }

    private fun showSignRewardAd(
        dialog: WelfareSignSuccessDialog,
        gems: Int,
        fragment: WelfareFragment,
    ) {
        WelfareAdvertManager.playTaskAds(
            dialog.activity,
            WelfareAdvertManager.getRequestForPos14(),
            gems,
            { scheduleSignRefresh(dialog, fragment) },
            { gems, s -> showAdRewardDelayDialog(dialog, gems, s) },
        )
    }

    private fun scheduleSignRefresh(
        dialog: WelfareSignSuccessDialog,
        fragment: WelfareFragment,
    ) {
        // Runs in the dialog's lifecycleScope, so the five-second reload is cancelled if the
        // dialog is destroyed first.
        dialog.lifecycleScope.launch {
            delay(5_000L)
            fragment.welfareViewModel.loadSapphireInfo()
        }
        // The position-20 ad is cached from the dialog's ON_RESUME callback, not immediately.
        dialog.lifecycle.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
            showSignCoinsCollected(dialog)
        }
    }

    private fun showSignCoinsCollected(dialog: WelfareSignSuccessDialog) {
        WelfareAdvertManager.cacheTaskAds(
            dialog.activity,
            WelfareAdvertManager.getRequestForPos20(),
        )
    }

    private fun showAdRewardDelayDialog(
        dialog: WelfareSignSuccessDialog,
        gems: Int,
        s: String?,
    ) {
        // No activity means nothing is shown. Otherwise the gem count and string go to the factory
        // together with the notification-settings action.
        dialog.activity?.let { activity ->
            AdRewardDelayDialog.FACTORY.create(
                gems,
                s,
                PushSwitch::openNotificationSettings,
            )
                .show(activity.supportFragmentManager, "AdRewardDelayDialog")
        }
    }
}
