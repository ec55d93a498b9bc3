/*
 * A TextView that ends text which does not fit its lines with an ellipsis: END unless the layout
 * gives another ellipsize mode. The banner adapters bind their rich message text into it.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EllipsizeTextView extends AppCompatTextView {

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getEllipsize() == null) {
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
