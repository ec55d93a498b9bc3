/*
 * PopupWindow that keeps its content view as anchorView and calls an optional listener's onShown
 * after each showAsDropDown with offsets; other show methods do not notify.
 */
package app.core;

import android.view.View;
import android.widget.PopupWindow;

public class AnchoredPopupWindow extends PopupWindow {

    public View anchorView;


    public AnchoredPopupWindow(View contentView, int width, int height) {
        this(contentView, width, height, true);
    }

    public AnchoredPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.anchorView = contentView;
    }

    public Listener listener;

    public interface Listener {
        void onShown();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        // The window is shown first, so the listener runs only after display, and only if one was
        // set.
        super.showAsDropDown(anchor, xOff, yOff);
        if (listener != null) {
            AppLogger3.log("show_log", "掉起显示1");
            listener.onShown();
        } else {
            AppLogger3.log("show_log", "掉起显示2");
        }
    }

}
