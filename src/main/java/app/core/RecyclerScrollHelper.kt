/*
 * Attaches a scroll listener to a RecyclerView that reports scroll phases to a Callback2 and, once
 * scrolling stops, picks one representative visible position. In the idle state
 * dispatchVisibleItems runs before onScrollStopped, so the callback gets the position first.
 * Dragging and settling both go to onScrolling with the raw state. Only a LinearLayoutManager
 * yields a position; any other layout manager produces no onVisibleItemsChanged call.
 */
package app.core

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.aop.util.LoggerDebug

object RecyclerScrollHelper {
    @JvmStatic
    fun addScrollListener(recyclerView: RecyclerView?, callback: Callback2?) {
        // A null view is ignored, and no listener is attached.
        if (recyclerView == null) return

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        AppLogger.log(
                            "pad_slider_log",
                            "滚动停止 state = " + RecyclerView.SCROLL_STATE_IDLE
                        )
                        dispatchVisibleItems(recyclerView, callback)
                        callback?.onScrollStopped(recyclerView)
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        AppLogger.log(
                            "pad_slider_log",
                            "手指拖动或RecyclerView惯性滑动 state = " + RecyclerView.SCROLL_STATE_IDLE
                        )
                        callback?.onScrolling(recyclerView, newState)
                    }
                }
            }
        })
    }

    // 处理滚动停止后获取的position
    fun dispatchVisibleItems(recyclerView: RecyclerView, callback: Callback2?) {
        // 获取 LayoutManager
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return

        runCatching {
            // 获取当前可见项的第一和最后一个位置
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            // 如果第一个和最后一个可见项之间有两项或更多的项目
            val position = if (lastPosition - firstPosition >= 2)
                firstPosition + 1   // 第二项
            else if (firstPosition == 0 && lastPosition == 1)
                firstPosition      // 第一个
            else
                lastPosition     // 最后一个项
            LoggerDebug.i(
                "pad_slider_log",
                "显示的位置：firstItemPosition：$firstPosition lastItemPosition：$lastPosition position:$position"
            )
            callback?.onVisibleItemsChanged(position)
        }.onFailure {
            LoggerDebug.e(it.toString())
        }
    }

    interface Callback2 {
        fun onScrolling(recyclerView: RecyclerView, newState: Int)

        fun onScrollStopped(recyclerView: RecyclerView)

        fun onVisibleItemsChanged(position: Int)
    }
}
