/*
 * Shows a drop-down list of accounts under an anchor view and closes it on request.
 * showAccountPopup builds a PopupWindow around a RecyclerView backed by UserAccountAdapter and
 * stores it in the shared static popupWindow. dismissPopup later closes that same window. The
 * window's dismiss event is forwarded to the caller's listener.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.user.R;

import java.util.List;

public abstract class MultiAccountPopup {

    /**
     * Holds only the most recently shown popup; a new show call replaces the reference without
     * dismissing the older window.
     */
    public static PopupWindow popupWindow;

    public interface OnPopupDismissListener {
        void onPopupDismiss();
    }

    public static void showAccountPopup(
            Context context,
            View anchorView,
            List accounts,
            final OnPopupDismissListener dismissListener,
            UserAccountAdapter.OnUserActionListener actionListener
    ) {

        // A null or empty account list shows nothing and leaves the previous popupWindow reference
        // unchanged.
        if (accounts == null) {
            return;
        }
        if (accounts.size() <= 0) {
            return;
        }

        popupWindow = new PopupWindow(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.user_multi_account_pop, null);
        popupWindow.setContentView(contentView);

        // Width matches the anchor, so the anchor must already be laid out; otherwise getWidth()
        // returns 0.
        popupWindow.setWidth(anchorView.getWidth());

        // More than five accounts cap the height at 40% of the screen height, so a 2000 px screen
        // gives 800 px. Five or fewer keep the window's default height.
        if (accounts.size() > 5) {
            popupWindow.setHeight((int) (ScreenUtils.getScreenHeight(context) * 0.4));
        }

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // A background drawable combined with setFocusable(true) lets outside touches and the back
        // key dismiss the popup.
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setFocusable(true);

        RecyclerView rvAccounts = (RecyclerView) contentView.findViewById(R.id.rv_multi_account);

        UserAccountAdapter adapter = new UserAccountAdapter(context, accounts, R.layout.user_item_account);

        adapter.setActionListener(actionListener);

        rvAccounts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        rvAccounts.setAdapter(adapter);


        // Dims the anchor to 0.7 alpha while the popup is shown; nothing in this class resets it.
        anchorView.setAlpha(0.7f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onPopupDismiss();
                }
            }
        });

        popupWindow.showAsDropDown(anchorView, 0, 0);
    }

    public static void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
