/*
 * Wires up a horizontal banner feed on a RecyclerView. The init block attaches a horizontal
 * LinearLayoutManager and an adapter built over the items list, and routes item clicks to
 * onBannerClick. onBannerClick forwards the click to an optional external listener, then logs an
 * analytics click event. updateData replaces the adapter's data. A null context throws at the !!
 * in init, while a null view simply gets no layout manager or adapter.
 */
package app.core

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.GameContentInstancesBean

class BannerFeedController(context: Context?, view: RecyclerView?, private val pageType: Int) {

    private val items = ArrayList<GameContentInstancesBean>()
    private val adapter: BannerFeedAdapter
    private var clickListener: BannerClickListener2? = null

    init {
        val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view?.layoutManager = lm
        androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(view)
        adapter = BannerFeedAdapter(context!!, items, R.layout.cloudgame_item_feeds_banner)
        view?.adapter = adapter

        adapter.setOnItemClick { data, pos ->
            onBannerClick(data, pos)
        }
    }

    private fun onBannerClick(bean: GameContentInstancesBean, i: Int) {
        clickListener?.onItemClick(bean, i)
        // A pageType of 0 logs under "page_play"; any other value logs under "page_games".
        val pageName = if (pageType == 0) "page_play" else "page_games"
        BuiredLogUploadHelper.logEvent(pageName, "btn_click", "feed_banner", "CluoudGameHome")
    }

    fun setClickListener(listener: BannerClickListener2) {
        this.clickListener = listener
    }

    fun updateData(list: List<GameContentInstancesBean>?) {
        // Null or empty input is ignored, so the banner keeps showing its previous items.
        if (list.isNullOrEmpty()) return
        adapter.setNewData(list)
    }
}
