/*
 * Shows a bottom-sheet dialog that tracks a ladder of ad-watch reward steps and the time and gems
 * earned so far. show() builds the steps, totals the rewards for steps already watched, and binds
 * the subtitle, the counters and a horizontal ladder list. advanceTo() later adds each newly
 * watched step's reward, then updates the adapter, the scroll position and the texts.
 * dismissDialog() drops every view reference and pending delayed call, so the view-updating
 * methods do nothing until show() runs again.
 */
package app.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.mallapi.bean.NewGuideVideoAndGoodsV2Bean.ResultInfoBean.AdConfigSerialDtoBean
import com.brivitor.mallapi.bean.NewGuideVideoAndGoodsV2Bean.ResultInfoBean.FreeTrialDGroupBean
import com.brivitor.user.R

class DGroupRewardDialog {

    interface DGroupListener {
        fun onRewardChanged(totalHours: String, totalGems: Long)
        fun onGoWatch()
        fun onClose()
    }

    /**
     * Runs only the delayed step advance from playAd; dismissDialog clears all its pending work.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var dialog: CommonDialog? = null
    private var listener: DGroupListener? = null
    private var adapter: GroupLadderAdapter? = null
    private var activity: Activity? = null

    private var maxWatchCount = 0
    /**
     * Can exceed rewardSteps.size after advanceTo, so every index into the steps is capped by the
     * list size.
     */
    private var watchedCount = 0

    private var fromPage = ""
    private var adType = ""

    private var rewardSteps: List<AdConfigSerialDtoBean> = emptyList()

    /**
     * Running totals: rewardType "2" adds to earnedGems, and any other type adds to earnedHours,
     * which is later passed to WatchAdAdapter.formatMinutes.
     */
    private var earnedHours = 0L
    private var earnedGems = 0L

    private var autoPlay = false

