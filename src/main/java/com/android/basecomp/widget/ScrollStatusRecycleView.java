/*
 * RecyclerView whose touch handling is gated by a flag set from outside: setScrolling(true) lets
 * events reach RecyclerView's scrolling logic, and false makes the view decline them.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollStatusRecycleView extends RecyclerView {


    public boolean scrolling = false;

    public ScrollStatusRecycleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollStatusRecycleView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return    super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With the flag false, returning false declines the event instead of consuming it, so
        // RecyclerView does not scroll in response to it.
        if (scrolling) {
            return super.onTouchEvent(e);
        }

        return false;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }
}
