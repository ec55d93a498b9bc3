/*
 * A drop-down PopupWindow for choosing a pad that tells its listener each time it is shown.
 * Written from its caller (the sapphire exchange screen).
 */
package com.android.basecomp.widget;

import android.view.View;
import android.widget.PopupWindow;

public class DevicePopuWindow extends PopupWindow {

    private OnPopuwwindowListener showListener;

    public DevicePopuWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setShowListener(OnPopuwwindowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        if (showListener != null) {
            showListener.onPopuwindowShowed();
        }
    }

    public interface OnPopuwwindowListener {
        void onPopuwindowShowed();
    }
}
