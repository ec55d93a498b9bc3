/*
 * A LinearLayoutManager that logs and swallows any Throwable from layout and scrolling, and
 * disables predictive item animations. Its smoothScrollToPosition centres the target item using
 * CenterSmoothScroller at a fixed time per pixel.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.util.LoggerDebug;

public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {


    public RecyclerViewNoBugLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RecyclerViewNoBugLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Swallowing the failure ends this layout pass early, and the next requested layout tries
        // again.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // On failure, 0 is returned, meaning none of dx was consumed. scrollVerticallyBy does
            // the same for dy.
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

    /**
     * A smooth scroller that lines up the target view's centre with the centre of the visible box.
     */
    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: a box of 0..1000 and a view at 1200..1400 give 500 - 1300 = -800, which
            // moves the content so the view's centre lands at 500. snapPreference is ignored.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // At 480 dpi this is about 0.21 ms per pixel, so 1000 px takes about 208 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // RecyclerView's smoothScrollToPosition routes here, so every programmatic smooth scroll
        // ends with the target centred.
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);

    }

}
