/*
 * The first tip of the play screen's expanded toolbar: a card beside the toolbar's guide entry
 * that says where the new guide center is, closed with its button. show reports whether the card
 * could be shown (the anchor must be on screen), so the screen records it as seen only then.
 */
package app.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivitor.device.R;

public class ToolbarGuide {
    private final Activity activity;
    private PopupWindow popup;

    public ToolbarGuide(Activity activity) {
        this.activity = activity;
    }

    public boolean show(View anchor) {
        if (activity.isFinishing() || anchor == null || anchor.getWindowToken() == null) {
            return false;
        }
        dismiss();
        View content = LayoutInflater.from(activity).inflate(R.layout.play_toolbar_guide, null);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        content.findViewById(R.id.tv_toolbar_guide_ok).setOnClickListener(v -> dismiss());
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The card sits to the left of the toolbar entry, level with it.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - content.getMeasuredWidth(), location[1]);
        return true;
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }
}
