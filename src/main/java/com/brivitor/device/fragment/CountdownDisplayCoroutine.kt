/*
 * Counts a millisecond duration down once a second and writes the four parts from
 * TimeFormatter.splitDuration into the view, joined by colons.
 */
package com.brivitor.device.fragment

import android.view.View
import android.widget.TextView
import app.core.TimeFormatter
import kotlinx.coroutines.delay

/**
 * 倒计时展示协程：每秒更新 TextView，到期后隐藏。
 */
internal suspend fun countdownDisplayCoroutine(time: Long,timeTv: TextView) {
    if (time <= 0) return
    var remaining = time
    while (true) {
        delay(1000L)
        // The value is clamped at zero, so a time of 2500 shows 1500 and then 500, and the third
        // tick hides the view and ends the loop.
        remaining = (remaining - 1000L).coerceAtLeast(0L)
        if (remaining <= 0L) {
            timeTv.visibility = View.GONE
        } else {
            val at = TimeFormatter.splitDuration(remaining)
            timeTv.text = "${at[0]}:${at[1]}:${at[2]}:${at[3]}"
        }
        if (remaining <= 0L) break
    }
}
