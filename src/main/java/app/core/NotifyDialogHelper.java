/*
 * Shows one notification dialog at a time, with its body rendered as rich text. The dialog field
 * holds the open dialog, so a new call, the close icon or the confirm button dismisses it first.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;
import com.zzhoujay.richtext.RichText;

public class NotifyDialogHelper {

    public CommonDialog dialog;

    /**
     * The field is cleared only after dismiss returns; if dismiss throws, the error is logged and
     * the field keeps the old dialog.
     */
    public void dismissDialog() {
        if (null != dialog) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
                LoggerDebug.i(e.getMessage());
            }
        }
    }

    public void showNotifyDialog(Context ctx, String title, String content) {
        // Empty or null content shows nothing and leaves any open dialog in place.
        if (TextUtils.isEmpty(content)) return;

        dismissDialog();
        // Width is 82% of the screen width, truncated: 1080 px gives 885.
        dialog = new CommonDialog.CommonDialogBuilder(ctx)
                .setLayout(R.layout.basecomp_single_notify_auto_dialog)
                .setWidth((int) (ScreenUtils.getScreenWidth(ctx) * 0.82))
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_confirm, ctx.getResources().getString(R.string.pad_list_warn_ok))
                .applyStyle()
                .setOnClickListener(R.id.basecomp_imv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog();
                    }
                })
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissDialog();
                    }
                })
                .show();

        // The content view is looked up on the dialog that show() returned, and RichText then
        // renders content into it.
        TextView contentTV = (TextView) dialog.getView(R.id.tv_content);
        contentTV.setTextColor(ctx.getResources().getColor(R.color.color_1C222C));
        RichText.from(content)
                .into(contentTV);
    }
}
