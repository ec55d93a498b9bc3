/*
 * Binds each GameSearchEntity's name to a tag item and forwards clicks, with the position captured
 * at bind time, to one optional listener.
 */
package app.core

import android.content.Context
import com.brivitor.cloudgame.R
import com.brivitor.databaseapi.search.entity.GameSearchEntity

/**
 * 游戏搜索标签适配器
 */
class SearchTagAdapter(context: Context, datas: List<GameSearchEntity>) :
    BaseRecyclerAdapter(context, datas, R.layout.item_search_tag) {

    private var onItemClickListener: ((GameSearchEntity, Int) -> Unit)? = null

    override fun convertItem(holder: ViewHolder, item: Any?, position: Int) {
        // The item is cast directly, so the data may hold only GameSearchEntity items.
        bindTag(holder, item as GameSearchEntity, position)
    }

    /**
     * 绑定标签数据
     */
    fun bindTag(viewHolder: ViewHolder, itemData: GameSearchEntity, position: Int) {
        // A null gameName is shown as empty text.
        viewHolder.setText(R.id.tv_tag_name, itemData.gameName ?: "")

        viewHolder.itemView.setOnClickListener {
            // Clicks for which isFastClick() returns true are dropped, and with no listener set a
            // click does nothing.
            if (!isFastClick()) {
                onItemClickListener?.invoke(itemData, position)
            }
        }
    }

    /**
     * 设置 item 点击监听器
     */
    fun setOnItemClickListener(listener: (GameSearchEntity, Int) -> Unit) {
        this.onItemClickListener = listener
    }
}
