/*
 * ImageView with no added behaviour; the two-argument constructor delegates with defStyleAttr 0,
 * so both paths end in the same ImageView constructor.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RefreshRotateView extends ImageView {


    public RefreshRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