    private var earnedTextView: TextView? = null
    private var goWatchTextView: TextView? = null
    private var hintTextView: TextView? = null
    private var ladderRecyclerView: RecyclerView? = null

    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    /**
     * Show the D-group reward dialog.
     *
     * Reads the ad config from [dGroup].
     */
    fun show(
        activity: Activity,
        dGroup: FreeTrialDGroupBean,
        fromPage: String,
        adtype: String,
        listener: DGroupListener?
    ) {
        this.listener = listener
        this.activity = activity
        this.fromPage = fromPage
        this.adType = adtype
        // Closes any dialog left from an earlier show call before the new one is built.
        dismissDialog()

        val adConfig = dGroup.adConfig
        val serialBeans = adConfig?.serialList
        // A non-null serial list sets the count by its size, even when that list is empty.
        // watchNum is read only when the list is null.
        maxWatchCount = serialBeans?.size ?: adConfig?.watchNum?.toInt() ?: 0
        watchedCount = adConfig?.userViewCnt?.toInt() ?: 0

        // without a serial list, split the pad time evenly over the watch count
        val steps = serialBeans?.takeIf { it.isNotEmpty() }
            ?.sortedWith(ReorderComparator())
            ?: if (maxWatchCount > 0) {
                // Example: 100 pad minutes over 3 watches gives three time steps of 33 each,
                // because the division is integral. They are ordered 1 to 3.
                List(maxWatchCount) { index ->
                    AdConfigSerialDtoBean().apply {
                        awardValue = dGroup.padTimeMinutes / maxWatchCount
                        reorder = (index + 1).toLong()
                        rewardType = "0"
                    }
                }
            } else {
                emptyList()
            }
        rewardSteps = steps

        earnedHours = 0L
        earnedGems = 0L
        // The cap stops a view count larger than the ladder from indexing past its end; e.g. 4
        // watched with 3 steps sums all three.
        val initialCount = minOf(watchedCount, steps.size)
        for (i in 0 until initialCount) {
            val b = steps[i]
            if ("2" == b.rewardType) earnedGems += b.awardValue else earnedHours += b.awardValue
        }

        dialog = CommonDialog.CommonDialogBuilder(activity)
            .setContentView(R.layout.user_dialog_d_group_progress)
            .fullWidth()
            .setCancelable(true)
            .fromBottom()
            .setBackground(R.drawable.user_bg_watch_ad_dialog)
            .setOnClickListener(R.id.d_group_close_iv) {
                NewGuideLogEventHelper.dGroupCloseClick(fromPage, adtype, watchedCount)
                animateDismiss { listener?.onClose() }
            }
            .setOnClickListener(R.id.d_group_go_watch_tv) {
                // Once every step is watched, clicks do nothing: no log, no listener call, no ad.
                if (watchedCount < maxWatchCount) {
                    NewGuideLogEventHelper.dGroupGoWatchClick(fromPage, adtype, watchedCount)
                    listener?.onGoWatch()
                    if (autoPlay) playAd()
                }
            }
            .show()

        NewGuideLogEventHelper.dGroupProgressShow(fromPage, adtype, watchedCount)

        val d = dialog ?: return

        var totalHours = 0L
        var totalGems = 0L
        for (s in steps) {
            if ("2" == s.rewardType) totalGems += s.awardValue else totalHours += s.awardValue
        }
        // The template follows which reward kinds the whole ladder holds. For example, 120 time
        // and 50 gems picks the with-gems text, 0 time and 50 gems picks gems-only, and anything
        // else picks time-only.
        val subtitleRes = when {
            totalHours > 0 && totalGems > 0 -> R.string.basecomp_d_group_subtitle_with_gems
            totalGems > 0 -> R.string.basecomp_d_group_subtitle_gems_only
            else -> R.string.basecomp_d_group_subtitle
        }
        val timeStr = WatchAdAdapter.formatMinutes(totalHours.toInt()) + "h"
        val formattedText = when (subtitleRes) {
            R.string.basecomp_d_group_subtitle_with_gems ->
                activity.getString(subtitleRes, timeStr, totalGems.toString())
            R.string.basecomp_d_group_subtitle_gems_only ->
                activity.getString(subtitleRes, totalGems.toString())
            else -> activity.getString(subtitleRes, timeStr)
        }
        (d.findView<TextView>(R.id.d_group_subtitle_tv)).text =
            Html.fromHtml(formattedText, Html.FROM_HTML_MODE_LEGACY)

        earnedTextView = d.findView<TextView>(R.id.d_group_earned_tv)
        goWatchTextView = d.findView<TextView>(R.id.d_group_go_watch_tv)
        hintTextView = d.findView<TextView>(R.id.d_group_hint_tv)
        hintTextView?.visibility = if (watchedCount >= 1) View.VISIBLE else View.GONE

        adapter = GroupLadderAdapter(activity, ArrayList()).also { it.setWatchedCount(watchedCount) }

        val rv = d.findView<RecyclerView>(R.id.d_group_ladder_rv)
        rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = adapter
        ladderRecyclerView = rv

        adapter?.setNewData(steps)
        // Jumps to the last watched step only when some steps are watched and some remain.
        if (watchedCount > 0 && watchedCount < steps.size) {
            ladderRecyclerView?.scrollToPosition(watchedCount - 1)
        }

        refreshTexts()
    }

    fun refreshTexts() {
        val tv = earnedTextView
        if (tv != null) {
            // Picks the template the same way as the subtitle; with both totals zero, the
            // time-only form shows 0.
            val str = when {
                earnedHours > 0 && earnedGems > 0 -> tv.context.getString(
                    R.string.basecomp_d_group_earned_with_gems,
                    earnedHours.toString(),
                    earnedGems.toString()
                )
                earnedGems > 0 -> tv.context.getString(
                    R.string.basecomp_d_group_earned_gems_only,
                    earnedGems.toString()
                )
                else -> tv.context.getString(R.string.basecomp_d_group_earned, earnedHours.toString())
            }
            tv.text = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
        }
        val btn = goWatchTextView
        if (btn != null) {
            btn.text = btn.context.getString(R.string.basecomp_d_group_go_watch, watchedCount, maxWatchCount)
        }
        // The hint shows only after at least one watched ad.
        hintTextView?.visibility = if (watchedCount >= 1) View.VISIBLE else View.GONE
    }

