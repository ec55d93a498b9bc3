/*
 * Presents the same sortable, toggleable pain-point list as a guide page, but sends the selection
 * itself through DataManager.reportPainPoint. The RxJava subscription is kept in disposables until
 * onDestroy. All three report outcomes lead to finishOnce, whose navigated flag lets the report
 * path navigate at most once. The later button navigates directly. Navigation passes a
 * NavigationCallback, so the activity finishes only when the payment conversion route arrives and
 * stays open if the route is lost or interrupted.
 */
package com.brivitor.user.activity

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.GuideViewModel
import app.core.PainPointAdapter
import app.core.PainPointBinding
import app.core.Router
import app.core.StatusBarUtils
import app.core.ToastUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.android.basecomp.activity.BasePageArgMVPActivity
import com.android.basecomp.bean.HttpMsgBean
import com.android.basecomp.http.DataManager
import com.android.basecomp.http.HttpMsgRequestResult
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.mallapi.bean.PainPointConfigBean
import com.brivitor.mallapi.bean.PainPointConfigBean.ResultInfoBean.PainPointBean
import com.brivitor.user.R
import io.reactivex.disposables.CompositeDisposable

/**
 * PagePainVisitV1：痛点选择页。
 */
@Route(path = "/user_layer/pain_point_select")
class PainPointSelectActivity : BasePageArgMVPActivity<PainPointBinding>(), View.OnClickListener {

    private val viewModel: GuideViewModel by lazy { ViewModelProvider(this).get(GuideViewModel::class.java) }
    /**
     * Holds the report subscription, which onDestroy clears so that later callbacks are disposed
     * together with the page.
     */
    val disposables = CompositeDisposable()

    val painPointList = ArrayList<PainPointBean>()
    val selectedIndexes = HashSet<Int>()
    var adapter: PainPointAdapter? = null
    /**
     * Set only by finishOnce. The later button neither reads nor sets it.
     */
    var navigated = false

    override fun getContentLayoutId() = R.layout.user_activity_pain_point

    override fun setViewBinding(inflater: LayoutInflater) = PainPointBinding.inflate(inflater)

    override fun initData() {
        viewModel.loadPainPointConfig()
    }

    override fun initView() {
        NewGuideLogEventHelper.pageViewPainVisitV1()
        StatusBarUtils.initStatusBar(this)
        StatusBarUtils.applyImmersive(this)

        viewBinDing.painCardsRv.setLayoutManager(LinearLayoutManager(this))
        viewBinDing.painCardsRv.setOverScrollMode(View.OVER_SCROLL_NEVER)

        setClickListener(viewBinDing.painStartTv, this)
        setClickListener(viewBinDing.painLaterTv, this)

        viewModel.getConfigResult()
            .observeResult(
                this,
                { error ->
                    // 配置加载失败：不自动跳转
                    BuiredLogUploadHelper.logEvent("pain_point", "config_load_failed", error.message, "PainPoint")
                    // A failed load leaves the list empty and the start button dimmed. No
                    // navigation happens here.
                    updateNextButton()
                },
                { painPointConfigBean ->
                    showPainPoints(painPointConfigBean)
                })
    }

    private fun showPainPoints(painPointConfigBean: PainPointConfigBean?) {
        // Only null is rejected. An empty list still clears the cards and attaches an empty
        // adapter.
        val pointList = painPointConfigBean?.resultInfo?.painPointList ?: return
        painPointList.clear()
        // Sorting by reorder fixes the positions that selectedIndexes refers to.
        painPointList.addAll(pointList.sortedBy { it.reorder })
        // Old positions would point into the new order, so the selection is reset before the
        // adapter shares the set.
        selectedIndexes.clear()

        val tempAdapter = PainPointAdapter(painPointList, selectedIndexes)
        tempAdapter.setOnItemClickListener { index -> handleItemClick(tempAdapter, index) }
        adapter = tempAdapter
        viewBinDing.painCardsRv.setAdapter(tempAdapter)
        updateNextButton()
    }

