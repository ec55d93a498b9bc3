/*
 * Wraps GridLayoutManager so that any Throwable thrown while laying out children is logged and
 * dropped instead of crashing the app.
 */
package com.brivitor.basepay.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.util.LoggerDebug;

public class WrapGridLayoutManager extends GridLayoutManager {
    public WrapGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Catching Throwable covers Errors too; a failed pass simply ends with whatever children
        // were already placed.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
        }
    }
}
