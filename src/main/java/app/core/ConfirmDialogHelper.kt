/*
 * Shows one shared confirm dialog with a title and two lines of text, and keeps it cached in this
 * object so that repeated show calls reuse the same instance. Both buttons dismiss the dialog and
 * clear the cache before notifying the optional ConfirmListener, so the next show call builds a
 * new dialog.
 */
package app.core

import android.app.Dialog
import android.content.Context
import android.view.View
import com.brivitor.basepay.R

/**
 * 通用dialog帮助类
 * 底部按钮带标题带第二行文字提示框
 */
object ConfirmDialogHelper {

    /**
     * Cached dialog; it is null until the first show call and becomes null again after dismiss.
     */
    private var dialog : CommonDialog? = null

    fun dismiss(){
        if (dialog != null){
            dialog!!.dismiss()
            dialog = null
        }
    }

    /**
     * 显示确认框
     */
    fun show(context: Context, position : Int, listener : ConfirmListener?) {

        // The dialog is built when nothing is cached or the cached one is no longer showing, so the
        // context, listener and position captured here stay in use only while it is shown.
        if (dialog == null || !dialog!!.isShowing){
            dialog = CommonDialog.CommonDialogBuilder(context)
                .setLayout(R.layout.basecomp_dialog_botton_confirm_with_cancel_title_with_second_content_notify)
                .setText(R.id.tv_title, context.resources?.getString(R.string.basecomp_reminder_title))
                .setText(R.id.tv_content, context.resources?.getString(R.string.basecomp_play_fail_snapshot_replace_title))
                .setText(R.id.tv_secont_content, context.resources?.getString(R.string.basecomp_play_fail_snapshot_replace_content))
                .setClickListener(R.id.tv_confirm){view -> onConfirmClick(listener, position, view) }
                .setWidth((ScreenUtils.screenWidth(context) * 0.81).toInt())
                .setClickListener(R.id.tv_cancel){view -> onCancelClick(listener, view) }
                .build()
        }


        if (dialog != null && !dialog!!.isShowing){
            dialog?.show()
        }
    }

    private fun onCancelClick(listener: ConfirmListener?,view: View){
        dismiss()
        listener?.onCancel()
    }


    private fun onConfirmClick(listener: ConfirmListener?, position: Int, view: View) {
        dismiss()
        listener?.onConfirm(position)
    }

    interface ConfirmListener {

        fun onConfirm(position: Int)

        fun onCancel()
    }
}
