/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a scroller with a fixed time per pixel.
 */
package com.brivitor.device.widget;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class PadVerticalLayoutManager extends LinearLayoutManager {
    protected PadVerticalLayoutManager() {
        super(null);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This is milliseconds per pixel. At 480 dpi it is 150/480 = 0.3125 ms, so a 1000
                // px scroll takes about 312 ms. The same physical distance takes the same time on
                // any density.
                return 150f / displayMetrics.densityDpi;
            }

        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
