/*
 * Sets the offsets around each RecyclerView cell so grid columns get equal spacing, assuming items
 * fill spanCount columns in adapter order with one span each. With includeEdge, the outer edges
 * and the first row's top also get spacing. Without it, only the gaps between cells do.
 */
package com.brivitor.global.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 描述　: 网格列表间距装饰类
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // For example, with spanCount 3 and spacing 30, the left/right offsets are 30/10,
            // 20/20 and 10/30, so every gap and every edge adds up to 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = ((column + 1) * spacing) / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // With the same values, the offsets are 0/20, 10/10 and 20/0, so inner gaps are 20 and
            // the outer edges get 0.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
