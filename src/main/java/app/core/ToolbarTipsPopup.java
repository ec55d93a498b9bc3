/*
 * The bubble that names the play toolbar's icons after the guide's install progress closes: it
 * lists the tools the toolbar offers, beside the toolbar's guide entry, and closes on a tap.
 */
package app.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivitor.device.R;

public class ToolbarTipsPopup {
    private final Activity activity;
    private PopupWindow popup;

    public ToolbarTipsPopup(Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void show(View anchor) {
        if (activity.isFinishing() || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        dismiss();
        View content = LayoutInflater.from(activity).inflate(R.layout.play_toolbar_tips, null);
        content.setOnClickListener(v -> dismiss());
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - content.getMeasuredWidth(), location[1]);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }
}
