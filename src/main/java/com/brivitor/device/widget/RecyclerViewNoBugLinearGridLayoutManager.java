/*
 * A GridLayoutManager that catches any Throwable thrown during layout or scrolling, logs it and
 * carries on instead of letting it escape. It also turns off predictive item animations.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.util.LoggerDebug;

public class RecyclerViewNoBugLinearGridLayoutManager extends GridLayoutManager {


    public RecyclerViewNoBugLinearGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public RecyclerViewNoBugLinearGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A failed pass is logged and returns early, so the children may stay in the previous or a
        // partial layout until the next pass.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Returning 0 reports that none of dx was consumed. scrollVerticallyBy does the same
            // for dy.
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
            return 0;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
            return 0;
        }
    }

    //禁止预测动画
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

}
