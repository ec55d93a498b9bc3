/*
 * LinearLayoutManager whose scrolling can be switched off at runtime. One flag answers both
 * canScroll queries, so while it is false RecyclerView will not scroll in either direction.
 */
package com.android.basecomp.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollStateLayoutManager extends LinearLayoutManager {

    public boolean scrollEnabled = true;


    public ScrollStateLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // 参数依次是 上下 orientation, 内容反转 reverseLayout
        super(context, orientation, reverseLayout);
    }

    /**
     * Returns the flag, combined with whether this orientation scrolls horizontally.
     */
    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
