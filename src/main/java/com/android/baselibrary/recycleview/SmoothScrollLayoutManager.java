/*
 * Gives smooth scrolls a fixed physical pace by handing startSmoothScroll a LinearSmoothScroller
 * whose speed per pixel is scaled by screen density, so the same distance in inches takes the same
 * time on any screen.
 */
package com.android.baselibrary.recycleview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 150表示滚动1英寸所用的毫秒数
                return 150f / displayMetrics.densityDpi;
            }
        };
        // 设置要滑动的位置
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
