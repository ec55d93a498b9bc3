/*
 * Failure callback for the same request that ignores the code and message and resumes with null,
 * so an error is handled like a missing config.
 */
package com.brivitor.global.dialog

import com.brivitor.basepush.bean.PushGuideConfigBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PushGuideFailureCallback(
    private val continuation: CancellableContinuation<PushGuideConfigBean.PushGuideConfigInfo?>
) : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
