/*
 * A FrameLayout that intercepts every touch event, so its children never get touches and all input
 * reaches this layout's own onTouchEvent.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class FloatInterFrameLayout extends FrameLayout {
    public FloatInterFrameLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
