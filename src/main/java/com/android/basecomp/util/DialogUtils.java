/*
 * The one waiting dialog that the ad reward managers show while an ad loads:
 * systemProcessBarDialog shows a spinner over the activity (cancelable or not) and dismiss
 * closes it.
 */
package com.android.basecomp.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class DialogUtils {

    private static Dialog dialog;

    public static void systemProcessBarDialog(Context context, boolean cancelable) {
        dismiss();
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
