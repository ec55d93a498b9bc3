/*
 * Hands a push guide config, which may be null, to the coroutine suspended on it; the isActive
 * check drops callbacks that arrive after cancellation or a first resume.
 */
package com.brivitor.device.fragment

import com.brivitor.basepush.bean.PushGuideConfigBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PushGuideConfigCallback(
    private val continuation: CancellableContinuation<PushGuideConfigBean.PushGuideConfigInfo?>
) : Function1<PushGuideConfigBean.PushGuideConfigInfo?, Unit> {
    override fun invoke(config: PushGuideConfigBean.PushGuideConfigInfo?) {
        if (continuation.isActive) {
            continuation.resume(config)
        }
    }
}
