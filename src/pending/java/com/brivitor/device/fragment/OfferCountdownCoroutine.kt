/*
 * Waits one second, then each second shows the whole seconds left until endTime through
 * fragment.formatCountdown, and dismisses the trial float when none remain.
 */
package com.brivitor.device.fragment

import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 倒计时协程：每秒刷新剩余秒数，到期后调用 dismissTrialFloat 并结束。
 */
internal suspend fun CoroutineScope.offerCountdownCoroutine(endTime: Long,fragment: PadListHostFragment,timeTv: TextView) {
if (!isActive) return
delay(1000L)
while (true) {
    // Integer division means 1500 ms left gives 1, while 999 ms gives 0 and dismisses the float.
    val remaining = (endTime - System.currentTimeMillis()) / 1000L
    if (remaining <= 0L) {

        fragment.dismissTrialFloat()
        return
    }

    timeTv.text = fragment.formatCountdown(remaining)
    if (!isActive) return
    delay(1000L)
}
}
