/*
 * Shows a consent prompt for device information collection and reports the choice as a boolean.
 * Confirm gives true, while cancel and the close icon both give false, and each button closes the
 * dialog first.
 */
package app.core

import android.content.Context
import android.view.View
import com.elbero.deviceinfocollect.R

class DeviceInfoDialog {
    private var dialog: PopupDialog? = null

    fun dismissDialog() {
        // The dismissed dialog stays referenced, so a later call dismisses it again rather than
        // skipping; showDialog calls this first so only one prompt is open at a time.
        if (dialog == null) {
            return
        }
        dialog!!.dismiss()
    }

    fun showDialog(context: Context?, listener: BooleanCallback) {
        // With a null context nothing is shown and the listener is never called.
        if (context == null) {
            return
        }
        dismissDialog()
        dialog = PopupDialog.AppDialogBuilder(context)
            .setContentLayout(R.layout.basecomp_notify_with_close_auto_dialog)
            .setText(
                R.id.tv_content,
                context.getString(R.string.basecomp_device_info_collect_tip)
            )
            .setWidth((ScreenUtils.getScreenWidth(context) * 0.81).toInt())
            .setOnClickListener(
                R.id.basecomp_imv_close
            ) { view -> onCloseClick(listener, view) }
            .setOnClickListener(
                R.id.tv_confirm
            ) { view -> onConfirmClick(listener, view) }
            .setOnClickListener(
                R.id.tv_cancel
            ) { view -> onCancelClick(listener, view) }
            .show()
    }

    private fun onCloseClick(listener: BooleanCallback?, view: View?) {
        dismissDialog()
        listener?.onResult(false)
    }

    private fun onConfirmClick(listener: BooleanCallback?, view: View?) {
        dismissDialog()
        listener?.onResult(true)
    }

    private fun onCancelClick(listener: BooleanCallback?, view: View?) {
        dismissDialog()
        listener?.onResult(false)
    }
}
