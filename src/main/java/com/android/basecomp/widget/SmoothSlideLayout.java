/*
 * Plain LinearLayout with no added behaviour; the two-argument constructor delegates with
 * defStyleAttr 0, so both paths reach the same LinearLayout constructor.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SmoothSlideLayout extends LinearLayout {

    public SmoothSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
