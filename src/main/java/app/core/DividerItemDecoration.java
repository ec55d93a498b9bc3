/*
 * RecyclerView item decoration that leaves a gap after each item and paints a drawable into it,
 * for grid and staggered-grid layouts. getItemOffsets reserves dividerSize on the right and bottom
 * of each cell, minus the bottom for the last row or the right for the last column, where
 * getSpanCount, isLastRow and isLastColumn decide. onDraw then paints a strip below and a strip to
 * the right of every visible child. The strip size comes from the drawable's intrinsic height.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    /**
     * Used both as the reserved offset and as the painted strip thickness. The constructor
     * overwrites the default of 2.
     */
    public int dividerSize = 2;   //分割线大小
    public Drawable divider;
    public Paint dividerPaint;

    public DividerItemDecoration(Context context, int drawableId) {
        // A null drawable makes the next line throw.
        divider = ColorResourceHelper.getDrawable(context, drawableId);
        dividerSize = divider.getIntrinsicHeight();
    }

    /**
     * Draws one horizontal strip under each visible child, spanning its width plus margins.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // The extra dividerSize on the right also covers the corner where this strip meets the
            // vertical strip.
            final int right = child.getRight() + params.rightMargin + dividerSize;
            // The strip starts just below the child's bottom margin, inside the bottom offset
            // reserved in getItemOffsets.
            final int top1 = child.getBottom() + params.bottomMargin;
            final int bottom1 = top1 + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top1, right, bottom1);
                divider.draw(c);
            }

            if (dividerPaint != null) {
                c.drawRect(left, top1, right, bottom1, dividerPaint);
            }
        }
    }

    /**
     * Draws one vertical strip to the right of each visible child, from its top margin to its
     * bottom margin.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The strip starts after the right margin and is dividerSize wide, matching the right
            // offset.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPos, RecyclerView parent) {
        // The span count is -1 for layout managers that are neither grid nor staggered grid.
        int spanCount = getSpanCount(parent);//列数
        //设置最后一行及最后一列是否显示右边和底部分割线
        int itemCount = parent.getAdapter().getItemCount();
        // The last-row check runs first, so an item that is in both the last row and the last
        // column still gets a right offset.
        if (isLastRow(parent, itemPos, spanCount, itemCount)) {
            //不画底部分割线
            outRect.set(0, 0, dividerSize, 0);
        } else if (isLastColumn(parent, itemPos, spanCount, itemCount)){
            //不画右边分割线
            outRect.set(0, 0, 0, dividerSize);
        }else {
            // Interior cells reserve space on both the right and the bottom.
            outRect.set(0, 0, dividerSize, dividerSize);
        }
    }

    /**
     * 获取列数
     */
    public final int getSpanCount(RecyclerView parent) {
        // Stays -1 when the layout manager is not one of the two grid types.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 是否是最后一列
     */
    public final boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // With 3 spans, positions 2, 5, 8 end a row in a grid (pos + 1 is divisible by 3).
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();

            if (orientation == StaggeredGridLayoutManager.VERTICAL) {

                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // In a horizontal staggered grid, columns run across, so the last column is the
                // last group, full or not. With 7 items and 3 spans, this gives 6, and only
                // position 6 matches; with 6 items, positions 3 and later do.
                childCount = (childCount - 1) - (childCount - 1) % spanCount;
                if (pos >= childCount)
                    return true;
            }
        }
        return false;
    }

    /**
     * 是否是最后一行
     */
    public final boolean isLastRow(RecyclerView parent, int pos, int spanCount, int itemCount) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        //是否是最后一行
        if (layoutManager instanceof GridLayoutManager) {
            // Finds the first position of the last row. With 7 items and 3 spans, positions 6 and
            // later count as the last row; with 6 items, positions 3 and later do.
            itemCount = (itemCount - 1) - (itemCount - 1) % spanCount;
            if (pos >= itemCount) return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            //StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                itemCount = (itemCount - 1) - (itemCount - 1) % spanCount;
                //如果是最后一行，则不需要绘制底部
                if (pos >= itemCount) return true;
            } else {
                // In a horizontal staggered grid, rows and columns swap roles, so the row test
                // uses the column rule.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both passes paint every visible child, so each gets a bottom strip and a right strip.
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }
}
