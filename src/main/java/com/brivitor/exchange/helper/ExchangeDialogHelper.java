package com.brivitor.exchange.helper;

import android.app.Activity;
import android.view.View;

import com.brivitor.exchange.R;

import brivitor.netlibrary.dialog.CommonDialog;

/**
 * The exchange screen's dialogs: what exchanging is (title and text from the server), and the
 * confirmation whose confirm button sends the exchange.
 */
public class ExchangeDialogHelper {
    private CommonDialog dialog;

    public void showExchangeDesDialog(Activity activity, String title, String content) {
        show(activity, title, content, null);
    }

    public void showExchangeConfirmDialog(Activity activity, String title, String tip, ExchangeDialogListener listener) {
        show(activity, title, tip, listener);
    }

    private void show(Activity activity, String title, String content, final ExchangeDialogListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        dialog = new CommonDialog.Builder(activity).setContentView(R.layout.basecomp_dialog_both_notify)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_content, content)
                .setOnClick(R.id.basecomp_imv_close, close)
                .setOnClick(R.id.tv_cancel, close)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (listener != null) {
                            listener.onPostExchange(0, "");
                        }
                    }
                }).show();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public interface ExchangeDialogListener {
        void onPostExchange(int code, String msg);
    }
}
