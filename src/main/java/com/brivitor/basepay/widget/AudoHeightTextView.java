/*
 * The coupon rows' usage text (use_des_tv): a text view whose height follows its text, shown or
 * hidden as the row is expanded.
 */
package com.brivitor.basepay.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AudoHeightTextView extends AppCompatTextView {

    public AudoHeightTextView(Context context) {
        super(context);
    }

    public AudoHeightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudoHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
