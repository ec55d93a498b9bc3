/*
 * Shows the operation sheet of one cloud phone (PadOperationDialog) over the list and keeps it as
 * the current dialog, so that a second tap replaces it and the sheet's own buttons, the
 * dispatcher and the list can close it.
 */
package app.core

import android.app.Activity
import android.content.Context
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.dialog.PadOperationDialog
import java.lang.ref.WeakReference

class DialogManager private constructor() {

    private var current: WeakReference<PadOperationDialog>? = null

    /** Shows the pad's operation sheet; its results go to [callback]. Without a pad or an activity nothing shows. */
    fun showPadDialog(context: Context?, activity: Activity?, pad: PadEntity?, callback: OperationCallback?) {
        if (context == null || activity == null || pad == null) return
        dismissCurrent()
        val dialog = PadOperationDialog.newInstance(pad)
        dialog.dialogConfig = callback
        current = WeakReference(dialog)
        dialog.show(activity)
    }

    /** Closes the sheet shown last, if it still shows. */
    fun dismissCurrent() {
        current?.get()?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        current = null
    }

    fun dismiss() = dismissCurrent()

    companion object {
        private val sInstance by lazy { DialogManager() }

        @JvmStatic
        fun getInstance(): DialogManager = sInstance
    }
}
