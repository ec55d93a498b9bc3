/*
 * A linear layout manager that lays out children exactly as its parent does, but never lets a
 * failure during that pass escape.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.util.LoggerDebug;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any Throwable, errors included, is logged under this class's tag and swallowed, so the
        // layout pass ends instead of crashing.
        try {
            //try catch一下
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {
            LoggerDebug.e("WrapContentLinearLayoutManager", "" + e);
        }
    }
}
