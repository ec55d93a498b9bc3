/*
 * Shows a list of GameContentInstancesBean in a RecyclerView supplied by the caller, through a
 * GuideAdapter and a LinearLayoutManager. An item click goes first to the optional listener, then
 * to an analytics event whose page name depends on pageType. The adapter is built around the
 * public list, and setItems replaces its contents only for non-empty input.
 */
package app.core

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.GameContentInstancesBean

/**
 * 通用“教程/指导”卡片控制器：
 * - 绑定列表到调用方提供的 RecyclerView
 * - 负责构建适配器、处理点击并输出统一事件
 */
class GameGuideController(
    context: Context?,
    mRecyclerView: RecyclerView?,
    private val pageType: Int
) {
    private var listener: BannerClickListener2? = null
    val list = ArrayList<GameContentInstancesBean>()
    private val mAdapter: GuideAdapter

    init {
        val tutorialManager = LinearLayoutManager(context)
        mRecyclerView?.layoutManager = tutorialManager
        // Nested scrolling is turned off, so this list does not take part in nested scrolling with
        // a parent.
        mRecyclerView?.isNestedScrollingEnabled = false
        // context!! throws on a null context, while a null RecyclerView is simply left
        // unconfigured.
        mAdapter = GuideAdapter(
            context!!,
            list,
            R.layout.cloudgame_item_guide
        )
        mRecyclerView?.adapter = mAdapter
        mAdapter.setOnItemClickListener { bean, i ->
            listener?.onItemClick(bean, i)
            reportItemClick(bean)
        }
    }

    fun setListener(listener: BannerClickListener2?) {
        this.listener = listener
    }

    fun setItems(items: List<GameContentInstancesBean>?) {
        // Null or empty input is ignored, so the items already shown stay in place rather than
        // being cleared.
        if (!items.isNullOrEmpty()) {
            mAdapter.setNewData(items)
        }
    }

    private fun reportItemClick(item: GameContentInstancesBean?) {
        val map = HashMap<String, String>()
        // A null item, or an item with a null id, is reported with the string "null" as
        // article_id.
        map["article_id"] = item?.id.toString()
        // pageType 0 is reported under "page_play"; any other value is reported under
        // "page_games".
        BuiredLogUploadHelper.logEvent(
            if (pageType == 0) "page_play" else "page_games",
            "btn_click",
            "tutorial_link",
            "CluoudGameHome", map
        )
    }
}
