/*
 * A one-time hint shown under the invite code icon of the login page: a small popup that tells
 * the user an invite code can be entered there, closed by a tap or when the page goes away.
 */
package app.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivitor.user.R;

public class InviteCodeGuide {

    private final Activity activity;
    private PopupWindow popupWindow;

    public InviteCodeGuide(Activity activity) {
        this.activity = activity;
    }

    public void show(View anchor) {
        if (anchor == null || activity.isFinishing()) {
            return;
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.user_popup_invite_code_guide, null);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        content.setOnClickListener(v -> dismiss());
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
