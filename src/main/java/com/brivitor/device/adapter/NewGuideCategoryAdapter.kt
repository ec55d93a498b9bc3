/*
 * Renders each category as a title over a nested horizontal list of games, laid out in two rows,
 * with a game click passed to onGameClick. Each bind sets a new layout manager and a new
 * NewGuideGameAdapter on the nested list. The spacing decoration is added only when the list has
 * none, so reused rows do not stack offsets.
 */
package com.brivitor.device.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DensityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.device.R
import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean

class NewGuideCategoryAdapter(
    private val onGameClick: (NewGuideTaskDetailBean.Game) -> Unit
) : BaseQuickAdapter<NewGuideTaskDetailBean.Category, BaseViewHolder>(
    R.layout.device_item_new_guide_category
) {

    override fun convert(holder: BaseViewHolder, item: NewGuideTaskDetailBean.Category) {
        holder.getView<TextView>(R.id.tv_category_name).text = item.categoryName.orEmpty()
        val rvGames = holder.getView<RecyclerView>(R.id.rv_games)
        // A span count of 2 with HORIZONTAL orientation gives two rows that scroll sideways.
        rvGames.layoutManager = GridLayoutManager(rvGames.context, 2, GridLayoutManager.HORIZONTAL, false)
        if (rvGames.itemDecorationCount == 0) {
            rvGames.addItemDecoration(SpacingItemDecoration(rvGames.context))
        }
        val adapter = NewGuideGameAdapter()
        // getOrNull skips clicks at positions that are no longer in the data.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.also(onGameClick)
        }
        rvGames.adapter = adapter
        // A null games list becomes empty, and sortedWith returns a new list, so item.games keeps
        // its own order.
        adapter.setList(item.games.orEmpty().sortedWith(ReorderComparator()))
    }

    /**
     * 网格间距：
     * - 每项右侧 8dp
     * - a() 为 0 的项底部 4dp，其余项顶部 4dp
     */
    internal class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * Converted to pixels once, when the decoration is created.
         */
        private val horizontalSpacing = DensityUtils.dp2px(context, 8f)
        private val verticalSpacing = DensityUtils.dp2px(context, 4f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val lp = view.layoutParams as? GridLayoutManager.LayoutParams
            // 无网格布局参数时按 0 处理
            if ((lp?.spanIndex ?: 0) == 0) {
                outRect.bottom = verticalSpacing
            } else {
                outRect.top = verticalSpacing
            }
            // Every item gets the right spacing, the last in the row included.
            outRect.right = horizontalSpacing
        }
    }
}
