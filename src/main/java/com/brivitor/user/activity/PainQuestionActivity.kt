/*
 * Runs a questionnaire that shows one item at a time: the view model loads a list, which is sorted
 * by reorder and shown with a step counter, title, optional subtitle and image. Yes records the
 * current item's id, and both yes and no move to the next item. After the last item, the chosen
 * ids are submitted as a comma-separated string. Once that submit returns, whether it succeeds or
 * fails, and whenever skip is pressed, the page routes to the payment page and finishes itself.
 */
package com.brivitor.user.activity

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.basecomp.activity.BasePageArgMVPActivity
import com.brivitor.aop.annotation.BuriedTrace
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.mallapi.bean.PainPointConfigBean
import com.brivitor.user.R
import app.core.GuideViewModel
import app.core.ImageLoadManager
import app.core.PainQuestionBinding
import app.core.ResponseError
import app.core.Router
import app.core.StatusBarUtils
import kotlin.comparisons.compareValues

@Route(path = "/user_layer/pain_question")
class PainQuestionActivity : BasePageArgMVPActivity<PainQuestionBinding>(), View.OnClickListener {

    /**
     * Holds the items in display order, sorted by reorder; stepIndex indexes into this list, and
     * buildSelectedIds walks it.
     */
    private val painPoints = ArrayList<PainPointConfigBean.ResultInfoBean.PainPointBean>()

    /**
     * Holds the ids answered yes; being a set, it keeps a repeated id once.
     */
    private val selectedIds = HashSet<Int>()

    private val viewModel: GuideViewModel by lazy {
        ViewModelProvider(this).get(GuideViewModel::class.java)
    }

    private val handler = Handler(Looper.getMainLooper())

    private var submitPending = false

    /**
     * Zero-based position of the shown item; bindPainPoints resets it to 0, and only
     * advanceQuestion increments it.
     */
    var stepIndex = 0

    val painPointCount get() = painPoints.size

    override fun initData() {
        viewModel.loadPainPoints()
    }

    @BuriedTrace(action = "view", category = "page", label = "PainQuestion", scrren = "PainQuestion")
    override fun initView() {
        window.setBackgroundDrawableResource(R.color.white)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.hideSystemUi(this)
        setClickListener(viewBinDing.yesTv, this)
        setClickListener(viewBinDing.noTv, this)
        setClickListener(viewBinDing.skipTv, this)

        // The skip button starts invisible and unclickable, is faded in after three seconds, and
        // only becomes clickable when the fade ends.
        viewBinDing.skipTv.alpha = 0f
        viewBinDing.skipTv.isClickable = false
        handler.postDelayed({ fadeInButton() }, 3000)

        viewModel.painPointResult.observeResult(this,
            { error -> logLoadError(error) },
            { data -> onConfigLoaded(data) })

        // Both the error and the success callback navigate on, so a failed submit never blocks the
        // user from leaving this page.
        viewModel.submitResult.observeResult(this,
            { navigateToPayment() },
            { navigateToPayment() })
    }

    private fun logLoadError(error: ResponseError) {
        BuiredLogUploadHelper.logEvent(
            "pain_question",
            "config_load_failed",
            error.message,
            "PainQuestion"
        )
    }

    private fun onConfigLoaded(data: PainPointConfigBean?) {
        bindPainPoints(data)
    }

    override fun setViewBinding(inflater: LayoutInflater): PainQuestionBinding {
        return PainQuestionBinding.inflate(inflater)
    }

    override fun getContentLayoutId() = R.layout.user_activity_pain_question

    override fun customLayout() = true

    override fun onError(i: Int, s: String?) {}

    override fun onRequestFail(i: Int, s: String?) {}

    override fun isFull() = false

    override fun onKeyDown(i: Int, keyEvent: KeyEvent): Boolean = false

