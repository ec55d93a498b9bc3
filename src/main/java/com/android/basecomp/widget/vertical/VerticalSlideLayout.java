/*
 * Adds no behaviour of its own; both constructors pass straight through, so scrolling and
 * measuring are exactly those of NestedScrollView.
 */
package com.android.basecomp.widget.vertical;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

// vertical slide layout using NestedScrollView
public class VerticalSlideLayout extends NestedScrollView  {

    public VerticalSlideLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSlideLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
