/*
 * Shows the user's remaining free cloud-game time and a paged history of time records. Two
 * presenters feed the screen: the free-time callback fills the hour and minute counters, the
 * expiry note and the recharge link, and the record callbacks fill the list. Paging is kept in
 * `page`, which `loadDataforMvp`, the retry button and the pull-to-refresh and load-more listeners
 * each set before calling `getTimeLogList`. The record success and failure callbacks read that
 * same `page` to choose between replacing the list, appending to it, showing the empty or error
 * state, or stopping further loading.
 */
package com.brivitor.cloudgame.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.DialogHelper
import app.core.FreeTimeBinding
import app.core.HistoryRecordAdapter
import app.core.StatusBarUtils
import app.core.ThemeConfig
import app.core.SystemBarsHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.basecomp.activity.BaseMVPActivity
import com.android.basecomp.mvp.InjectPresenter
import com.android.baselibrary.state.MultipleStateLayout
import com.brivitor.cloudgame.R
import com.brivitor.cloudgame.bean.CloudGameFreeTimeRecordBean
import com.brivitor.cloudgame.presenter.imp.GetCloudGameFreeTimePresenterImp
import com.brivitor.cloudgame.presenter.imp.GetCloudGameFreeTimeRecordPresenterImp
import com.brivitor.cloudgame.view.GetCloudGameFreeTimeRecordView
import com.brivitor.cloudgame.view.GetCloudGameFreeTimeView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.jvm.JvmField

