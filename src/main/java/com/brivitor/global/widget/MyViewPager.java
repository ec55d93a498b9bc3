/*
 * ViewPager whose swiping can be turned off (setScanScroll(false)); pages then change only through
 * setCurrentItem.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    private boolean scanScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
