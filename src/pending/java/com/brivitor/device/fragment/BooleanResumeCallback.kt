/*
 * Resumes a waiting coroutine with the Boolean from a ChargeDrawHelper draw, and ignores callbacks
 * that come after cancellation or a first resume.
 */
package com.brivitor.device.fragment

import app.core.ChargeDrawHelper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BooleanResumeCallback(
    private val continuation: CancellableContinuation<Boolean>
) : ChargeDrawHelper.OnDrawCallback {
    override fun onResult(result: Boolean) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
