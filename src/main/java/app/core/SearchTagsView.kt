/*
 * Shows search history entries as wrapping tags in a RecyclerView and reports tag taps and whether
 * any tags exist. The constructor sets up a flex layout and a SearchTagAdapter over the tags list.
 * loadTags later refills that same list from SearchHistoryManager and notifies the adapter. Both
 * listeners are read only when their events fire, so they may be set before or after loading.
 */
package app.core

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.brivitor.databaseapi.search.entity.GameSearchEntity

/**
 * 搜索标签视图组件
 * 负责加载和管理搜索标签的显示
 */
class SearchTagsView(
    private val context: Context,
    private val recyclerView: RecyclerView
) {
    /**
     * Owned here and handed to the adapter at setup; only loadTags changes its contents.
     */
    private val tags: MutableList<GameSearchEntity> = mutableListOf()
    private var adapter: SearchTagAdapter? = null
    private var emptyStateListener: ((Boolean) -> Unit)? = null
    private var tagSelectedListener: ((GameSearchEntity) -> Unit)? = null

    init {
        setupRecyclerView()
    }

    /**
     * 设置 RecyclerView
     */
    private fun setupRecyclerView() {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        recyclerView.layoutManager = layoutManager

        adapter = SearchTagAdapter(context, tags)
        recyclerView.adapter = adapter

        // The adapter position is dropped, and only the entity reaches tagSelectedListener.
        adapter?.setOnItemClickListener { entity, _ ->
            tagSelectedListener?.invoke(entity)
        }
    }

    /**
     * 加载搜索标签
     */
    fun loadTags() {
        SearchHistoryManager.getInstance().loadHistory(context, object :
            SearchCallback {
            override fun takeCache(list: MutableList<out Any>?) {
                // Clearing first replaces the previous history, and a null list leaves the tags
                // empty.
                tags.clear()
                list?.let { tags.addAll(it.filterIsInstance<GameSearchEntity>()) }
                adapter?.notifyDataSetChanged()
                // Receives true when at least one tag exists and false when there are none.
                emptyStateListener?.invoke(tags.isNotEmpty())
            }

            override fun onComplete() {}

            override fun onFailure(code: Int) {}

            override fun onEntity(searchEntity: GameSearchEntity?) {}
        })
    }

    /**
     * 设置空状态监听器
     */
    fun setEmptyStateListener(listener: (Boolean) -> Unit) {
        this.emptyStateListener = listener
    }

    /**
     * 设置标签选择监听器
     */
    fun setTagSelectedListener(listener: (GameSearchEntity) -> Unit) {
        this.tagSelectedListener = listener
    }

}
