/*
 * Turns a RecyclerView into a horizontal recently-played strip. The constructor sets a horizontal
 * LinearLayoutManager and a RecentlyPlayedAdapter over its own item list, and forwards adapter
 * clicks to whatever listener is set later; setItems trims incoming data to the optional limit
 * before handing it to the adapter.
 */
package app.core

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.GameContentInstancesBean

class RecentlyPlayedList(context: Context?, recyclerView: RecyclerView?,val styleType: Int) {
    private val items = mutableListOf<GameContentInstancesBean>()
    private var itemClickListener: ItemClickListener2?=null
    private var limit = -1  // -1 表示不限制，>= 0 表示最大显示数量
    private val adapter: RecentlyPlayedAdapter

    init {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.layoutManager = layoutManager

        // context must be non-null or this throws; a null recyclerView is tolerated and simply
        // leaves the adapter unattached.
        adapter = RecentlyPlayedAdapter(context!!,items,R.layout.cloudgame_item_recently_play)
        recyclerView?.adapter = adapter
        // The lambda reads itemClickListener at click time, so the listener can be set or replaced
        // after construction.
        adapter.setOnItemClick{data,position ->
            itemClickListener?.onItemClick(data, position)
        }
    }

    /**
     * 设置条目点击监听
     * @param listener 设置监听器
     */
    fun setItemClickListener(listener: ItemClickListener2?){
        itemClickListener = listener
    }

    /**
     * 设置最大显示数量
     * @param max 最大数量，-1 表示不限制
     */
    fun setLimit(max: Int) {
        // This only affects later setItems calls; rows already shown are not trimmed.
        limit = max
    }

    /**
     * 更新数据到UI
     */
    fun setItems(list: MutableList<GameContentInstancesBean>?) {
        // A null or empty list is ignored, so the previous rows stay and this method cannot clear
        // the strip.
        if (list.isNullOrEmpty()) return

        val displayList = if (limit >= 0) {
            // With a limit of 3 and 5 items, only the first 3 are shown; a limit of 0 passes an
            // empty list.
            list.take(limit)  // 只接受限制数量的数据
        } else {
            list
        }

        adapter.setNewData(displayList)
    }

}