@Route(path = "/game_layer/cloud_game_free_time_record")
class CloudGameFreeTimeActivity : BaseMVPActivity<FreeTimeBinding>(),
    GetCloudGameFreeTimeRecordView, GetCloudGameFreeTimeView {
    /**
     * Created on first use, which is the first tap on the right header area.
     */
    private val helper by lazy { DialogHelper() }

    /**
     * Assigned in `initView`, so it is null before that, and every use goes through a safe call.
     */
    private var adapter: HistoryRecordAdapter? = null
    private var stateLayout: MultipleStateLayout? = null
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Filled by the free-time success callback and passed to the dialog as it is, so it is still
     * null if the dialog opens before that callback arrives.
     */
    private var rechargeUrl: String? = null

    /**
     * Second half of the swap in `setTextWithAnimation`: it sets the new text and fades the view
     * back to full opacity over 150 ms.
     */
    private fun fadeInText(view: TextView, s: String?) {
        (view as? TextView)?.apply {
            text = s
            animate()?.alpha(1f)?.setDuration(150)?.start()
        }
    }

    /**
     * Either a refresh or a load-more may have started the request, so both indicators are
     * stopped.
     */
    private fun finishRefreshing() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    /**
     * True only when the adapter exists and holds at least one item. The failure callback uses it
     * to choose between a toast and the full error state.
     */
    private fun hasRecords(): Boolean {
        return adapter?.data?.isNotEmpty() == true
    }

    private fun showEmpty() {
        stateLayout?.showEmpty()
    }

    private fun showLoading() {
        stateLayout?.showLoading()
    }

    private fun showError() {
        stateLayout?.showNetworkError()
    }

    /**
     * Switches only when the layout is not already showing content, so appending later pages
     * causes no repeated state change.
     */
    private fun showContent() {
        if (stateLayout?.isContentState() == false) {
            stateLayout?.showContent()
        }
    }

    @InjectPresenter
    @JvmField
    var getFreeTimePresenter: GetCloudGameFreeTimePresenterImp? = null

    @InjectPresenter
    @JvmField
    var recordPresenter: GetCloudGameFreeTimeRecordPresenterImp? = null

    /**
     * The same list instance is handed to the adapter in `initView`.
     */
    private val records = mutableListOf<Any?>()
    /**
     * One-based number of the last page requested. Refresh and retry reset it to 1, load-more
     * raises it, and an empty later page lowers it again.
     */
    private var page = 1
    private val pageSize = 20

    /**
     * Fades the view out over 150 ms and changes the text only in the end action, so the change is
     * never visible at full opacity. A null view is ignored.
     */
    fun setTextWithAnimation(view: TextView?, text: String?) {
        if (view == null) {
            return
        }
        view.animate().alpha(0f).setDuration(150).withEndAction {
            fadeInText(view, text)
        }.start()
    }

    override fun setViewBinding(inflater: LayoutInflater): FreeTimeBinding {
        return FreeTimeBinding.inflate(inflater)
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
        //do nothing
    }

    private fun applyStatusBarStyle() {
        val controller = SystemBarsHelper.getInsetsController(window, window.decorView)
        controller.setSystemBarsBehavior(2)
        controller.hide(ThemeConfig.InsetsType.systemBars())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // System bars are hidden again each time the window regains focus.
        if (hasFocus) {
            applyStatusBarStyle()
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_F6F6FA)
        getVB()?.ivBack?.setOnClickListener {
            finish()
        }
        getVB()?.tvTitle?.setText(R.string.basecomp_cloud_game_time_record_title)
        getVB()?.rlRight?.setOnClickListener {
            helper.showDialog(
                this,
                rechargeUrl
            )
        }
        stateLayout = getVB()?.statusLayout
        refreshLayout = getVB()?.smartRefresh
        val builder = MultipleStateLayout.Builder(this)
        // Retry restarts from page 1. `isFastClick` drops taps that come in too quickly.
        builder.setOnClickListener(R.id.layout_refresh) {
            if (!isFastClick) {
                showLoading()
                page = 1
                recordPresenter?.getTimeLogList(this, pageSize, page)
            }
        }
        stateLayout?.setBuilder(builder)
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(layout: RefreshLayout) {
                page = 1
                recordPresenter?.getTimeLogList(this@CloudGameFreeTimeActivity, pageSize, page)
            }

            override fun onLoadMore(layout: RefreshLayout) {
                page++
                recordPresenter?.getTimeLogList(this@CloudGameFreeTimeActivity, pageSize, page)
            }

        })
        getVB()?.historyRecycler?.layoutManager =
            LinearLayoutManager(this@CloudGameFreeTimeActivity)
        adapter = HistoryRecordAdapter(this@CloudGameFreeTimeActivity, records)
        getVB()?.historyRecycler?.adapter = adapter
    }

    /**
     * Both requests are sent together. Only the record callbacks leave the loading state, and the
     * free-time result only updates the header.
     */
    override fun loadDataforMvp() {
        showLoading()
        getFreeTimePresenter?.getCloudGameTime(this, false)
        recordPresenter?.getTimeLogList(this, pageSize, page)
    }

    override fun onLoading() {
        // do nothing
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

    /**
     * `freeTime` is split into whole hours and leftover minutes, with null counted as 0. For
     * example, 5430 gives 5430 / 3600 = 1 hour and (5430 % 3600) / 60 = 1830 / 60 = 30 minutes,
     * and leftover seconds are dropped.
     */
    override fun onGetCloudTimeFreeTimeSuccess(
        freeTime: Int?,
        buyUrl: String?,
        timeExpireTime: Long?
    ) {
        val time = freeTime ?: 0
        val hours = time / 3600
        val minutes = (time % 3600) / 60

        setTextWithAnimation(getVB()?.gameTimeInfo?.hourText, hours.toString())
        setTextWithAnimation(getVB()?.gameTimeInfo?.minuteText, minutes.toString())
        rechargeUrl = buyUrl
        if (timeExpireTime != null) {
            // Integer division, so 7200 fills the placeholder with "120". A null value hides the
            // whole expiry row instead.
            val expireTime = timeExpireTime / 60
            getVB()?.gameTimeInfo?.expireLayout?.visibility = View.VISIBLE
            getVB()?.gameTimeInfo?.expireText?.text = getString(
                R.string.basecomp_cloud_game_free_time_expire_desc,
                expireTime.toString()
            )
        } else {
            getVB()?.gameTimeInfo?.expireLayout?.visibility = View.GONE
        }
    }

    override fun onReceiveTimeFail(errorCode: Int, msg: String?) {
        msg?.run {
            toastShort(msg)
        }
    }

    /**
     * When records are already shown, a failure only toasts its message, if there is one, so the
     * visible list stays. With no records, the network-error state replaces the list.
     */
    override fun onGetFreeTimeRecordFail(errorCode: Int, msg: String?) {
        finishRefreshing()
        if (page > 1) page--
        if (hasRecords()) {
            msg?.let { toastShort(it) }
        } else {
            showError()
        }
    }

    override fun onGetFreeTimeRecordSuccess(result: List<CloudGameFreeTimeRecordBean.RecordItem>?) {
        finishRefreshing()
        if (result.isNullOrEmpty()) {
            if (page <= 1) {
                showEmpty()
            } else {
                // The requested page was empty, so step back and stop loading more
                page--
                refreshLayout?.setNoMoreData(true)
            }
        } else {
            // Page 1 comes from a refresh, retry or first load, so the old items are cleared
            // first. Otherwise the new page would be added after the items it replaces.
            if (page == 1) {
                adapter?.clearData()
            }
            showContent()
            adapter?.appendAllData(result)
        }
    }
}
