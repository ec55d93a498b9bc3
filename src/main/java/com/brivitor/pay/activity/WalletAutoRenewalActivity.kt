/*
 * Lists the wallet's auto-renewal records page by page, twenty per page, with pull-to-refresh and
 * load-more. The page field is the shared state. reloadFirstPage resets it to 1, and load-more
 * increments it before requesting. The success and fail callbacks read it to decide whether to
 * replace or append the list and which state view to show. Tapping a record opens the detail
 * screen with request code 1, and a result code of 1 from that screen reloads the first page.
 */
package com.brivitor.pay.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.basecomp.activity.BaseMVPActivity
import com.android.basecomp.mvp.InjectPresenter
import com.android.baselibrary.state.MultipleStateLayout
import com.brivitor.pay.R
import com.brivitor.pay.bean.AutoRenewalRecordInfo
import com.brivitor.pay.presenter.imp.OnWalletAutoRenewalPresenterImp
import com.brivitor.pay.view.OnWalletAutoRenewalView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import kotlin.jvm.JvmField

import app.core.ActionWidget
import app.core.AutoRenewalRecordAdapter
import app.core.Router
import app.core.StateLayoutHelper
import app.core.StatusBarUtils
import app.core.WalletAutoRenewalBinding

/**
 * 支付钱包自动续费
 */
@Route(path = "/pay_layer/wallet_auto_renewal")
class WalletAutoRenewalActivity : BaseMVPActivity<WalletAutoRenewalBinding>(),
    OnWalletAutoRenewalView {

    /**
     * Switches between loading, error, empty and content views. Its builder is attached in
     * initStateLayout.
     */
    private var stateLayout: MultipleStateLayout? = null
    private var stateBuilder: MultipleStateLayout.Builder? = null
    private var adapter: AutoRenewalRecordAdapter? = null

    @InjectPresenter
    @JvmField
    var presenter: OnWalletAutoRenewalPresenterImp? = null

    /**
     * 1-based index of the most recent request; the result callbacks read it.
     */
    private var page: Int = 1

    /** Last page whose rows were shown; page returns to it when a refresh fails with rows listed. */
    private var loadedPage: Int = 1
    private val pageSize: Int = 20

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)

        ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, vb?.content)
            .setText(R.id.tv_title, resources.getString(R.string.basecomp_wallet_rauto_renewal_manager_enter))
            .setOnClickListener(R.id.rl_back) { if (!isFastClick) finish() }
            .build()

        initStateLayout()

        vb?.refreshLayout?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                reloadFirstPage()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request so the callbacks see the page that was asked for;
                // for example, after page 1 a load-more asks for page 2.
                loadPage(++page)
            }

        })
    }

    override fun initData() {}

    override fun loadDataforMvp() {
        reloadFirstPage()
    }

    override fun isFull(): Boolean {
        return false
    }

    private fun initStateLayout() {
        stateLayout = vb?.stateLayout
        // The builder is assigned onto the layout inside apply so the layout uses it.
        stateBuilder = StateLayoutHelper.createBuilder(this, stateLayout).apply {
            stateLayout?.builder = this
        }

        // The retry button in the state layout restarts from page 1 and requests the loading view.
        stateBuilder?.setOnClickListener(R.id.layout_refresh, View.OnClickListener {
            if (!isFastClick) {
                showLoadingState()
                page = 1
                loadCurrentPage()
            }
        })

        initAdapter()
    }

    fun showLoadingState() {
        StateLayoutHelper.showLoadingState(stateLayout)
    }

    fun showErrorState() {
        StateLayoutHelper.showErrorIfIdle(stateLayout)
    }

    fun showEmptyState() {
        StateLayoutHelper.showEmptyIfIdle(stateLayout)
    }

    fun showContentState() {
        StateLayoutHelper.showContentIfIdle(stateLayout)
    }

    fun loadCurrentPage() {
        // Sends the page field. loadPage below sends its argument instead.
        presenter?.onWalletAutoRenewalRecord("purse", page, pageSize)
    }

    fun loadPage(page: Int) {
        presenter?.onWalletAutoRenewalRecord("purse", page, pageSize)
    }

    /**
     * Both are ended because either gesture may have started the request.
     */
    fun finishRefreshAndLoad() {
        vb?.refreshLayout?.finishRefresh()
        vb?.refreshLayout?.finishLoadMore()
    }

    fun initAdapter() {
        adapter = AutoRenewalRecordAdapter(this, mutableListOf<AutoRenewalRecordInfo>(), R.layout.pay_auto_renewal_item)
        vb?.recyclerView?.adapter = adapter
        vb?.recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The tapped model is sent under the key the detail injector reads. Request code 1 routes
        // its result back to onActivityResult.
        adapter?.setListener { model, position ->
            if (!isFastClick) {
                Router.getInstance().build("/pay_layer/wallet_auto_detail")
                    .withSerializable("autoRenewalRecordInfo", model)
                    .navigation(this@WalletAutoRenewalActivity, 1)
            }
        }
    }

    fun reloadFirstPage() {
        page = 1

        // The loading view appears only when the list is empty, so a refresh keeps existing items
        // visible.
        if ((adapter?.data?.isEmpty() == true)) {
            showLoadingState()
        }

        loadCurrentPage()
    }

    override fun setViewBinding(inflater: LayoutInflater?): WalletAutoRenewalBinding {
        return WalletAutoRenewalBinding.inflate(layoutInflater)
    }

    override fun onRequestFail(errcode: Int, msg: String?) {}

    override fun onError(errcode: Int, msg: String?) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1, which the detail screen sets after a successful cancel, triggers a
        // reload. The request code is not checked.
        if (resultCode == 1) {
            reloadFirstPage()
        }
    }

    override fun onWalletAutoRenewalRecordFail(errorCode: Int, errorMsg: String) {
        finishRefreshAndLoad()

        // On the first page, the error view appears only when nothing is listed. Otherwise the
        // list stays and the message is toasted, as it is for later pages.
        if (page == 1) {
            if ((adapter?.data?.isEmpty() == true)) {
                showErrorState()
            } else {
                page = loadedPage
                showContentState()
                toastShort(errorMsg)
            }
        } else {
            page--
            showContentState()
            toastShort(errorMsg)
        }
    }

    override fun onWalletAutoRenewalRecordSuccess(data: MutableList<AutoRenewalRecordInfo>?) {
        finishRefreshAndLoad()

        // For page 1, data replaces the list, and empty data clears it. For later pages, data is
        // appended. Empty data shows the empty view only when nothing is listed; otherwise it
        // toasts that there is no more data.
        if (page == 1) {
            if (!data.isNullOrEmpty()) {
                showContentState()

                adapter?.clearData()
                adapter?.addAllData(data)
                loadedPage = page
            } else {
                adapter?.clearData()
                if ((adapter?.data?.isEmpty() == true)) {
                    showEmptyState()
                } else {
                    showContentState()
                    toastShort(resources.getString(R.string.no_more_data))
                }
            }
        } else {
            if (!data.isNullOrEmpty()) {
                showContentState()

                adapter?.appendAllData(data)
                loadedPage = page
            } else {
                if ((adapter?.data?.isEmpty() == true)) {
                    showEmptyState()
                } else {
                    showContentState()
                    toastShort(resources.getString(R.string.no_more_data))
                }
            }
        }
    }

    override fun customLayout(): Boolean {
        return true
    }

    override fun getContentLayoutId(): Int {
        return 0
    }
}
