/*
 * Shows the game library as a stack of server-defined layout sections built inside
 * `dynamicContainer`. `loadDataforMvp` clears the container and asks `GameContentLoader` to load
 * the "games" layout through the page-layout presenter. The presenter's callbacks are routed back
 * into that loader, which first caches a successful result as JSON in MMKV. The loader then emits
 * each section to `CloudGameLayoutDispatchHelper` to build its views, and reports overall success
 * or error through its state listener. That listener decides what the state layout shows and ends
 * the pull-to-refresh.
 */
package com.brivitor.cloudgame.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.WindowInsetsControllerCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.basecomp.activity.BaseMVPActivity
import com.android.basecomp.mvp.InjectPresenter
import com.android.baselibrary.state.MultipleStateLayout
import com.google.gson.Gson
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.CloudGameHomeBean
import com.brivitor.cloudgame.bean.GameContentInstancesBean
import com.brivitor.cloudgame.bean.GameLayoutBean
import com.brivitor.cloudgame.presenter.imp.CloudGamePageLayoutPresenterImp
import com.brivitor.cloudgame.view.CloudGamePageLayoutView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.core.ActionWidget
import app.core.GameLibHomeBinding
import app.core.CloudGameLayoutDispatchHelper
import app.core.GameContentLoader
import app.core.MmkvStore
import app.core.Router
import app.core.StatusBarUtils
import app.core.ThemeConfig
import app.core.SystemBarsHelper
import kotlin.jvm.JvmField

