/*
 * Works out a target height for the pad area: the second value from
 * PadLayoutUtil.getPadLayoutParams minus 24dp, falling back to the dp_472 dimension when that is
 * zero or less. resetPadSize stores the result in mHeight, and onMeasure only defers to
 * FrameLayout.
 */
package com.brivitor.device.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brivitor.device.R;
import com.brivitor.device.util.PadLayoutUtil;

public class PadResetSizeLayout extends FrameLayout {
    public int mWidth = 0;
    private int mHeight = 0;

    public PadResetSizeLayout(Context context) {
        super(context);
    }

    public PadResetSizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PadResetSizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void resetPadSize(Activity activity) {
        // At density 2, a height of 1000px gives 1000 - 48 = 952. At 40px it gives -8, so the
        // fallback dimension is used.
        int resultHeight = PadLayoutUtil.getPadLayoutParams(activity)[1] - dip2px(getContext(), 24);
        mHeight = resultHeight <= 0 ? (int) getContext().getResources().getDimension(R.dimen.dp_472) : resultHeight;
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 24dp at density 1.5 gives
        // 36.5, which becomes 36.
        return (int) (dpValue * scale + 0.5f);
    }

}
