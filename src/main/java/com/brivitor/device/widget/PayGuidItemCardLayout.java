/*
 * A FrameLayout subclass that adds nothing to its base class. Its two constructors only pass the
 * context, attributes and default style through for inflation from XML.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class PayGuidItemCardLayout extends FrameLayout {
    public PayGuidItemCardLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayGuidItemCardLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