@Route(path = "/game_layer/game_lib")
class GameLibActivity : BaseMVPActivity<GameLibHomeBinding>(),
    CloudGamePageLayoutView {

    @InjectPresenter
    @JvmField
    var pageLayoutPresenter: CloudGamePageLayoutPresenterImp? = null

    /**
     * Sits between the presenter's results and the renderer. It is wired to both in `initView`, so
     * `loadDataforMvp` must not run before that.
     */
    private var layoutAdapter: GameContentLoader? = null
    /**
     * Renders sections into `container`, and its constructor arguments are passed as they stand.
     */
    private var layoutRenderer: CloudGameLayoutDispatchHelper? = null
    private var container: LinearLayout? = null
    private var headerView: View? = null
    private var navigationBar: ActionWidget? = null
    private var stateLayout: MultipleStateLayout? = null
    private var refreshLayout: SmartRefreshLayout? = null


    override fun setViewBinding(inflater: LayoutInflater): GameLibHomeBinding {
        return GameLibHomeBinding.inflate(inflater)
    }

    override fun customLayout(): Boolean {
        return true
    }

    override fun getContentLayoutId(): Int {
        return 0
    }

    override fun isFull(): Boolean {
        return false
    }

    override fun initData() {
        BuiredLogUploadHelper.logEvent("page_games", "view", "cloud_game_library", "CloudGameHome")
    }

    private fun applyStatusBarStyle() {
        val controller = SystemBarsHelper.getInsetsController(window, window.decorView)
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        controller.hide(ThemeConfig.InsetsType.systemBars())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            applyStatusBarStyle()
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        // Builds the title bar inside `contentLayout`. Back closes the screen and the right icon
        // opens the game search list, both guarded against fast repeated taps.
        navigationBar = ActionWidget.Builder(
            this,
            R.layout.basecomp_back_with_title_rigth_icon_navigation_bar,
            getVB()?.contentLayout
        ).setText(
            R.id.tv_title,
            this.resources.getString(R.string.basecomp_cloud_game_lib)
        ).setImageResource(R.id.imv_nav_right, R.drawable.icon_game_search)
            .setOnClickListener(R.id.rl_back) {
                if (!isFastClick) {
                    finish()
                }
            }.setOnClickListener(R.id.imv_nav_right) {
                if (!isFastClick) {
                    Router.getInstance().build("/game_layer/cloud_game_list_by_sp_game")
                        .navigation(this@GameLibActivity)
                }
            }.build()
        stateLayout = getVB()?.statusLayout
        refreshLayout = getVB()?.refreshLayout
        val builder = MultipleStateLayout.Builder(this)
        // Retry and pull-to-refresh both rerun the full load, which also clears the sections
        // already shown.
        builder.setOnClickListener(R.id.layout_refresh) {
            if (!isFastClick) {
                loadDataforMvp()
            }
        }
        stateLayout?.setBuilder(builder)
        refreshLayout?.setOnRefreshListener {
            loadDataforMvp()
        }

        container = getVB()?.dynamicContainer
        layoutRenderer =
            CloudGameLayoutDispatchHelper(this, container, null, true, 1)

        layoutRenderer?.setLayoutFilter(object : CloudGameLayoutDispatchHelper.LayoutFilter {
            // A missing group id is sent as -1 in the route extras, together with the group title.
            override fun shouldIntercept(layout: GameLayoutBean?): Boolean {
                Router.getInstance().build("/game_layer/cloud_game_list_by_group")
                    .withInt("groupId", layout?.groupId ?: -1)
                    .withString("groupTitle", layout?.groupTitle)
                    .navigation(this@GameLibActivity)
                return true
            }
        })

        layoutAdapter = GameContentLoader()
        layoutAdapter?.setLayoutListener(object : GameContentLoader.LayoutListener {
            // Each section the loader emits is forwarded to the renderer with its position,
            // priority and content unchanged.
            override fun onLayoutItem(
                layout: GameLayoutBean,
                position: Int,
                priority: Int,
                contentInstances: List<*>
            ) {
                layoutRenderer?.dispatchLayoutItem(layout, position, priority, contentInstances.filterIsInstance<GameContentInstancesBean>())
            }
        })
        layoutAdapter?.setStateListener(object : GameContentLoader.StateListener {
            override fun onLoadSuccess(contentData: List<*>?) {
                showContent()
                finishRefresh()
            }

            // If sections are already on screen, the generic error state is used; otherwise the
            // network-error state is used. The refresh indicator is stopped in both cases.
            override fun onStateError(errorCode: Int, errorMsg: String?) {
                if (hasLayoutChildren()) {
                    showErrorOverlay()
                } else {
                    showError()
                }
                finishRefresh()
            }
        })
    }

    override fun loadDataforMvp() {
        // Remove every loaded layout view except the header before reloading
        val childCount = container?.childCount ?: 0
        // Walks from the last index down so that removing a child never shifts the indices still
        // to be visited. For example, with children 0 to 3, index 3 is removed first, then 2, and
        // so on.
        for (i in childCount - 1 downTo 0) {
            val child = container?.getChildAt(i)
            if (child != headerView) {
                container?.removeViewAt(i)
            }
        }
        // When no more than one child is left, `showEmpty` is called, which puts the state layout
        // into its loading state until the loader reports back.
        if (!hasLayoutChildren()) {
            showEmpty()
        }
        layoutAdapter?.loadLayouts(pageLayoutPresenter, this, "games", false)
    }

    override fun onEnd() {
        // do nothing
    }

    override fun onError(errorType: Int, msg: String?) {
        // do nothing
    }

    override fun onRequestFail(errorCode: Int, errorMsg: String?) {
        // do nothing
    }

    override fun onLoading() {
        // do nothing
    }

    /**
     * Only a non-null result is written under "key_game_lib_layout". The loader still receives
     * null results and handles them itself.
     */
    override fun onGetPageLayoutSuccess(value: CloudGameHomeBean.ResultInfoBean?) {
        if (value != null) {
            MmkvStore.putString2("key_game_lib_layout", Gson().toJson(value))
        }
        layoutAdapter?.onLayoutSuccess(value)
    }

    override fun onGetPageLayoutFail(errorCode: Int, msg: String?) {
        layoutAdapter?.onLayoutFail(errorCode, msg)
    }

    private fun showContent() {
        if (stateLayout?.isContentState() == false) {
            stateLayout?.showContent()
        }
    }

    private fun showError() {
        stateLayout?.showNetworkError()
    }

    private fun showEmpty() {
        stateLayout?.showLoading()
    }

    private fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }

    /**
     * A single child is not counted as loaded content, so a count of 1 gives false and a count of
     * 3 gives true.
     */
    private fun hasLayoutChildren(): Boolean {
        val count = container?.childCount ?: 0
        return count > 1
    }

    private fun showErrorOverlay() {
        stateLayout?.showError()
    }

    companion object
}
