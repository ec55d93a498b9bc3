/*
 * Sets left and right offsets for grid cells so the outer edges get edgeSpacing, neighbouring
 * cells sit spacing apart and every cell gives up the same width. Only PadGridFragmentLayout
 * children in a GridLayoutManager with more than one span get offsets.
 */
package app.core

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.device.widget.PadGridFragmentLayout
import kotlin.math.roundToInt

/**
 * 统一的九宫格间距装饰
 *
 * @param spacing 间距（像素）
 * @param edgeSpacing 边缘额外间距（像素）
 */
class GridSpacingDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view !is PadGridFragmentLayout) return

        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        if (spanCount <= 1) return

        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val column = position % spanCount
        // 计算均匀间距：确保九宫格间距均匀分布，左右边缘间距相等
        // 总宽度 = edgeSpacing*2 + spacing*(spanCount-1) + 总间距方块宽度
        // 每列分摊的间距 = (edgeSpacing*2 + spacing*(spanCount-1)) / spanCount
        
        val totalSpaceWidth = edgeSpacing * 2.0 + spacing * (spanCount - 1)
        // Example: spacing 10, edgeSpacing 20 and spanCount 3 give a total of 60 and an
        // averageSpacing of -10. The columns get left/right offsets of 20/0, 10/10 and 0/20, so
        // each cell gives up 20 and each inner gap is 0+10=10.
        val averageSpacing = spacing - totalSpaceWidth / spanCount
        
        outRect.left = (edgeSpacing + column * averageSpacing).roundToInt()
        outRect.right = (edgeSpacing + (spanCount - column - 1) * averageSpacing).roundToInt()
    }
}
