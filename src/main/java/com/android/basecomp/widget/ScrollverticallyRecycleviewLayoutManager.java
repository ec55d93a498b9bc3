/*
 * GridLayoutManager, built only from XML attributes, whose vertical scrolling can be vetoed by a
 * flag; horizontal scrolling is left entirely to GridLayoutManager.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class ScrollverticallyRecycleviewLayoutManager  extends GridLayoutManager {

    public boolean verticalScrollEnabled = true;


    public ScrollverticallyRecycleviewLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // The AND can only narrow: with the flag true the superclass answer stands, and with it
        // false vertical scrolling is off.
        return verticalScrollEnabled && super.canScrollVertically();
    }
}