    fun scrollToCurrent() {
        val rv = ladderRecyclerView ?: return
        val lm = rv.layoutManager as? LinearLayoutManager ?: return
        // Targets the next unwatched step, or the last step once all are watched; e.g. 2 watched
        // of 5 targets index 2.
        val targetPos = minOf(watchedCount, rewardSteps.size - 1)
        val lastVisible = lm.findLastCompletelyVisibleItemPosition()
        val hidden = targetPos - lastVisible
        if (hidden > 0) {
            // Scrolls 104 dp per hidden item, so at density 3 two hidden items move 624 pixels.
            val itemWidth = (104 * rv.resources.displayMetrics.density).toInt()
            rv.smoothScrollBy(itemWidth * hidden, 0)
        }
    }

    fun playAd() {
        val act = activity ?: return
        if (watchedCount >= maxWatchCount) return
        Toast.makeText(act, "Ad playing...", Toast.LENGTH_SHORT).show()
        // One step advances 3000 ms after the toast, on the main handler.
        handler.postDelayed({ advanceStep() }, 3000)
    }

    private fun advanceStep() {
        // A dialog dismissed during the delay gets no advance.
        if (dialog?.isShowing == true) {
            advanceTo(watchedCount + 1)
        }
    }

    fun advanceTo(watchedCount: Int) {
        // Counts at or below the current one are ignored, so repeated or stale reports never
        // double-add rewards.
        if (watchedCount <= this.watchedCount) return
        val oldCount = this.watchedCount
        // Rewards are added only for steps that exist. For example, going from 1 to 3 with 5 steps
        // adds steps[1] and steps[2]. The stored count stays uncapped.
        val capped = minOf(watchedCount, rewardSteps.size)
        this.watchedCount = watchedCount
        for (i in oldCount until capped) {
            val b = rewardSteps[i]
            if ("2" == b.rewardType) earnedGems += b.awardValue else earnedHours += b.awardValue
        }
        adapter?.setWatchedCount(this.watchedCount)
        scrollToCurrent()
        refreshTexts()
        // Logs the final totals and sends them to the listener on every accepted advance that
        // reaches the maximum.
        if (maxWatchCount > 0 && this.watchedCount >= maxWatchCount) {
            val finalH = WatchAdAdapter.formatMinutes(earnedHours.toInt())
            NewGuideLogEventHelper.dGroupRewardsShow(fromPage, finalH, earnedGems, adType, this.watchedCount)
            listener?.onRewardChanged(finalH, earnedGems)
        }
    }

    fun getWatchedCount() = watchedCount

    fun setAutoPlay(auto: Boolean) {
        autoPlay = auto
    }

    fun animateDismiss(onEnd: () -> Unit) {
        // onEnd runs on every path, at once when nothing is shown to animate.
        val d = dialog ?: run { onEnd(); return }
        if (!d.isShowing) { onEnd(); return }
        val window = d.window ?: run { dismissDialog(); onEnd(); return }
        val root = window.decorView ?: run { dismissDialog(); onEnd(); return }
        // Turns off the window's own exit animation so that only the 220 ms slide-down and fade of
        // the decor view plays.
        window.setWindowAnimations(0)
        root.animate()
            .translationY(root.height.toFloat())
            .alpha(0f)
            .setDuration(220)
            .withEndAction {
                dismissDialog()
                onEnd()
            }
            .start()
    }

    fun dismissDialog() {
        handler.removeCallbacksAndMessages(null)
        // Errors from dismiss are swallowed so the reference clearing below still runs.
        dialog?.let { if (it.isShowing) try { it.dismiss() } catch (_: Throwable) {} }
        dialog = null
        // After this, refreshTexts and scrollToCurrent do nothing until the next show. The
        // listener, activity and totals are kept.
        adapter = null
        earnedTextView = null
        goWatchTextView = null
        hintTextView = null
        ladderRecyclerView = null
    }
}
