/*
 * Explains why the play screen needs a permission before it is requested: a title, the reason and
 * two buttons. The callback gets true when the user agrees (the caller then asks the system) and
 * false when the user declines; only one explanation shows at a time.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.android.basecomp.R;

public class PermissionDialog {
    private static final PermissionDialog INSTANCE = new PermissionDialog();

    public interface Callback {
        void onPermissionResult(boolean open);
    }

    private CommonDialog dialog;

    public static PermissionDialog getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, String title, String content, Callback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.basecomp_dialog_botton_confirm_with_cancel_title_notify)
                .setCancelable(false)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, content)
                .setWidth((int) (0.82 * ScreenUtils.getScreenWidth(activity)))
                .setText(R.id.tv_confirm, activity.getString(R.string.basecomp_permission_grant_confirm))
                .setText(R.id.tv_cancel, activity.getString(R.string.basecomp_permission_grant_cancel))
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        callback.onPermissionResult(true);
                    }
                })
                .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        callback.onPermissionResult(false);
                    }
                }).show();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
