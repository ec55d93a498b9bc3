/*
 * Turns each server layout group into views inside one vertical LinearLayout. dispatchLayoutItem
 * picks a handler by group type, and the handler picks a renderer by group style. Every created
 * view goes through addToContainer, so all sections share one top margin. Each renderer gets a
 * click callback from createItemCallback that fixes the group type, and every item click ends in
 * handleGameItemClick, which checks the optional item filter before opening a web page or
 * launching a cloud game. Views are appended in call order, so the order of dispatch calls sets
 * the order on screen.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.basecomp.config.BriviTorConfigManager
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.GameContentInstancesBean
import com.brivitor.cloudgame.bean.GameLayoutBean
import java.util.HashMap

/**
 * 将 GameLayoutBean 分发到对应的渲染层
 */
class CloudGameLayoutDispatchHelper(private val context: Context?, private val container: LinearLayout?, private val banner: BannerCarousel?, private val requiresLogin: Boolean = false, private val pageType: Int = 0) {

    /**
     * Item 点击拦截过滤器，在处理 Item 点击前优先检查。
     */
    fun interface ItemFilter {
        /** 
         * 返回 true 表示拦截该点击，
         * 被拦截后分发器不再执行后续的跳转或启动。
         */
        fun shouldIntercept(bean: GameContentInstancesBean?): Boolean
    }

    /**
     * 整个 "Section" 标题栏级别的拦截过滤器。
     * 用于判定是否需要拦截“查看更多(More)”按钮的点击。
     */
    fun interface LayoutFilter {
        /** 
         * 若拦截更多按钮的跳转行为则返回 true 
         */
        fun shouldIntercept(bean: GameLayoutBean?): Boolean
    }

    /**
     * These optional hooks are read at click time, not at render time, so a filter set after the
     * views are built still applies; null means nothing is intercepted.
     */
    private var itemFilter: ItemFilter? = null
    private var layoutFilter: LayoutFilter? = null

    fun setItemFilter(f: ItemFilter?) {
        itemFilter = f
    }

    fun setLayoutFilter(f: LayoutFilter?) {
        layoutFilter = f
    }

    /**
     * 向容器添加视图（统一设置 topMargin）
     */
    fun addToContainer(view: View, index: Int = -1) {
        // Keeps an existing LinearLayout params object, with its other margins, and only replaces
        // topMargin; otherwise it uses MATCH_PARENT width and WRAP_CONTENT height.
        val lp = (view.layoutParams as? LinearLayout.LayoutParams) ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val density = context?.resources?.displayMetrics?.density ?: 1f
        // This is 12dp rounded to pixels: at density 3 it gives 36.5, truncated to 36; with no
        // context the density is 1, which gives 12.
        lp.topMargin = (12 * density + 0.5f).toInt()
        view.layoutParams = lp
        // A negative index, such as the default -1, appends at the end; with a null container the
        // view is not attached.
        if (index >= 0) container?.addView(view, index) else container?.addView(view)
    }

    /**
     * 创建带标题和“更多”按钮的 section 容器
     */
    private fun inflateSection(bean: GameLayoutBean): View {
        // Inflated with the container as parent for its layout params but not attached, so the
        // caller must add it through addToContainer.
        val view = LayoutInflater.from(context).inflate(R.layout.cloudgame_section_layout, container, false)
        val tvTitle = view!!.findViewById<TextView>(R.id.cloudgame_section_title)
        tvTitle!!.text = bean.groupTitle ?: ""
        val tvMore = view.findViewById<TextView>(R.id.cloudgame_section_more)
        val listener = View.OnClickListener { v ->
            //埋点
            if (pageType != PAGE_TYPE_PLAY) {
                val map = HashMap<String?, String?>()
                map["group_id"] = (bean.groupId ?: "").toString()
                BuiredLogUploadHelper.logEvent(if (pageType == PAGE_TYPE_PLAY) "page_play" else "page_games", "btn_click", "game_group", "CluoudGameHome", map)
            } else {
                BuiredLogUploadHelper.logEvent(if (pageType == PAGE_TYPE_PLAY) "page_play" else "page_games", "btn_click", "game_more", "CluoudGameHome")
            }
            onMoreClick(bean, v)
        }
        tvMore!!.setOnClickListener(listener)
        return view
    }

    /**
     * "查看更多"点击：未被拦截时跳转游戏库。
     */
    private fun onMoreClick(bean: GameLayoutBean, v: View?) {
        // The layout filter takes priority over navigation: when it returns true, the game library
        // page is not opened.
        if (layoutFilter != null && layoutFilter!!.shouldIntercept(bean)) return
        Router.getInstance().build("/game_layer/game_lib").navigation(context)
    }

    /**
     * 创建宽度撑满、高度自适应的 RecyclerView
     */
    private fun createRecyclerView(): RecyclerView {
        // Needs a non-null context; the view is returned unattached and gets its top margin from
        // addToContainer.
        val rv = RecyclerView(context!!)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rv.layoutParams = lp
        return rv
    }

