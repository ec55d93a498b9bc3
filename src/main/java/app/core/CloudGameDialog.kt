/*
 * The cloud game's notice dialog (CloudGameLauncher shows it when the game's version does not
 * match): a title, a message and one button that closes it. The listener hears when it is shown
 * and when it is closed.
 */
package app.core

import android.app.Activity
import com.android.basecomp.R

class CloudGameDialog {

    interface Listener {
        fun onShow()
        fun onCancel()
    }

    fun show(activity: Activity, title: String?, message: String?, listener: Listener?) {
        if (activity.isFinishing) return
        var dialog: CommonDialog? = null
        dialog = CommonDialog.Builder(activity)
            .setLayout(R.layout.basecomp_dialog_botton_single_confirm_with_title_with_second_content_notify)
            .setText(R.id.tv_title, title)
            .setText(R.id.tv_secont_content, message)
            .setOnClickListener(R.id.tv_confirm) { dialog?.dismiss() }
            .create()
        dialog.setOnDismissListener { listener?.onCancel() }
        dialog.show()
        listener?.onShow()
    }
}
