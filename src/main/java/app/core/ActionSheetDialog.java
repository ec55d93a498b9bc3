/*
 * A sheet of choices at the bottom of the screen: show lists the items under an optional title,
 * the first item (the cancel item) at the bottom; a tap closes the sheet and runs the item's listener. The sheet slides
 * in over the given duration, with the given dim behind it.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionSheetDialog {
    private final Context context;
    private boolean cancelable = true;
    private float dimAmount = 0.5f;
    private long duration = 250L;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog applyDefaults() {
        cancelable = true;
        dimAmount = 0.5f;
        duration = 250L;
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ActionSheetDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public ActionSheetDialog setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Dialog show(String title, boolean cancelOnTouchOutside, ActionSheetItem... items) {
        final Dialog dialog = new Dialog(context);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, padding);
            sheet.addView(titleView);
        }
        for (int i = items.length - 1; i >= 0; i--) {
            final ActionSheetItem item = items[i];
            TextView row = new TextView(context);
            row.setText(item.text);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            if (item.textColor != 0) {
                row.setTextColor(item.textColor);
            }
            row.setOnClickListener(v -> {
                dialog.dismiss();
                if (item.listener != null) {
                    item.listener.onItemClick(item);
                }
            });
            sheet.addView(row);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(dimAmount);
        }
        dialog.show();
        sheet.setTranslationY(sheet.getResources().getDisplayMetrics().heightPixels);
        sheet.animate().translationY(0).setDuration(duration).start();
        return dialog;
    }
}
