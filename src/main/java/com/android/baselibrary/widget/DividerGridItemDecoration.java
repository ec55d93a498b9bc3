/*
 * Draws a drawable as the divider between the cells of a grid (or list): below each row and to
 * the right of each column, with room made for it.
 */
package com.android.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(child.getLeft() - params.leftMargin, bottom,
                    child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth(), bottom + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
            int right = child.getRight() + params.rightMargin;
            mDivider.setBounds(right, child.getTop() - params.topMargin,
                    right + mDivider.getIntrinsicWidth(), child.getBottom() + params.bottomMargin);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        boolean lastColumn = (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }
}
