/*
 * Plain TextView subclass that adds no behaviour; its two-argument constructor passes defStyleAttr
 * android.R.attr.textViewStyle to the three-argument one.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ExtandTv extends TextView {
    public ExtandTv(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExtandTv(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