    override fun onClick(v: View) {
        // Drops taps that come too quickly, so a double tap cannot advance two items or navigate
        // twice.
        if (isFastClick) return
        when (v.id) {
            // Skip leaves without submitting anything, even when some items were already answered
            // yes.
            R.id.pain_q_skip_tv -> {
                NewGuideLogEventHelper.painPointSkipStepClickV2(getCurrentPainPointId())
                navigateToPayment()
            }
            R.id.pain_q_yes_tv -> {
                NewGuideLogEventHelper.painPointYesClickV2(getCurrentPainPointId())
                // The id is recorded before advancing, because advanceQuestion changes stepIndex
                // and may submit right away on the last item.
                recordCurrentSelection()
                advanceQuestion()
            }
            R.id.pain_q_no_tv -> {
                NewGuideLogEventHelper.painPointNoClickV2(getCurrentPainPointId())
                advanceQuestion()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) StatusBarUtils.hideSystemUi(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinDing.skipTv.animate().cancel()
        // Passing null removes every pending callback, so a delayed fadeInButton cannot touch the
        // views after the page is destroyed.
        handler.removeCallbacksAndMessages(null)
        NewGuideLogEventHelper.pageStayPainVisitV2(remaidTime)
    }

    fun getCurrentPainPointId(): Int {
        // Clamps the index into the list's range, so an empty list gives -1 and then 0; the bounds
        // check then fails and 0 is returned.
        val index = stepIndex.coerceAtMost(painPoints.size - 1).coerceAtLeast(0)
        return if (index < painPoints.size) painPoints[index].id else 0
    }

    private fun bindPainPoints(data: PainPointConfigBean?) {
        val list = data?.resultInfo?.painPointList
        // A null or empty list returns early, leaving any items and progress already shown
        // untouched.
        if (list.isNullOrEmpty()) {
            return
        }
        painPoints.clear()
        // sortedWith is stable, so items with equal reorder values keep the order in which they
        // arrived.
        painPoints.addAll(list.sortedWith(ReorderComparator()))
        stepIndex = 0
        showCurrentQuestion()
        NewGuideLogEventHelper.pageViewPainVisitV2(painPoints[0].id)
    }

    fun showCurrentQuestion() {
        if (painPoints.isEmpty()) return
        val index = stepIndex.coerceAtMost(painPoints.size - 1).coerceAtLeast(0)
        // The format gets a one-based position and the total; for example, index 1 of 4 items
        // passes 2 and 4.
        viewBinDing.stepTv.text = getString(R.string.basecomp_pain_q_step, index + 1, painPoints.size)
        val item = painPoints[index]
        viewBinDing.titleTv.text = item.content
        val subContent = item.subContent
        // An empty or null subtitle hides the view instead of leaving stale text from the previous
        // item.
        if (TextUtils.isEmpty(subContent)) {
            viewBinDing.subTv.visibility = View.GONE
        } else {
            viewBinDing.subTv.visibility = View.VISIBLE
            viewBinDing.subTv.text = subContent
        }
        loadImage(item.url)
    }

    fun loadImage(url: String?) {
        // A null or empty url skips loading, so iconIv keeps whatever image it had before.
        if (TextUtils.isEmpty(url)) return
        ImageLoadManager.getInstance().load(this, url, viewBinDing.iconIv, 0)
    }

    fun recordCurrentSelection() {
        val index = stepIndex.coerceAtMost(painPoints.size - 1).coerceAtLeast(0)
        if (index < painPoints.size) selectedIds.add(painPoints[index].id)
    }

    fun advanceQuestion() {
        // With 3 items, stepIndex moves 0 to 1 to 2, and a further tap submits. With no items, 0 <
        // -1 is false, so an empty string is submitted.
        if (stepIndex < painPoints.size - 1) {
            stepIndex++
            showCurrentQuestion()
        } else {
            submitSelections()
        }
    }

    private fun submitSelections() {
        if (submitPending) return
        submitPending = true
        viewModel.submitPainPoints(buildSelectedIds())
    }

    private fun navigateToPayment() {
        Router.getInstance()
            .build("/user_layer/payment_conversion")
            .withSerializable("page_utm_arg", getPageUtmArgBean())
            .withString("integrateOpType", "guide")
            .withString("from_page", "PagePainVisitV2")
            .navigation()
        // finish() removes this page, so pressing back from the payment page does not return to
        // the questionnaire.
        finish()
    }

    private fun fadeInButton() {
        viewBinDing.skipTv.animate()
            .alpha(1f)
            .setDuration(300)
            .withEndAction { enableButton() }
            .start()
    }

    private fun enableButton() {
        viewBinDing.skipTv.isClickable = true
    }

    /**
     * Joins ids in display order, not in tap order; for example, items [3,5,7] with 7 and 3 chosen
     * give "3,7", and no choices give "".
     */
    private fun buildSelectedIds(): String {
        val sb = StringBuilder()
        for (item in painPoints) {
            if (selectedIds.contains(item.id)) {
                if (sb.isNotEmpty()) sb.append(",")
                sb.append(item.id)
            }
        }
        return sb.toString()
    }

    private class ReorderComparator : Comparator<PainPointConfigBean.ResultInfoBean.PainPointBean> {
        override fun compare(
            a: PainPointConfigBean.ResultInfoBean.PainPointBean,
            b: PainPointConfigBean.ResultInfoBean.PainPointBean
        ): Int {
            // compareValues sorts ascending by reorder and puts a null reorder before any non-null
            // one.
            return compareValues(a.reorder, b.reorder)
        }
    }
}