    private fun handleItemClick(painPointAdapter: PainPointAdapter, index: Int) {
        // The range check protects only the click log, and toggleSelection still receives the raw
        // index.
        if (index in painPointList.indices) {
            NewGuideLogEventHelper.painPointClickV1(painPointList[index].id)
        }
        painPointAdapter.toggleSelection(index)
        updateNextButton()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.pain_start_tv -> {
                if (isFastClick()) return
                // The button stays enabled, so this toast is the only guard against an empty
                // report.
                if (selectedIndexes.isEmpty()) {
                    ToastUtil.showToast(this, getString(R.string.please_select_option))
                    return
                }
                NewGuideLogEventHelper.painPointNextStepClickV1()
                // The page stays open until the report callback calls onReportDone.
                reportPainPoints()
            }
            R.id.pain_later_tv -> {
                if (isFastClick()) return
                NewGuideLogEventHelper.painPointSkipStepClickV1()
                navigateToPayment()
            }
        }
    }

    fun updateNextButton() {
        val enabled = selectedIndexes.isNotEmpty()
        viewBinDing.painStartTv.isEnabled = true  // 始终可点击，空选时提示
        viewBinDing.painStartTv.alpha = if (enabled) 1.0f else 0.4f
    }

    private fun reportPainPoints() {
        // The ids are built before subscribing, so selection changes made during the request are
        // not sent.
        val selectedPainIds = buildSelectedIds()

        // 上报结束后（无论成败）都跳转一次支付页
        class DefaultHttpRequestResult : HttpMsgRequestResult(null, false) {
            // Error, success and request failure all end in the same navigation.
            override fun onError(i: Int, error: String?) { onReportDone() }
            override fun onSuccess(httpMsgBean: HttpMsgBean?) { onReportDone() }
            override fun requestFail(i: Int, httpExceptionMsg: String?) { onReportDone() }
        }
        // subscribeWith returns the observer itself, which serves as the disposable to track.
        val disposable = DataManager.reportPainPoint(selectedPainIds)
            .subscribeWith(DefaultHttpRequestResult())
        disposables.add(disposable)
    }

    private fun buildSelectedIds(): String {
        val sb = StringBuilder()
        for (i in painPointList.indices) {
            if (selectedIndexes.contains(i)) {
                if (sb.isNotEmpty()) sb.append(",")
                sb.append(painPointList[i].id)
            }
        }
        return sb.toString()
    }

    private fun onReportDone() { finishOnce() }

    fun finishOnce() {
        // The flag makes repeated report callbacks harmless, and isFinishing stops navigation once
        // the activity is already closing.
        if (navigated || isFinishing) return
        navigated = true
        navigateToPayment()
    }

    private fun navigateToPayment() {
        Router.getInstance()
            .build("/user_layer/payment_conversion")
            .withSerializable("page_utm_arg", pageUtmArgBean)
            .withString("integrateOpType", "guide")
            .withString("from_page", "PagePainVisitV1")
            .navigation(this, object : NavigationCallback {
                override fun onFound(postcard: Postcard?) {}
                override fun onLost(postcard: Postcard?) {}
                // finish runs only on arrival. After onLost or onInterrupt the page remains, and
                // navigated is already true if the report path started it.
                override fun onArrival(postcard: Postcard?) { finish() }
                override fun onInterrupt(postcard: Postcard?) {}
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the pending report so its callbacks cannot navigate from a destroyed activity.
        disposables.clear()
        NewGuideLogEventHelper.pageStayPainVisitV1(getRemaidTime())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) StatusBarUtils.applyImmersive(this)
    }

    override fun onError(i: Int, msg: String?) {}

    override fun onRequestFail(i: Int, msg: String?) {}

    override fun customLayout() = true

    override fun isFull() = false

    /**
     * Every key is reported as unhandled and super is never called.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = false
}
