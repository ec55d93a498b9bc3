/*
 * Shows a list of pain-point cards loaded through GuideViewModel, lets the user toggle any number
 * of them, reports the chosen ids and then moves on to the payment conversion page. initData
 * starts the config load and initView registers the observers, so a loaded config reaches
 * showPainPoints. That method sorts the cards and gives the adapter the same list and index set
 * that updateNextButton and buildSelectedIds read. The next button reports the selection and
 * leaves only when the report observer fires, on success or error alike, while the later button
 * leaves at once.
 */
package com.brivitor.user.activity

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AfkGoalActivityBinding
import app.core.GuideViewModel
import app.core.PainPointAdapter
import app.core.ResponseError
import app.core.Router
import app.core.StatusBarUtils
import app.core.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.basecomp.activity.BasePageArgMVPActivity
import com.brivitor.aop.annotation.BuriedTrace
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.mallapi.bean.PainPointConfigBean
import com.brivitor.mallapi.bean.PainPointConfigBean.ResultInfoBean.PainPointBean
import com.brivitor.user.R

/**
 * PagePainVisitV3：痛点选择页。
 */
@Route(path = "/user_layer/afk_goal_select")
class AfkGoalSelectActivity : BasePageArgMVPActivity<AfkGoalActivityBinding>(), View.OnClickListener {

    /**
     * Lazy and scoped to this activity, so the instance created by initData is the same one whose
     * results initView observes.
     */
    val viewModel: GuideViewModel by lazy { ViewModelProvider(this).get(GuideViewModel::class.java) }

    /**
     * Cards in ascending reorder order, and selectedIndexes holds positions in this list, so the
     * two must always be rebuilt together.
     */
    val painPointList = ArrayList<PainPointBean>()
    /**
     * A set, so a position is kept at most once however often it is toggled.
     */
    val selectedIndexes = HashSet<Int>()
    var adapter: PainPointAdapter? = null

    override fun getContentLayoutId() = R.layout.user_activity_afk_goal

    override fun setViewBinding(inflater: LayoutInflater) = AfkGoalActivityBinding.inflate(inflater)

    override fun initData() {
        viewModel.loadPainPointConfig()
    }

    @BuriedTrace(action = "view", category = "page", label = "AfkGoal", scrren = "AfkGoal")
    override fun initView() {
        NewGuideLogEventHelper.pageViewPainVisitV3()
        StatusBarUtils.initStatusBar(this)
        StatusBarUtils.applyImmersive(this)

        viewBinDing.afkCardsRv.setLayoutManager(LinearLayoutManager(this))
        viewBinDing.afkCardsRv.setOverScrollMode(View.OVER_SCROLL_NEVER)

        setClickListener(viewBinDing.afkNextTv, this)
        setClickListener(viewBinDing.afkLaterTv, this)

        updateNextButton()

        viewModel.getConfigResult()
            .observeResult(
                this,
                { error ->
                    // 配置加载失败静默处理
                    BuiredLogUploadHelper.logEvent("afk_goal", "config_load_failed", error.message, "AfkGoal")
                    // After a failed load no adapter is attached and the set stays empty, so this
                    // only shows the dimmed next button.
                    updateNextButton()
                },
                { painPointConfigBean ->
                    showPainPoints(painPointConfigBean)
                })

        // 上报结束后（无论成败）跳转支付转化页
        viewModel.getReportResult()
            .observeResult(
                this,
                { _: ResponseError -> navigateToPayment() },
                { _: Unit -> navigateToPayment() })
    }

    fun showPainPoints(painPointConfigBean: PainPointConfigBean?) {
        // A null bean, resultInfo or list returns here and leaves the cards already shown
        // untouched.
        val list = painPointConfigBean?.resultInfo?.painPointList ?: return
        // An empty list also keeps the previous cards instead of replacing them with nothing.
        if (list.isEmpty()) return
        painPointList.clear()
        // For example, reorder values 3, 1, 2 display as 1, 2, 3, and position 0 then means the
        // card with reorder 1.
        painPointList.addAll(list.sortedBy { it.reorder })
        // Positions chosen before a reload would point into the new order, so the selection starts
        // empty again.
        selectedIndexes.clear()
        val pointAdapter = PainPointAdapter(painPointList, selectedIndexes)
        pointAdapter.setOnItemClickListener { index -> handleItemClick(pointAdapter, index) }
        adapter = pointAdapter
        viewBinDing.afkCardsRv.setAdapter(pointAdapter)
        updateNextButton()
    }

    private fun handleItemClick(painPointAdapter: PainPointAdapter, index: Int) {
        // The bounds check only protects the logging lookup, and the index is still passed to
        // toggleSelection.
        if (index in painPointList.indices) {
            NewGuideLogEventHelper.painPointClickV3(painPointList[index].id)
        }
        painPointAdapter.toggleSelection(index)
        updateNextButton()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.afk_next_tv -> {
                if (isFastClick()) return
                // The button is never disabled, so an empty selection is caught here with a toast.
                if (selectedIndexes.isEmpty()) {
                    ToastUtil.showToast(this, getString(R.string.please_select_option))
                    return
                }
                NewGuideLogEventHelper.painPointNextStepClickV3()
                // 上报选中痛点，结果回调中跳转支付页
                submitSelection()
            }
            R.id.afk_later_tv -> {
                if (isFastClick()) return
                NewGuideLogEventHelper.painPointSkipStepClickV3()
                navigateToPayment()
            }
        }
    }

    fun updateNextButton() {
        val enabled = selectedIndexes.isNotEmpty()
        viewBinDing.afkNextTv.isEnabled = true  // 始终可点击，空选时提示
        // 0.4 alpha only signals an empty selection and does not block clicks.
        viewBinDing.afkNextTv.alpha = if (enabled) 1.0f else 0.4f
    }

    private var submitPending = false

    /** 上报选中痛点，结果回调由 viewModel.getReportResult() 处理 */
    fun submitSelection() {
        if (submitPending) return
        submitPending = true
        viewModel.reportPainPoints(buildSelectedIds())
    }

    /**
     * Ids are joined in list order, not click order: if positions 2 and 0 are selected, the result
     * is "id0,id2". With nothing selected it returns an empty string.
     */
    fun buildSelectedIds(): String {
        val sb = StringBuilder()
        for (i in painPointList.indices) {
            if (selectedIndexes.contains(i)) {
                if (sb.isNotEmpty()) sb.append(",")
                sb.append(painPointList[i].id)
            }
        }
        return sb.toString()
    }

    /**
     * Called by both report observers and by the later button. The activity finishes right after
     * the route is built, so back does not return to this page.
     */
    fun navigateToPayment() {
        Router.getInstance()
            .build("/user_layer/payment_conversion")
            .withSerializable("page_utm_arg", pageUtmArgBean)
            .withString("integrateOpType", "guide")
            .withString("from_page", "PagePainVisitV3")
            .navigation()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stay time is logged after super.onDestroy.
        NewGuideLogEventHelper.pageStayPainVisitV3(getRemaidTime())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies immersive mode each time the window regains focus.
        if (hasFocus) StatusBarUtils.applyImmersive(this)
    }

    override fun onError(i: Int, msg: String?) {}

    override fun onRequestFail(i: Int, msg: String?) {}

    override fun customLayout() = true

    override fun isFull() = false

    /**
     * Reports every key as unhandled and never calls super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = false
}
