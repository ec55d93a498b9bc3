/*
 * A TextView that passes its press and release touch events, tagged with eventId, to HtjManager
 * before its normal touch handling.
 */
package com.android.basecomp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import app.core.HtjManager;

public class OnSubmitWithHtjWidget extends TextView {
    /**
     * Set through setEventId and 0 until then.
     */
    public int eventId;

    public OnSubmitWithHtjWidget(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public OnSubmitWithHtjWidget(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public int getEventId() {
        return this.eventId;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only down and up are forwarded, while moves and cancels go straight to TextView; either
        // way the result is TextView's own.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_UP) {
            HtjManager.getInstance().sendMotionEvent(getContext(), eventId, motionEvent);
            return super.onTouchEvent(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setEventId(int paramInt) {
        this.eventId = paramInt;
    }
}
