/*
 * A ScrollView that ignores touch input unless scrolling has been switched on. It logs every
 * layout pass and every failure while measuring.
 */
package com.android.basecomp.widget.verticalpagerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import app.core.AppLogger;
import app.core.LogUtils;

public class LockableScrollView extends ScrollView {
    /**
     * Starts false, so the view never scrolls by touch until setScrollEnabled(true) is called.
     */
    public boolean scrollEnabled = false;

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, the super call is skipped by short-circuit, so the gesture is never
        // intercepted and stays with the children.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        LogUtils.logDebug("VerticalPagerLayout", "LockableScrollView onLayout: measuredHeight=" + getMeasuredHeight() + ", getHeight()=" + getHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Sets a provisional size from the raw spec values. If super.onMeasure throws, the
            // error is logged and this provisional size is kept.
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable err) {
            AppLogger.logError(err.toString());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when disabled reports the event as unconsumed and skips ScrollView's
        // drag handling.
        return scrollEnabled && super.onTouchEvent(ev);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }
}
