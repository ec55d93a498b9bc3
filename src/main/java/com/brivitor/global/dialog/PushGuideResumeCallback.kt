/*
 * Success callback for CloudExitGuide.getGuideConfig that resumes the waiting coroutine with the
 * received config, which may be null.
 */
package com.brivitor.global.dialog

import com.brivitor.basepush.bean.PushGuideConfigBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PushGuideResumeCallback(
    private val continuation: CancellableContinuation<PushGuideConfigBean.PushGuideConfigInfo?>
) : (PushGuideConfigBean.PushGuideConfigInfo?) -> Unit {
    override fun invoke(value: PushGuideConfigBean.PushGuideConfigInfo?) {
        // The isActive check skips resume after cancellation or an earlier resume, because a
        // second resume would throw IllegalStateException.
        if (continuation.isActive) {
            continuation.resume(value)
        }
    }
}
