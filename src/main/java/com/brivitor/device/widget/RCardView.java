/*
 * A CardView that swallows the finger-lift event when a gesture has moved too far vertically. A
 * vertical scroll across the card then never delivers ACTION_UP to the card or its children.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.core.AppLogger;

public class RCardView extends CardView {
    public float downX;
    public float downY;

    public RCardView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCardView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                downY = y;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // 纵向移动超过 50 像素时不再分发抬起事件
                float moveUp = ev.getY() - downY;
                float moveDown = downY - ev.getY();
                if (moveUp > 50 || moveDown > 50) {
                    AppLogger.print("RCardView  向上滑:  " + moveUp + " 向下滑 " + moveDown);
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
