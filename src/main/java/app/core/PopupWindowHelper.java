/*
 * Static helpers that forward to PopupWindow methods. The overlap-anchor and window-layout-type
 * calls pass through the nested PopupWindowImpl, while showAsDropDown calls the window directly
 * with the anchor, x and y offsets, and gravity.
 */
package app.core;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
    public abstract static class PopupWindowImpl {
        public static void setOverlapAnchor(PopupWindow popupWindow, boolean z) {
            popupWindow.setOverlapAnchor(z);
        }

        public static void setWindowLayoutType(PopupWindow popupWindow, int i) {
            popupWindow.setWindowLayoutType(i);
        }
    }

    public static void setOverlapAnchor(PopupWindow popupWindow, boolean z) {
        PopupWindowImpl.setOverlapAnchor(popupWindow, z);
    }

    public static void setWindowLayoutType(PopupWindow popupWindow, int i) {
        PopupWindowImpl.setWindowLayoutType(popupWindow, i);
    }

    /**
     * The last three arguments are x offset, y offset and gravity.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View view, int xoff, int yoff, int gravity) {
        popupWindow.showAsDropDown(view, xoff, yoff, gravity);
    }
}
