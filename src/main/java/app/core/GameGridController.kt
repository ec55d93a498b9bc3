/*
 * Lays out game cards in a two-column grid, sizes their images to 16:9 from the screen width, and
 * forwards adapter taps to one ItemClickListener2. The constructor wires up layout, spacing,
 * adapter and sizes once; callers then set a listener and an optional cap before calling setItems.
 */
package app.core

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.GameContentInstancesBean
import android.graphics.Rect
import android.view.View

/**
 * 游戏网格布局控制器
 * 负责管理游戏列表的展示
 */
class GameGridController(
    context: Context?,
    recyclerView: RecyclerView?,
    private val itemWidth: Int
) {

    private val adapter: GameContentAdapter
    private var listener: ItemClickListener2? = null
    /**
     * A negative value means no cap. It is read only when setItems runs, so it must be set
     * beforehand.
     */
    private var maxItems = -1 // -1 表示不限制

    private val items = mutableListOf<GameContentInstancesBean>()

    init {
        // 配置 RecyclerView 使用 GridLayout（2列）
        val layoutManager = GridLayoutManager(context, 2)
        recyclerView?.layoutManager = layoutManager

        // 计算并设置 item 间距（3dp）
        val spacingPx = (3 * context!!.resources.displayMetrics.density + 0.5f).toInt()
        recyclerView?.addItemDecoration(GridSpacingDecoration(2, spacingPx))

        adapter = GameContentAdapter(context, items, R.layout.cloudgame_item_game_large)

        // 计算 item 宽度和高度（适配 2 列布局）
        updateItemSize(context, 2, spacingPx)

        recyclerView?.adapter = adapter

        // 注册点击回调
        adapter.setOnItemClickListener { bean, position ->
            notifyItemClick(bean, position)
        }
        // Taps on the play control go through the same onItemClick callback as item taps, so the
        // listener cannot tell them apart.
        adapter.setOnPlayClickListener { bean, position ->
            notifyItemLongClick(bean, position)
        }
    }

    /**
     * 通知子项点击事件
     */
    private fun notifyItemClick(bean: GameContentInstancesBean?, position: Int) {
        listener?.onItemClick(bean, position)
    }

    private fun notifyItemLongClick(bean: GameContentInstancesBean?, position: Int) {
        listener?.onItemClick(bean, position)
    }

    /**
     * 设置子项点击监听器
     */
    fun setListener(listener: ItemClickListener2?) {
        this.listener = listener
    }

    /**
     * 设置数据
     */
    fun setItems(data: MutableList<GameContentInstancesBean?>?) {
        // Null or empty input returns early and leaves whatever the adapter already shows.
        if (data.isNullOrEmpty()) return
        val itemsToShow = if (maxItems >= 0) {
            // With maxItems 0 this yields an empty list; a cap larger than the data keeps every
            // item.
            data.take(maxItems)
        } else {
            data
        }
        adapter.setNewData(itemsToShow)
    }

    /**
     * 更新 item 宽度和高度（适配 2 列布局）
     * - 屏幕宽度扣除列间距后按列数平分
     * - 每个 item 再减去左右各 16dp
     * - 高度按 16:9 比例计算
     */
    private fun updateItemSize(context: Context, spanCount: Int, itemSpacing: Int) {
        val density = context.resources.displayMetrics.density
        val screenWidth = context.resources.displayMetrics.widthPixels

        val RECYCLER_VIEW_PADDING_DP = 16f  // 左右各 16dp
        val padding = (RECYCLER_VIEW_PADDING_DP * density).toInt() * 2  // 左右两边总共的 padding

        // Example at 1080px width, density 3 and 9px spacing: padding is 48 * 2 = 96, so width =
        // (1080 - 9) / 2 - 96 = 535 - 96 = 439 and height = (439 * 9 / 16).toInt() = 246.
        val imageWidth = (screenWidth - itemSpacing * (spanCount - 1)) / spanCount - padding

        adapter.setImageWidth(imageWidth)
        // 高度根据宽度的 16:9 比例计算
        val imageHeight = (imageWidth * 9f / 16f).toInt()
        adapter.setImageHeight(imageHeight)
    }

    /**
     * 设置最大显示数量
     */
    fun setMaxItems(maxItems: Int) {
        this.maxItems = maxItems
    }

    /**
     * 网格间距装饰器
     * - 按列在 item 之间分配横向间距
     * - 非第一行添加上边距
     */
    class GridSpacingDecoration(
        private val spanCount: Int,
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount

            // 计算左右间距
            // 对于 2 列布局：左列右边距为 spacing/2，右列左边距为 spacing/2
            outRect.left = column * spacing / spanCount
            // Integer division splits the gap: with spacing 9, column 0 gets left 0 and right 5,
            // and column 1 gets left 4 and right 0, so neighbouring cards sit 9px apart.
            outRect.right = spacing - (column + 1) * spacing / spanCount

            // 如果不是第一行，添加上边距
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
