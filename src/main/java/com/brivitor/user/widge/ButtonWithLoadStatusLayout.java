/*
 * A FrameLayout with no behaviour of its own. It has only the attribute-taking constructors, so it
 * is built from XML, not from a bare Context.
 */
package com.brivitor.user.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class ButtonWithLoadStatusLayout extends FrameLayout {

    public ButtonWithLoadStatusLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonWithLoadStatusLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
