/*
 * Row of page indicators for banners: one rounded bar per page, the selected one drawn wider and
 * in the accent colour. Callers set the count, then move the selection as the banner scrolls.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class XIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int indicatorCount;
    private int indicatorIndex;
    private int indicatorWidth;
    private int selectedIndicatorWidth;
    private final int indicatorHeight;
    private final int indicatorGap;

    public XIndicator(Context context) {
        this(context, null);
    }

    public XIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorWidth = (int) (6 * density);
        selectedIndicatorWidth = (int) (12 * density);
        indicatorHeight = (int) (4 * density);
        indicatorGap = (int) (4 * density);
    }

    public int getIndicatorCount() {
        return indicatorCount;
    }

    public void setIndicatorCount(int count) {
        indicatorCount = Math.max(count, 0);
        if (indicatorIndex >= indicatorCount) {
            indicatorIndex = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getIndicatorIndex() {
        return indicatorIndex;
    }

    public void setIndicatorIndex(int index) {
        indicatorIndex = index;
        invalidate();
    }

    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        requestLayout();
    }

    public void setSelectedIndicatorWidth(int width) {
        selectedIndicatorWidth = width;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = indicatorCount == 0 ? 0
                : (indicatorCount - 1) * (indicatorWidth + indicatorGap) + selectedIndicatorWidth;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(indicatorHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < indicatorCount; i++) {
            int w = i == indicatorIndex ? selectedIndicatorWidth : indicatorWidth;
            paint.setColor(i == indicatorIndex ? 0xFF247AFF : 0xFFDCDCE5);
            rect.set(left, top, left + w, top + indicatorHeight);
            canvas.drawRoundRect(rect, indicatorHeight / 2f, indicatorHeight / 2f, paint);
            left += w + indicatorGap;
        }
    }
}
