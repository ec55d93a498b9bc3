/*
 * Sets up a vertical RecyclerView of game content items with nested scrolling turned off. The
 * adapter's item clicks and play clicks are routed to two listeners that can be replaced at any
 * time. setItems gives new data to the adapter, cut to maxVisibleCount when a limit is set.
 */
package app.core

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.GameContentInstancesBean

class GameContentListView(
  context: Context?,
  recycler: RecyclerView?,
  private val defaultLimit: Int = 0
) {
  private val items = mutableListOf<GameContentInstancesBean>()
  private val adapter: GameListAdapter
  /**
   * Negative means no limit; 0 makes setItems pass an empty list.
   */
  private var maxVisibleCount: Int = -1
  private var itemClickListener: BannerClickListener2? = null
  private var itemActionListener: BannerClickListener2? = null

  init {
    val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    recycler?.layoutManager = layoutManager
    recycler?.isNestedScrollingEnabled = false
    // Throws if context is null; a null recycler only leaves the adapter unattached.
    adapter = GameListAdapter(context!!, items, R.layout.cloudgame_item_game_list)
    recycler?.adapter = adapter

    // The listener fields are read at click time, so setters work after construction.
    adapter.setOnItemClickListener { item: GameContentInstancesBean, position: Int ->
      itemClickListener?.onItemClick(item, position)
    }

    adapter.setOnPlayClickListener { item: GameContentInstancesBean, position: Int ->
      itemActionListener?.onItemClick(item, position)
    }
  }

  /**
   * Only passes the flag to the adapter's setShowRank.
   */
  fun setLoadMoreEnabled(enabled: Boolean) {
    adapter.setShowRank(enabled)
  }

  fun setMaxVisibleCount(count: Int) {
    maxVisibleCount = count
  }

  fun setItemClickListener(listener: BannerClickListener2?) {
    itemClickListener = listener
  }

  fun setItemActionListener(listener: BannerClickListener2?) {
    itemActionListener = listener
  }

  fun setItems(payload: List<GameContentInstancesBean>?) {
    // A null or empty payload leaves the shown list as it is rather than clearing it.
    if (payload.isNullOrEmpty()) return
    val list = when {
      maxVisibleCount >= 0 -> payload.take(maxVisibleCount)
      else -> payload
    }
    adapter.setNewData(list)
  }
}
