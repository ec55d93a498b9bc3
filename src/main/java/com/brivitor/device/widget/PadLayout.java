/*
 * Adds no behaviour to LinearLayout; it only provides the two constructors used when inflating
 * from XML.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PadLayout extends LinearLayout {

    public PadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
