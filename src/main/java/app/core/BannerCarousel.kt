/*
 * Runs an auto-advancing horizontal banner: one Runnable on a main-thread Handler re-posts itself
 * every 3 seconds, moves currentIndex forward modulo count, scrolls the RecyclerView and updates
 * the indicator. When a user fling settles, a scroll listener sets currentIndex to the fully
 * visible item. Touches pause the timer until release. Item clicks go to listener first and are
 * then logged. Nothing scrolls until setItems receives a non-empty list, because count stays 0 and
 * every timer path stops when count <= 1.
 */
package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.android.basecomp.widget.XIndicator
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.GameContentInstancesBean

/**
 * banner 自动轮播。
 * 把"自动轮播 timer + RecyclerView 滚动监听联动指示器 + 触摸重置 timer + 点击上报"
 * 全部封装在此，调用方只需持有一个实例、调 setItems 即可。
 *
 * @param type 0 时上报 page_play，否则上报 page_games
 * @param recyclerView banner RecyclerView（可选）
 * @param indicator 指示器（可选）
 */
class BannerCarousel(
    context: Context?,
    private val recyclerView: RecyclerView?,
    private val indicator: XIndicator?,
    private val type: Int
) {
    private val items = mutableListOf<GameContentInstancesBean>()
    private val adapter = GameContentBannerAdapter(context!!, items, R.layout.cloudgame_item_banner)
    /**
     * Both the timer and the scroll listener write this index, and after setItems it stays in 0
     * until count - 1.
     */
    private var currentIndex = 0
    private var count = 0

    var listener: BannerClickListener2? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The task re-posts itself, so at most one pending copy should exist; restartAutoScroll
     * removes it before posting again.
     */
    private val autoScrollTask = object : Runnable {
        override fun run() {
            if (count <= 1) return
            // Wraps around at the end, e.g. with count 3, index 2 becomes (2 + 1) % 3 = 0.
            currentIndex = (currentIndex + 1) % count
            recyclerView?.smoothScrollToPosition(currentIndex)
            indicator?.setIndicatorIndex(currentIndex)
            handler.postDelayed(this, 3_000)
        }
    }

    init {
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView?.adapter = adapter

        adapter.setOnItemClickListener { bean, position -> dispatchItemClick(bean, position) }

        // 滚动停止后同步 currentIndex 到 indicator + 重启 timer
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = rv.layoutManager as LinearLayoutManager
                    val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // The value is -1 while no item is fully visible, and that case is skipped.
                    // When the timer's own scroll lands on currentIndex, nothing happens and the
                    // already re-posted task keeps its delay; only a user-driven change restarts
                    // the timer.
                    if (firstVisible >= 0 && firstVisible != currentIndex) {
                        currentIndex = firstVisible
                        indicator?.setIndicatorIndex(currentIndex)
                        restartAutoScroll()
                    }
                }
            }
        })

        // 触摸时停 / 松开时重启
        recyclerView?.setOnTouchListener { _, event -> onTouch(event); false }

        // 离开窗口时停 / 重新附着时重启
        recyclerView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                restartAutoScroll()
            }

            override fun onViewDetachedFromWindow(v: View) {
                handler.removeCallbacks(autoScrollTask)
            }
        })
    }

    /**
     * MOVE events remove the task again and again. UP or CANCEL reposts it, so the next advance
     * comes a full 3 seconds after release.
     */
    fun onTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE ->
                handler.removeCallbacks(autoScrollTask)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                restartAutoScroll()
        }
    }

    fun setItems(list: List<GameContentInstancesBean>?) {
        // A null or empty list is ignored, and the old items, count and timer stay as they were.
        if (list.isNullOrEmpty()) return
        adapter.setNewData(list)
        count = list.size
        // Resets the index and indicator to the first item but does not scroll the RecyclerView
        // itself.
        currentIndex = 0
        indicator?.setIndicatorCount(count)
        indicator?.setIndicatorIndex(0)
        restartAutoScroll()
    }

    /**
     * The click listener runs before the event log. type 0 logs "page_play" and any other value
     * logs "page_games".
     */
    private fun dispatchItemClick(bean: GameContentInstancesBean, position: Int) {
        // 业务点击回调
        listener?.onItemClick(bean, position)
        // 埋点
        val extra = HashMap<String, String>()
        extra["page"] = "cloudGameHome"
        BuiredLogUploadHelper.logEvent(
            if (type == 0) "page_play" else "page_games",
            "btn_click", "banner", "CluoudGameHome", extra
        )
    }

    private fun restartAutoScroll() {
        // Removing first means repeated calls never stack parallel chains of autoScrollTask.
        handler.removeCallbacks(autoScrollTask)
        if (count > 1) handler.postDelayed(autoScrollTask, 3_000)
    }
}
