/*
 * Wires up a search-history list. Entries from SearchHistoryStore are shown in a wrapping flexbox
 * RecyclerView, and a tap hands the tapped string to an optional item listener. Every refresh or
 * clear reports through an optional history listener whether any entries remain. Listeners are
 * stored in fields and called only if set, so a listener set after refreshHistory misses that
 * report.
 */
package app.core

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.brivitor.info.adapter.DiscoverSearchHistoryAdapter

class SearchHistoryController(
    context: Context,
    private val recyclerView: RecyclerView,
) {

    private val adapter = DiscoverSearchHistoryAdapter()
    private var onHistoryChangedListener: ((Boolean) -> Unit)? = null
    private var onItemClickListener: ((String) -> Unit)? = null

    init {
        // Rows wrap and align to the start, so entries flow like tags.
        recyclerView.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        recyclerView.adapter = adapter

        // The click reads the adapter's current list by position.
        adapter.setOnItemClickListener { _, _, position ->
            onItemClickListener?.invoke(adapter.data[position])
        }
    }

    /**
     * 清空搜索历史
     */
    fun clearHistory() {
        SearchHistoryStore.clearHistory()
        adapter.setList(emptyList())
        // Clearing always reports false without reloading the store.
        onHistoryChangedListener?.invoke(false)
    }

    /**
     * 刷新搜索历史
     */
    fun refreshHistory() {
        val history = SearchHistoryStore.loadHistory()
        adapter.setList(history)
        onHistoryChangedListener?.invoke(history.isNotEmpty())
    }

    /**
     * 设置历史变化监听器
     */
    fun setOnHistoryChangedListener(listener: (Boolean) -> Unit) {
        onHistoryChangedListener = listener
    }

    /**
     * 设置点击项监听器
     */
    fun setOnItemClickListener(listener: (String) -> Unit) {
        onItemClickListener = listener
    }

}
