/*
 * Told once when a queued DialogTask ends: isAfterDisplay is true when the dialog was shown and
 * has finished, false when the task was intercepted, timed out, cancelled or failed to show.
 */
package app.core

import com.brivitor.dialog_base.queue.BriviTorDialog

interface DialogEndListener {
    fun onDialogEnd(isAfterDisplay: Boolean, cancelMsg: String, dialog: BriviTorDialog?)
}
