/*
 * Shows at most one confirmation dialog at a time. show dismisses any dialog already held, then
 * builds a new non-cancelable one with the given content and a confirm button labelled from a
 * string resource, and keeps it in dialog. Cancel only closes the dialog; confirm closes it and
 * then calls the callback if one was given.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.R;

public class ContactDialogHelper {
    public CommonDialog dialog;
    public void show(Context context, String content, final ConfirmCallback callback) {
        // Closing the previous dialog first keeps two from stacking when show is called again.
        dismiss();
        //设置弹窗内容
        dialog = new CommonDialog.CommonDialogBuilder(context)
                .setLayout(R.layout.basecomp_dialog_botton_both_with_bot_title_close_notify)
                .setText(R.id.tv_content, content)
                .setText(R.id.tv_confirm,context.getResources().getString(R.string.contract_customer_service))
                .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.82))
                .setCancelable(false)
                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the callback runs, so a callback that
                        // calls show again starts with no dialog held.
                        dismiss();
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                })
                .show();
    }




    /**
     * 关闭弹窗
     */
    public void dismiss() {
        Dialog current = dialog;
        if (current != null) {
            try {
                current.dismiss();
                // The field is cleared only when dismiss succeeds. After a thrown error the
                // reference is kept, so the next dismiss tries again.
                dialog = null;
            }catch (Throwable throwable){
                LoggerDebug.i(throwable.getMessage());
            }
        }
    }


    public interface ConfirmCallback {
        void onConfirm();
    }


}
