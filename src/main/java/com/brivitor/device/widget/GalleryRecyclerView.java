/*
 * Scales and fades each child as it is drawn, by how far its left edge is from the left position
 * that would centre it, so the centred item is drawn at full size and opacity and the others are
 * smaller and dimmer.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 画廊样式的recyclerview
 */

public class GalleryRecyclerView extends RecyclerView {
    public int focusIndex = 0;

    public float minScale = 0.5f;

    public GalleryRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // 获取子view的内容宽高（去掉padding）

        final int childWidth = child.getWidth() - child.getPaddingLeft() - child.getPaddingRight();

        final int childHeight = child.getHeight() - child.getPaddingTop() - child.getPaddingBottom();

        int rvWidth = getWidth();

        // Children at least as wide as the list are drawn without any scale or alpha change.
        if (rvWidth <= child.getWidth()) {
            return super.drawChild(canvas, child, drawingTime);
        }

        // 剩余空间的一半，也就是子view居中时左边的距离
        int center = (rvWidth - childWidth) / 2;

        int left = child.getLeft();

        // Alpha is 1 when left equals center and drops by 0.6 for each center-width of offset:
        // rvWidth 1000 and childWidth 600 give center 200, so left 0 gives alpha 0.4.
        float alpha = 1.0f - 0.6f * Math.abs(left - center) / center;

        //两边的条目，缩放需要补偿的增量。最后计算的到就是缩放目标值
        float currentScale;
        // Scale reaches 1 when left equals center and shrinks towards minScale as the child moves
        // off either edge; with the same numbers, left 0 gives 0.5 + 0.5 × 2 × 600 / 1600 = 0.875.
        if (left <= center) {
            currentScale = minScale + (1 - minScale) * 2 * (left + childWidth) / (rvWidth + childWidth);
        } else {
            currentScale = minScale + (1 - minScale) * 2 * (rvWidth - left) / (rvWidth + childWidth);
        }

        // 以child的中心为缩放中心
        child.setPivotX(child.getWidth() / 2);
        // The pivot uses the view size with integer division, so odd sizes round down by
        // half a pixel.
        child.setPivotY(child.getHeight() / 2);
        child.setScaleX(currentScale);
        child.setScaleY(currentScale);
        child.setAlpha(alpha);
        return super.drawChild(canvas, child, drawingTime);
    }
}
