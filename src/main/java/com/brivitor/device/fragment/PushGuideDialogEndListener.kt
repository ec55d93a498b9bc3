/*
 * Lets a coroutine wait for the push guide dialog to leave the dialog queue; the end callback logs
 * whether the dialog was shown and the cancel message, then resumes the continuation only while it
 * is active.
 */
package com.brivitor.device.fragment

import app.core.DialogEndListener
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.dialog_base.queue.BriviTorDialog
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PushGuideDialogEndListener(
    private val continuation: CancellableContinuation<Unit>
) : DialogEndListener {
    override fun onDialogEnd(isAfterDisplay: Boolean, cancelMsg: String, dialog: BriviTorDialog?) {
        LoggerDebug.i(
            "PadListHostFragment",
            "pushGuide dialog end: isAfterDisplay=$isAfterDisplay, msg=$cancelMsg"
        )
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
