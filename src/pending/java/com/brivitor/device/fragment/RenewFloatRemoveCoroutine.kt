/*
 * Polls the wall clock every second and checks before each wait, so an endTime already past
 * dismisses the renew float at once; the loop also ends when the scope is cancelled.
 */
package com.brivitor.device.fragment

import com.brivitor.aop.util.LoggerDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 每秒检查一次，到达 endTime 后移除续费悬浮窗。
 */
internal suspend fun CoroutineScope.renewFloatRemoveCoroutine(endTime: Long,fragment: PadListHostFragment) {
while (isActive) {
    val now = System.currentTimeMillis()
    if (now >= endTime) {
        LoggerDebug.i("PadListHostFragment", "renew float removed: offer deadline reached")

        fragment.dismissRenewFloat()
        break
    }
    delay(1000L)
}
}
