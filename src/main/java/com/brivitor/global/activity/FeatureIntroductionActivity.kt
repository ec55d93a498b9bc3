/*
 * Shows a paged list of feature guides in a RecyclerView, with pull-to-refresh, load-more and a
 * status layout for loading, empty and error states. Every full reload goes through loadData,
 * which shows the loader only when nothing is on screen yet and then calls viewModel.refresh;
 * load-more calls loadNextPage instead. A single observer handles both kinds of result and clears
 * the adapter first when the view model reports the first page, so a refresh replaces the rows
 * rather than appending to them. Empty or failed results fall back to full-screen states only when
 * the list is empty; otherwise a toast is shown.
 */
package com.brivitor.global.activity

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.basecomp.activity.BaseLayoutActivity
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.global.R
import com.brivitor.global.adapter.FeatureIntroductionAdapter
import com.brivitor.webviewapi.bean.WebRequestBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.core.FeatureIntroBinding
import app.core.FeatureIntroductionViewModel
import app.core.InsetsPaddingHelper
import app.core.Router
import app.core.StatusBarUtils
import app.core.WebJumpManager
import app.core.setThrottledClickListener

/**
 * 功能介绍界面
 */
class FeatureIntroductionActivity : BaseLayoutActivity<FeatureIntroBinding>() {

    /**
     * Lazy, so whichever of loadData or initView reads it first creates the single instance that
     * both use.
     */
    private val adapter by lazy { createAdapter() }
    private val viewModel by lazy { createViewModel() }

    override fun getContentLayoutId() = R.layout.app_activity_feature_introduction

    override fun isFull() = true

    override fun initData() {
        loadData()
    }

    override fun initObserver() {
        // Both branches end the refresh and load-more indicators, because the same callback serves
        // either kind of request.
        viewModel.stateLiveData.observeResult(this, success = { list ->
            finishRefreshing()
            if (!list.isNullOrEmpty()) {
                showContentState()
                // On a refresh the old rows are cleared first; without this, pulling to refresh
                // would append a second copy of page one.
                if (viewModel.isFirstPage&&adapter.data.isNotEmpty())adapter.setList(emptyList())
                adapter.addData(list)
            } else {
                // 首次加载或下拉刷新时进行空状态判断
                if (viewModel.isFirstPage) adapter.setList(emptyList())
                if (adapter.data.isEmpty()) {
                    // An empty result with an empty adapter means there is nothing to show at all;
                    // with rows already present, it means the last page was reached.
                    showEmptyState()
                } else {
                    shortToast(getString(R.string.no_more_data))
                }
            }
        }, fail = {
            finishRefreshing()
            if (adapter.data.isEmpty()) {
                // Existing rows are kept on failure, so a failed load-more or refresh only shows
                // the error message instead of hiding the content.
                showErrorState()
            } else {
                shortToast(it.message)
            }
        })
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.transparent)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        // 返回按钮下移状态栏高度
        viewBinDing.ivBack.layoutParams = (viewBinDing.ivBack.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Moves the back button below the transparent status bar by adding the bar's height to
            // the existing top margin.
            topMargin += statusBarHeight
        }
        viewBinDing.ivBack.setThrottledClickListener {
            finish()
        }
        InsetsPaddingHelper.attachInsetPadding(viewBinDing.clBottom, false, true)
        // 设置RecyclerView
        viewBinDing.rvFeatureList.layoutManager = LinearLayoutManager(this)
        viewBinDing.rvFeatureList.adapter = adapter

        viewBinDing.layoutStatus.setRetryListener {
            // Ignores rapid repeated taps so that they do not start several refreshes.
            if (isFastClick()) return@setRetryListener
            loadData()
        }

        viewBinDing.smartLayoutRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Next-page results arrive through the same observer; because isFirstPage is then
                // false, the rows are appended.
                viewModel.loadNextPage()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }
        })

        // getOrNull makes a stale position after the list changes do nothing; items without a url
        // only log the click.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            WelfareLogEventHelper.functionIntroductionClickGuide(item.title.orEmpty())
            if (!item.url.isNullOrEmpty()) WebJumpManager.jumpWithBean(this,
                WebRequestBean(getString(R.string.menu_function_intro), item.url, false, true))
        }
        // The log event is sent before navigating to the customer center route.
        viewBinDing.tvContactService.setThrottledClickListener {
            WelfareLogEventHelper.functionIntroductionClickCustomerService()
            Router.getInstance()
                .build("/customer_layer/customer_center")
                .navigation()
        }
    }

    /**
     * 创建适配器
     */
    private fun createAdapter(): FeatureIntroductionAdapter {
        return FeatureIntroductionAdapter()
    }

    /**
     * 创建ViewModel
     */
    private fun createViewModel(): FeatureIntroductionViewModel {
        return ViewModelProvider(this).get(FeatureIntroductionViewModel::class.java)
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // The full-screen loader is shown only when nothing is displayed, so a pull-to-refresh
        // over existing rows keeps them visible.
        if (adapter.data.isEmpty()) {
            viewBinDing.layoutStatus.showLoading()
        }
        viewModel.refresh()
    }

    /**
     * 显示空状态
     */
    private fun showEmptyState() {
        viewBinDing.layoutStatus.showEmpty()
    }

    /**
     * 显示错误状态
     */
    private fun showErrorState() {
        viewBinDing.layoutStatus.showFailure()
    }

    /**
     * 显示内容状态
     */
    private fun showContentState() {
        viewBinDing.layoutStatus.showContent()
    }

    /**
     * 完成刷新和加载
     */
    private fun finishRefreshing() {
        viewBinDing.smartLayoutRefresh.finishRefresh()
        viewBinDing.smartLayoutRefresh.finishLoadMore()
    }

    override fun setViewBinding(inflater: LayoutInflater): FeatureIntroBinding {
        return FeatureIntroBinding.inflate(layoutInflater)
    }

    override fun customLayout(): Boolean {
        return true
    }
}