    /**
     * Uses the same section layout as inflateSection, but hides the more text and icon and adds no
     * click listener and no tracking event.
     */
    private fun inflateTutorialSection(bean: GameLayoutBean): View {
        val view = LayoutInflater.from(context).inflate(R.layout.cloudgame_section_layout, container, false)
        if (view != null) {
            val tvTitle = view.findViewById<TextView>(R.id.cloudgame_section_title)
            if (tvTitle != null) tvTitle.text = bean.groupTitle ?: ""
        }
        if (view != null) {
            val tvMore = view.findViewById<TextView>(R.id.cloudgame_section_more)
            if (tvMore != null) tvMore.visibility = View.GONE
        }
        if (view != null) {
            val viewMore = view.findViewById<View>(R.id.cloudgame_section_more_icon)
            if (viewMore != null) viewMore.visibility = View.GONE
        }
        return view!!
    }

    fun dispatchLayoutItem(layout: GameLayoutBean, groupType: Int, groupStyle: Int, contentInstances: List<GameContentInstancesBean>) {
        LoggerDebug.d(TAG, "dispatchLayoutItem groupType=$groupType groupStyle=$groupStyle")
        // Read from remote config on every call; only the exact string "1" turns it on, and the
        // default "0" skips groups of type 2 and 3.
        val switchOn = "1" == BriviTorConfigManager.getInstance().getConfig("config_equipment_performance_test_switch", "0")
        // Group types are 1 for the top banner, 2 for the banner feed, 3 for game lists and 4 for
        // tutorials; any other value renders nothing.
        when (groupType) {
            1 -> handleTopBanner(layout, groupStyle, contentInstances)
            2 -> if (switchOn) {
                handleBanner(layout, groupStyle, contentInstances)
            } else {
                LoggerDebug.d(TAG, "cloud game content switch is off, skip handleBanner")
            }

            3 -> if (switchOn) {
                handleGame(layout, groupStyle, contentInstances)
            } else {
                LoggerDebug.d(TAG, "cloud game content switch is off, skip handleGame")
            }

            4 -> handleTutorial(layout, groupStyle, contentInstances)
        }
    }

