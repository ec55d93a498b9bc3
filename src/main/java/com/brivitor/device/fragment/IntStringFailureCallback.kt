/*
 * Resumes the waiting coroutine with null when the failure callback fires, so the caller sees a
 * failure as a null result whatever the code and message are.
 */
package com.brivitor.device.fragment

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class IntStringFailureCallback(
    private val continuation: CancellableContinuation<Any?>
) : Function2<Int, String?, Unit> {
    override fun invoke(code: Int, msg: String?) {
        if (continuation.isActive) {
            continuation.resume(null as Any?)
        }
    }
}
