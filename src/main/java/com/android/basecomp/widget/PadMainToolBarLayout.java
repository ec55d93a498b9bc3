/*
 * Plain LinearLayout with no added behaviour; both constructors pass their arguments unchanged to
 * LinearLayout, so it inflates and lays out exactly like one.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PadMainToolBarLayout extends LinearLayout {

    public PadMainToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PadMainToolBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
