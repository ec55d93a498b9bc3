/*
 * A NestedScrollView that, after inflation, keeps references to the ads view and the pad list view
 * found by id. It logs the current scroll offsets from touch events, nested flings, the end of a
 * nested scroll and scroll changes. Every override passes on to NestedScrollView with the same
 * arguments and returns its result, so scrolling behaves exactly as in the base class.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;

public class PadVerticalPagerLayout extends NestedScrollView {

    private View mNotifyLayout;
    private View mPadsLayout;
    private static final String TAG = "PadVerticalPagerLayout";

    public PadVerticalPagerLayout(Context context) {
        super(context);
    }

    public PadVerticalPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PadVerticalPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById searches this view's own subtree, so both fields stay null if neither id is
        // inside it.
        mNotifyLayout = findViewById(R.id.layout_ads);
        mPadsLayout = findViewById(R.id.pad_list_viewpage_layout);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onStopNestedScroll(View child) {
        LoggerDebug.i(TAG, "onStopNestedScroll 滑动 X：" + getScrollX() + "  Y: " + getScrollY());
        // The log comes before super, so it records the offsets as they stood when the nested
        // scroll stopped.
        super.onStopNestedScroll(child);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        LoggerDebug.i(TAG, "onTouchEvent 滑动 X：" + getScrollX() + "  Y: " + getScrollY());
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        LoggerDebug.i(TAG, "onNestedFling 滑动 X：" + getScrollX() + "  Y: " + getScrollY());
        // The result from super tells the nested child whether this view took the fling, so it is
        // returned unchanged.
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        LoggerDebug.i(TAG, "onScrollChanged 滑动 X：" + getScrollX() + "  Y: " + getScrollY());
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
