/*
 * A LinearLayout whose subclasses drop rapid repeat taps: isFastClick is true when the previous
 * call was less than MIN_CLICK_DELAY_TIME ms ago (the same window as BaseRecyclerAdapter's).
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseFastLimitLinearLayout extends LinearLayout {
    public static int MIN_CLICK_DELAY_TIME = 700;
    public long lastClickTime;

    public BaseFastLimitLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFastLimitLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean fast = currentTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return fast;
    }
}
