/*
 * Lets a coroutine wait for the commission dialog to leave the dialog queue, whether or not it was
 * shown; the end callback logs the dialog class and cancel message, then resumes the continuation.
 */
package com.brivitor.device.fragment

import app.core.DialogEndListener
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.dialog_base.queue.BriviTorDialog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CommissionDialogEndListener(
    private val clazz: Class<*>, private val continuation: CancellableContinuation<Unit>
) : DialogEndListener {
    override fun onDialogEnd(isAfterDisplay: Boolean, cancelMsg: String, dialog: BriviTorDialog?) {
        LoggerDebug.i(
            "PadListHostFragment",
            "commission dialog end: ${clazz.simpleName}, isAfterDisplay=$isAfterDisplay, msg=$cancelMsg"
        )
        // Skips the resume once the continuation has been cancelled or already resumed, so a late
        // or repeated end callback does nothing.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
