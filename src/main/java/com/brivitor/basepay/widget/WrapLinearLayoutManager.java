/*
 * Wraps LinearLayoutManager so that any Throwable raised while laying out children is logged
 * through LoggerDebug and swallowed, which keeps the app running.
 */
package com.brivitor.basepay.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.util.LoggerDebug;

public class WrapLinearLayoutManager extends LinearLayoutManager {
    public WrapLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Errors are caught as well. A failed pass simply returns, possibly leaving the children
        // only partly laid out until a later layout.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
        }
    }
}