    private fun handleTopBanner(bean: GameLayoutBean, groupStyle: Int, instances: List<GameContentInstancesBean>) {
        LoggerDebug.i(TAG, "handleTopBanner: groupStyle = $groupStyle")
        // Only items whose display is exactly true are kept, so a null display hides the item;
        // when none are left, nothing is rendered.
        val list = instances.filter { it.display == true }
        if (list.isEmpty()) return
        when (groupStyle) {
            1 -> {
                // Style 1 fills the banner passed to the constructor instead of adding a view, so
                // it does nothing when that banner is null. Style 3 inflates its own banner and
                // adds it to the container, and other styles are ignored.
                val bannerHost = banner
                bannerHost?.setItems(list)
                bannerHost?.listener = createItemCallback(1)
            }

            3 -> {
                LoggerDebug.i(TAG, "handleTopBanner: groupStyle = $groupStyle")
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.cloudgame_gamelib_top_banner_container, container, false)
                addToContainer(view!!)
                val controller = GameBannerController(context, view, pageType)
                controller.setBannerItems(list.toMutableList())
                controller.setClickListener(createItemCallback(1))
            }
        }
    }

    private fun handleBanner(bean: GameLayoutBean, groupStyle: Int, instances: List<GameContentInstancesBean>) {
        LoggerDebug.i(TAG, "handleBanner: groupStyle = $groupStyle")
        // Only style 2 is rendered, as a feed in a new RecyclerView; its clicks use group 2, which
        // handleGameItemClick sends down the game launch path.
        val list = instances.filter { it.display == true }
        if (list.isEmpty()) return
        when (groupStyle) {
            2 -> {
                val rv = createRecyclerView()
                addToContainer(rv)
                val controller = BannerFeedController(context, rv, pageType)
                controller.updateData(list)
                controller.setClickListener(createItemCallback(2))
            }
        }
    }

    private fun handleGame(bean: GameLayoutBean, groupStyle: Int, instances: List<GameContentInstancesBean>) {
        LoggerDebug.i(TAG, "handleGame: groupStyle = $groupStyle")
        // Unlike the banners, game items are passed on without filtering by display. Styles 1 and
        // 4 share GameContentListView, with style 1 capped at 3 visible items plus load more;
        // style 2 is a grid of at most 2 items, and style 3 a recent list of at most 10.
        when (groupStyle) {
            1 -> {
                val view = inflateSection(bean)
                addToContainer(view)
                val rv = view.findViewById<RecyclerView>(R.id.cloudgame_section_rv)
                val controller = GameContentListView(context, rv, pageType)
                controller.setMaxVisibleCount(3)
                controller.setLoadMoreEnabled(true)
                controller.setItems(instances)
                controller.setItemClickListener(createItemCallback(3))
                controller.setItemActionListener(createItemCallback(3))
            }

            2 -> {
                val view = inflateSection(bean)
                addToContainer(view)
                val rv = view.findViewById<RecyclerView>(R.id.cloudgame_section_rv)
                val controller = GameGridController(context, rv, pageType)
                controller.setMaxItems(2)
                controller.setItems(instances.toMutableList<GameContentInstancesBean?>())
                controller.setListener(createItemCallback(3))
            }

            3 -> {
                val view = inflateSection(bean)
                addToContainer(view)
                val rv = view.findViewById<RecyclerView>(R.id.cloudgame_section_rv)
                //开启嵌套滑动，与外层滚动容器联动
                rv?.isNestedScrollingEnabled = true
                val controller = RecentlyPlayedList(context, rv, pageType)
                controller.setLimit(10)
                controller.setItems(instances.toMutableList())
                controller.setItemClickListener(createItemCallback(3))
            }

            4 -> {
                val view = inflateSection(bean)
                addToContainer(view)
                val rv = view.findViewById<RecyclerView>(R.id.cloudgame_section_rv)
                val controller = GameContentListView(context, rv, pageType)
                controller.setItems(instances)
                controller.setItemClickListener(createItemCallback(3))
                controller.setItemActionListener(createItemCallback(3))
            }
        }
    }

    private fun handleTutorial(bean: GameLayoutBean, groupStyle: Int, instances: List<GameContentInstancesBean>) {
        LoggerDebug.i(TAG, "handleTutorial: groupStyle = $groupStyle")
        // Only style 1 is rendered; its callbacks use group 4, so a click opens the item's url in
        // a web view.
        when (groupStyle) {
            1 -> {
                val view = inflateTutorialSection(bean)
                addToContainer(view)
                val rv = view.findViewById<RecyclerView>(R.id.cloudgame_section_rv)
                val controller = GameGuideController(context, rv, pageType)
                controller.setItems(instances)
                controller.setListener(createItemCallback(4))
            }
        }
    }

    private fun createItemCallback(groupType: Int): ItemClickCallback {
        return object : ItemClickCallback {
            /**
             * 忽略回调传入的分组，统一按创建时的 groupType 转交给点击处理器。
             */
            override fun onItemClick(bean: GameContentInstancesBean?, group: Int) {
                handleGameItemClick(bean, groupType)
            }
        }
    }

    /**
     * 所有下游视图的点击事件最终会经过这个处理器：
     * 先检查过滤器，随后才执行启动游戏或外链跳转。
     */
    private fun handleGameItemClick(bean: GameContentInstancesBean?, groupType: Int) {
        LoggerDebug.i(TAG, "handleGameItemClick: groupType = $groupType   item = $bean")
        // Order matters here: a null bean or an intercepting filter stops everything, including
        // the play tracking event at the end.
        if (bean == null) return
        if (itemFilter != null && itemFilter!!.shouldIntercept(bean)) return
        if (groupType == 1) {
            val activity = ActivityStackManager.getInstance().getTopActivity() ?: return
            // Top banner items use originalUrl first, then h5Url in a titled web view, then a game
            // launch by apaasId; an item with none of these does nothing.
            if (bean.originalUrl.isNullOrEmpty()) {
                if (bean.h5Url.isNullOrEmpty()) {
                    if (bean.apaasId != null) {
                        CloudGameLauncher.launchFlow(activity, bean.apaasId, bean.packageName, bean.updateStatus, bean.loadingImage, requiresLogin)
                    }
                } else {
                    WebJumpManager.startWebViewWithTitle(activity, bean.title ?: "", bean.h5Url)
                }
            } else {
                WebParamRouter.getInstance().jumpFromUrl(activity, bean.originalUrl, 0)
            }
            return
        }
        if (groupType == 4) {
            // Tutorial clicks need both a url and a top activity; if either is missing, the click
            // does nothing.
            val url = bean.url ?: return
            val activity = ActivityStackManager.getInstance().getTopActivity() ?: return
            WebJumpManager.startWebViewWithTitle(activity, bean.title ?: "", url)
            return
        }

        // 启动云游戏
        val activity = ActivityStackManager.getInstance().getTopActivity()
        CloudGameLauncher.launchFlow(activity, bean.apaasId, bean.packageName, bean.updateStatus, bean.loadingImage, requiresLogin)
        // 点击播放上报
        val map = HashMap<String?, String?>()
        map["packagename"] = bean.packageName ?: ""
        BuiredLogUploadHelper.logEvent(if (pageType == PAGE_TYPE_PLAY) "page_play" else "page_games", "btn_click", "game_btn_play", "CluoudGameHome", map)
    }

    /**
     * 获取当前页面类型。
     */
    fun getPageType(): Int {
        return pageType
    }

    companion object {
        private const val TAG = "CloudGameLayoutDispatchHelper"
        /**
         * The constructor's default pageType is 0, so a helper built without a pageType counts as
         * the play page for tracking.
         */
        const val PAGE_TYPE_PLAY: Int = 0
    }
}
