/*
 * TextView that logs every touch action and reports touch-down and touch-up events to the
 * HtjManager singleton under id 200015; moves and all other actions are only logged.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brivitor.aop.util.LoggerDebug;

import app.core.HtjManager;

public class OnSubmitFreeTrialWidget extends TextView {

    public OnSubmitFreeTrialWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnSubmitFreeTrialWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        LoggerDebug.i("HtjManager", "event:" + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                HtjManager.getInstance().sendMotionEvent(getContext(), 200015, event);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                HtjManager.getInstance().sendMotionEvent(getContext(), 200015, event);
                break;
        }
        // The superclass result is returned unchanged, so reporting never consumes or changes the
        // normal click handling.
        return super.onTouchEvent(event);
    }
}
