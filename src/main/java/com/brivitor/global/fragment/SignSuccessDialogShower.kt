/*
 * Waits the given delay, then builds a low-priority queue task for the sign-in success dialog that
 * carries today's gems as "gemCount", and enqueues it.
 */
package com.brivitor.global.fragment

import android.os.Bundle
import app.core.DialogPriority
import app.core.BriviTorDialogHub
import app.core.DialogTask
import app.core.MainScene
import com.brivitor.global.dialog.WelfareSignSuccessDialog
import kotlinx.coroutines.delay

internal object SignSuccessDialogShower {

    private fun isFragmentInactive(fragment: WelfareFragment, task: DialogTask): Boolean {
        // True when the fragment is not added or not visible at the moment the interceptor is
        // called.
        return !fragment.isAdded || !fragment.isVisible
    }

    suspend fun show(
        delayTime: Long,
        todayGems: Int,
        fragment: WelfareFragment,
    ) {
        delay(delayTime)
        val task = DialogTask()
            .setDialogClass(WelfareSignSuccessDialog::class.java)
            .setArguments(Bundle().apply { putInt("gemCount", todayGems) })
            .withPriority(DialogPriority.LOW.value)
            .withScene(MainScene::class.java)
            .setShowInterceptor { isFragmentInactive(fragment, it) }
            .setDialogFactory(SignRewardCallback(todayGems, fragment))
            .copy()
        BriviTorDialogHub.enqueue(task)
    }
}
