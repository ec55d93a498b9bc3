/*
 * Counts down the daily ad task's cooldown on the adapter once per second, then clears it and
 * refreshes that task.
 */
package com.brivitor.global.fragment

import com.android.basecomp.bean.AdsTaskCode
import kotlinx.coroutines.delay

/**
 * 冷却倒计时
 */
internal object CooldownCountdown {

    suspend fun countdown(cooldownSeconds: Int, fragment: WelfareFragment) {
        repeat(cooldownSeconds) {
            // it runs from 0 to cooldownSeconds - 1, so 3 posts 3, 2, 1. A value of zero or less
            // goes straight to removal.
            fragment.adsTasksAdapter.putCooldown(AdsTaskCode.DAILY.code, cooldownSeconds - it)
            delay(1_000)
        }
        fragment.adsTasksAdapter.removeCooldown(AdsTaskCode.DAILY.code)
        fragment.welfareViewModel.loadUserTaskDetail(AdsTaskCode.DAILY.code)
    }
}
