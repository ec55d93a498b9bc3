/*
 * A LinearLayout that logs its own size next to the screen size after each layout pass, under the
 * tag PagePadLayout. It adds no other behaviour.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.core.AppLogger;
import app.core.ScreenUtils;

public class PagePadLayout extends LinearLayout {
    public final String tag;

    public interface LayoutListener {

    }

    public PagePadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagePadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tag = "PagePadLayout";
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setLayoutListener(LayoutListener layoutListener) {

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // This runs after super.onLayout, so getWidth and getHeight already hold this pass's final
        // size, ready to compare with the full screen dimensions.
        AppLogger.log(tag, "宽高：" + getWidth() + "   " + getHeight() + "   屏幕:" + ScreenUtils.getScreenWidth(getContext()) + "   " + ScreenUtils.getScreenHeight(getContext()));
    }
}
