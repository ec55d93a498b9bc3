/*
 * Lets the caller of a DialogTask reach the dialog the queue builds, before it is shown. The
 * callers name the hook configure, onDialogCreated or onCreated; DialogTask calls configure and
 * each name hands on to the next, so overriding any one of them is enough.
 */
package app.core

import com.brivitor.dialog_base.queue.BriviTorDialog

interface DialogFactory {
    fun configure(dialog: BriviTorDialog) = onDialogCreated(dialog)

    fun onDialogCreated(dialog: BriviTorDialog) = onCreated(dialog)

    fun onCreated(dialog: BriviTorDialog) {}
}
