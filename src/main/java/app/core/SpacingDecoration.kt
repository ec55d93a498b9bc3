/*
 * Spaces the cells of a horizontal list: the first and last cells keep an edge margin from the
 * list's sides and neighbouring cells sit a fixed gap apart.
 */
package app.core

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val spacing = (8 * density).toInt()
    private val edgeSpacing = (16 * density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) edgeSpacing else spacing / 2
        outRect.right = if (position == last) edgeSpacing else spacing / 2
    }
}
