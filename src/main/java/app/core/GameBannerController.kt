/*
 * Drives an auto-rotating horizontal banner list with a page indicator. setBannerItems loads the
 * data and starts a main-thread timer. Every three seconds autoScrollTask advances currentIndex
 * cyclically, smooth-scrolls to it and reposts itself. Touching the list cancels the timer and
 * lifting the finger restarts it. The scroll listener syncs currentIndex and the indicator to the
 * item the user settled on. Item taps are passed to the registered listener and logged under a
 * page name chosen by pageType.
 */
package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.basecomp.widget.XIndicator
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.GameContentInstancesBean

/**
 * 游戏库进行头部运营banner管理
 */
class GameBannerController(context: Context?, containerView: View, pageType: Int) {
	private val containerView: View = containerView
	private val pageType: Int = pageType //判断是玩游戏页面还是，游戏库页面, 0代表游戏，1代表游戏库
	private val bannerRecycler: RecyclerView = containerView.findViewById(R.id.cloudgame_banner_rv)!!
	private val indicator: XIndicator = containerView.findViewById(R.id.cloudgame_banner_indicator)!!
	private val adapter: GameLibTopBannerAdapter
	private val items = mutableListOf<GameContentInstancesBean>()
	private val handler: Handler = Handler(Looper.getMainLooper())
	private var currentIndex = 0
	private var itemCount = 0
	private val INTERVAL_TIME = 3000L

	private val autoScrollTask = object : Runnable {
		override fun run() {
			// With zero or one item the task returns without reposting, which ends the loop.
			if (itemCount <= 1) return
			// Wraps around, so with 4 items index 3 becomes (3 + 1) % 4 = 0.
			currentIndex = (currentIndex + 1) % itemCount
			bannerRecycler.smoothScrollToPosition(currentIndex)
			indicator.setIndicatorIndex(currentIndex)
			handler.postDelayed(this, INTERVAL_TIME)
		}
	}

	init {
		val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
		bannerRecycler.layoutManager = layoutManager
		androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(bannerRecycler)

		// A null context passed to the constructor throws here.
		adapter = GameLibTopBannerAdapter(context!!, items, R.layout.cloudgame_item_gamelib_top_banner)
		bannerRecycler.adapter = adapter
		adapter.setOnItemClick { bean, position ->
			onItemClick(bean, position)
		}
		bannerRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					val lm = recyclerView.layoutManager as LinearLayoutManager
					val firstVisible = lm.findFirstCompletelyVisibleItemPosition()
					// The value is -1 when no item is fully visible, for example mid-swipe, and
					// that state leaves the index unchanged.
					if (firstVisible >= 0 && firstVisible != currentIndex) {
						currentIndex = firstVisible
						indicator.setIndicatorIndex(currentIndex)
						// Restarts the countdown, so the next automatic advance comes a full
						// interval after a manual swipe.
						startAutoScroll()
					}
				}
			}
		})
		bannerRecycler.setOnTouchListener { _, event ->
			when (event.action) {
				MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> handler.removeCallbacks(autoScrollTask)
				MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startAutoScroll()
			}
			// Returning false leaves the event unconsumed, so the list still scrolls and handles
			// clicks normally.
			false
		}
		bannerRecycler.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
			override fun onViewAttachedToWindow(v: View) {
				startAutoScroll()
			}

			override fun onViewDetachedFromWindow(v: View) {
				handler.removeCallbacks(autoScrollTask)
			}
		})
	}

	private fun onItemClick(bean: GameContentInstancesBean, position: Int) {
		mClickListener?.onItemClick(bean, position)
		val builder = HashMap<String, String>()
		builder["page"] = "gameLib"
		BuiredLogUploadHelper.logEvent(
				if (pageType == 0) "page_play" else "page_games",
				"btn_click",
				"banner",
				"CluoudGameHome",
				builder
		)
	}

	private fun startAutoScroll() {
		// Removing the task first keeps at most one pending post, so repeated calls never stack
		// timers.
		handler.removeCallbacks(autoScrollTask)
		if (itemCount > 1) {
			handler.postDelayed(autoScrollTask, INTERVAL_TIME)
		}
	}

	private var mClickListener: ItemClickListener2? = null

	/**
	 * 设置item的点击事件
	 */
	fun setClickListener(listener: ItemClickListener2?) {
		this.mClickListener = listener
	}

	/**
	 * 更新banner
	 */
	fun setBannerItems(items: MutableList<GameContentInstancesBean>?) {
		// Null or empty input leaves the current banner, index and timer untouched.
		if (items.isNullOrEmpty()) {
			return
		}
		adapter.setNewData(items)
		itemCount = items.size
		currentIndex = 0
		indicator.setIndicatorCount(itemCount)
		indicator.setIndicatorIndex(currentIndex)
		startAutoScroll()
	}
}
