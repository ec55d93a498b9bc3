/*
 * Drives a bottom-sheet dialog that tracks progress through a group of reward ads and counts down
 * the user's remaining time from the server. show() clears earlier state, clamps the counts from
 * the task, builds and shows the dialog, looks up its views, then starts the remaining-time
 * request and the first refreshUi. Every progress change goes through updateProgress, which
 * redraws the cards, bar and button, logs the change and fires onRewardGranted once the count
 * reaches the total. Both show() and the dismiss animation call reset(), which cancels all handler
 * posts and the request and drops view references, so one instance can be shown again.
 */
package app.core

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.mallapi.bean.NewGuideIntegrateBean
import com.brivitor.user.R
import com.brivitor.userapi.bean.UserInfoBean
import io.reactivex.disposables.Disposable

class WatchAdProgressDialog {

    /**
     * The dialog calls onWatchNext when the watch button is tapped, before any auto-play. It calls
     * onDismissed only after the slide-out animation ends, and it passes the formatted award hours
     * to onRewardGranted.
     */
    interface ProgressCallback {
        fun onRewardGranted(awardText: String)
        fun onDismissed()
        fun onWatchNext()
    }

    companion object {
    }

    private var dialog: CommonDialog? = null
    private var activity: Activity? = null
    private var adGroupTask: NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean? = null
    private var callback: ProgressCallback? = null
    /**
     * Kept within 0..totalCount by show() and updateProgress.
     */
    private var watchedCount = 0
    /**
     * Never below 1 once show() runs, so the fill ratio and the "remaining" count always have a
     * positive total.
     */
    private var totalCount = 1
    private var watchedCard: CardHolder? = null
    private var pendingCard: CardHolder? = null
    private var fillView: View? = null
    private var watchButton: TextView? = null
    private var validTextView: TextView? = null
    private var userInfoDisposable: Disposable? = null
    /**
     * Seconds still to display, decremented by countdownTask once per tick.
     */
    private var remainingSeconds: Long = 0L
    /**
     * Taken from elapsedRealtime in show(), so the logged stay duration is not affected by
     * wall-clock changes.
     */
    private var startTime: Long = 0L
    private var fromPage: String = ""
    private var adType: String = ""
    /**
     * Makes sure the stay event is logged at most once per show(), even if several dismiss paths
     * run.
     */
    private var stayLogged: Boolean = false

    fun getWatchedCount(): Int = watchedCount

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun setAutoPlayNext(autoPlay: Boolean) {
        autoPlayNext = autoPlay
    }

    /**
     * Simulates one ad: it shows a toast and, 3 s later, advances progress by one. Example: total
     * 3, watched 2 → after 3 s watched becomes 3, onRewardGranted fires and the long toast shows.
     * It does nothing without an activity or once all ads are watched.
     */
    fun playAd() {
        val act = activity ?: return
        if (watchedCount >= totalCount) return
        Toast.makeText(act, "Ad playing...", Toast.LENGTH_SHORT).show()
        mainHandler.postDelayed({
            // The dialog is cancelable, so back or an outside tap can close it without reset(),
            // leaving this post pending; the check stops progress updates on a closed dialog.
            if (dialog?.isShowing != true) return@postDelayed
            updateProgress(watchedCount + 1)
            if (watchedCount >= totalCount) {
                val award = formatAwardHours(adGroupTask?.awardMins ?: 0)
                Toast.makeText(act, "All ads watched! Reward: ${award}h free trial", Toast.LENGTH_LONG).show()
            }
        }, 3000L)
    }

    /**
     * Disposing the previous subscription means only the latest response starts a countdown. A
     * null body or time gives 0, which hides the text just as errors do.
     */
    private fun fetchRemainingTime() {
        userInfoDisposable?.dispose()
        userInfoDisposable = DataManager.getUserInfo().subscribeWith(object : BaseCommonRequestResult<UserInfoBean>(UserInfoBean::class.java, false) {
            override fun onSuccess(t: UserInfoBean?) {
                val time = t?.resultInfo?.remainingTime ?: 0L
                LoggerDebug.i("WatchAdProgressDialog", "有效期倒计时 remainingTime=$time s")
                startCountdown(time)
            }

            override fun onError(code: Int, msg: String) {
                LoggerDebug.i("WatchAdProgressDialog", "有效期倒计时 getUserInfo onError code=$code msg=$msg")
                hideValidText()
            }

            override fun requestFail(code: Int, msg: String) {
                LoggerDebug.i("WatchAdProgressDialog", "有效期倒计时 getUserInfo requestFail code=$code msg=$msg")
                hideValidText()
            }
        })
    }

    /**
     * Removing pending ticks first keeps a single countdown chain. Calling run() directly shows
     * the first value at once instead of after one second.
     */
    private fun startCountdown(seconds: Long) {
        mainHandler.removeCallbacks(countdownTask)
        remainingSeconds = seconds
        if (remainingSeconds <= 0L) {
            hideValidText()
            return
        }
        countdownTask.run()
    }

    private fun hideValidText() {
        validTextView?.visibility = View.INVISIBLE
    }

    /**
     * Example: total 3, watched 1 → the pending card says 2 more ads, the ratio is 1/3, and a 900
     * px track gets a 300 px fill.
     */
    private fun refreshUi() {
        val awardNum = formatAwardHours(adGroupTask?.awardMins ?: 0) + "h"
        val remaining = (totalCount - watchedCount).coerceAtLeast(0)

        val watchedContext = watchedCard?.root?.context

        watchedCard?.let { card ->
            val context = card.root.context
            card.title.text = watchedContext?.getString(R.string.basecomp_watch_ad_progress_watched)
            card.title.setTextColor(context.getColor(R.color.color_14141A))
            card.sub.text = watchedContext?.getString(R.string.basecomp_watch_ad_progress_n_ads, watchedCount)
            card.sub.setTextColor(context.getColor(R.color.color_8D8D99))
            card.sub.alpha = 1f
        }
        pendingCard?.let { card ->
            val context = card.root.context
            card.title.text = context.getString(R.string.basecomp_watch_ad_progress_reward, awardNum)
            card.title.setTextColor(context.getColor(R.color.white))
            card.sub.text = context.getString(R.string.basecomp_watch_ad_progress_more_ads, remaining)
            card.sub.setTextColor(context.getColor(R.color.white))
            card.sub.alpha = 0.7f
        }

        val ratio = if (totalCount <= 0) 0f else watchedCount.toFloat() / totalCount.toFloat()
        // Posted so the parent has been laid out. Its width is read when the post runs, not when
        // it is queued.
        fillView?.post {
            val parentWidth = (fillView?.parent as? ViewGroup)?.width ?: 0
            val targetWidth = (parentWidth * ratio).toInt()
            val lp = fillView?.layoutParams
            if (lp != null && targetWidth >= 0) {
                lp.width = targetWidth
                fillView?.layoutParams = lp
            }
        }

        val buttonContext = watchButton?.context
        val button = watchButton
        if (button != null && buttonContext != null) {
            // The button reads "watch" before any ad is watched and "watch next" afterwards.
            val textRes = if (watchedCount == 0) R.string.basecomp_watch_ad_progress_watch else R.string.basecomp_watch_ad_progress_watch_next
            button.text = buttonContext.getString(textRes)
        }

        alignCards()
    }

    private fun formatAwardHours(awardMins: Int): String = WatchAdAdapter.formatMinutes(awardMins)

    fun updateProgress(newWatchedCount: Int) {
        // Clamping keeps the count in range. For example, 4 with a total of 3 becomes 3, and the
        // reward branch below still fires.
        watchedCount = newWatchedCount.coerceIn(0, totalCount)
        refreshUi()
        NewGuideLogEventHelper.watchAdProgressDialogProgress(fromPage, watchedCount, adType)
        if (watchedCount >= totalCount) {
            callback?.onRewardGranted(formatAwardHours(adGroupTask?.awardMins ?: 0))
        }
    }

    /**
     * A card holder is created only when all three of its views exist. Otherwise it stays null and
     * refreshUi and alignCards skip it.
     */
    private fun bindCards(d: CommonDialog) {
        val watchedContainer = d.findView<View>(R.id.watch_ad_progress_card_watched)
        val watchedTitle = d.findView<TextView>(R.id.watch_ad_progress_watched_title_tv)
        val watchedSub = d.findView<TextView>(R.id.watch_ad_progress_watched_sub_tv)
        watchedCard = if (watchedContainer != null && watchedTitle != null && watchedSub != null) {
            CardHolder(watchedContainer, watchedTitle, watchedSub)
        } else {
            null
        }

        val pendingContainer = d.findView<View>(R.id.watch_ad_progress_card_pending)
        val pendingTitle = d.findView<TextView>(R.id.watch_ad_progress_pending_title_tv)
        val pendingSub = d.findView<TextView>(R.id.watch_ad_progress_pending_sub_tv)
        pendingCard = if (pendingContainer != null && pendingTitle != null && pendingSub != null) {
            CardHolder(pendingContainer, pendingTitle, pendingSub)
        } else {
            null
        }
    }

    // Gives both cards the height of the taller one once they are laid out
    private fun alignCards() {
        val watched = watchedCard?.root ?: return
        val pending = pendingCard?.root ?: return
        watched.post {
            // Example: heights 120 and 150 → both set to 150. The heights are read after layout
            // because this runs in a post, and zero heights leave the cards unchanged.
            val maxHeight = maxOf(watched.height, pending.height)
            if (maxHeight > 0 && (watched.height != maxHeight || pending.height != maxHeight)) {
                for (view in listOf(watched, pending)) {
                    val lp = view.layoutParams
                    lp.height = maxHeight
                    view.layoutParams = lp
                }
            }
        }
    }

    fun reset() {
        // Cleared first so that no pending countdown tick or delayed playAd step runs against
        // views about to be nulled. The callback, counts and log fields are kept.
        mainHandler.removeCallbacksAndMessages(null)
        userInfoDisposable?.dispose()
        userInfoDisposable = null
        dialog?.dismissSafely()
        dialog = null
        watchedCard = null
        pendingCard = null
        fillView = null
        watchButton = null
        validTextView = null
        remainingSeconds = 0L
        activity = null
        adGroupTask = null
    }

    /**
     * Logs the stay duration once, then slides the window's decor view down by its own height
     * while fading it out over 220 ms. After that it resets and runs the completion. With no
     * visible dialog, it only runs the completion.
     */
    private fun dismissWithAnimation(onDismissComplete: () -> Unit) {
        if (!stayLogged) {
            stayLogged = true
            val stayDuration = if (startTime > 0L) SystemClock.elapsedRealtime() - startTime else 0L
            NewGuideLogEventHelper.watchAdProgressDialogStay(fromPage, stayDuration, adType, watchedCount)
        }
        val d = dialog
        if (d == null || !d.isShowing) {
            onDismissComplete()
            return
        }

        val window = d.window
        val decor = window?.decorView
        if (window == null || decor == null) {
            reset()
            onDismissComplete()
            return
        }

        // Turns off the window's own exit animation so it does not play on top of the manual
        // slide.
        window.setWindowAnimations(0)
        decor.animate()
            .translationY(decor.height.toFloat())
            .alpha(0f)
            .setDuration(220)
            .withEndAction {
                reset()
                onDismissComplete()
            }
            .start()
    }

    /**
     * Any exception from dismiss() is swallowed, so teardown always continues.
     */
    private fun Dialog.dismissSafely() {
        if (!isShowing) return
        try {
            dismiss()
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Example: 3725 → 01:02:05. Negative input becomes 00:00:00, and hours are not capped (90000 →
     * 25:00:00).
     */
    private fun formatDuration(seconds: Long): String {
        val total = seconds.coerceAtLeast(0)
        val h = total / 3600
        val m = (total % 3600) / 60
        val s = total % 60
        return String.format("%02d:%02d:%02d", h, m, s)
    }

    /**
     * All delayed work runs on the UI thread, so it can touch views directly.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each tick shows the current value, decrements it and reschedules itself in 1 s. Example:
     * starting at 2, it shows 00:00:02, then 00:00:01, and the third tick hides the text.
     */
    private val countdownTask: Runnable = object : Runnable {
        override fun run() {
            if (remainingSeconds <= 0L) {
                hideValidText()
                return
            }
            validTextView?.let {
                it.visibility = View.VISIBLE
                val act = activity
                it.text = act?.getString(R.string.basecomp_watch_ad_progress_valid, formatDuration(remainingSeconds))
            }
            remainingSeconds -= 1
            mainHandler.postDelayed(this, 1000L)
        }
    }

    data class CardHolder(
        val root: View,
        val title: TextView,
        val sub: TextView,
    )

    fun show(
        activity: Activity,
        task: NewGuideIntegrateBean.ResultInfoBean.AdGroupTaskBean?,
        videoUrl: CharSequence? = null,
        fromPage: String = "",
        adType: String = "",
        callback: ProgressCallback? = null,
    ) {
        /**
         * The log fields are set here and are not cleared by the reset() below, so close, not-now
         * and stay events report this show's values.
         */
        this.startTime = SystemClock.elapsedRealtime()
        this.fromPage = fromPage
        this.adType = adType
        this.stayLogged = false
        reset()
        this.activity = activity
        this.adGroupTask = task
        this.callback = callback
        /**
         * Example: a watchNum of 0 or null gives a total of 1. A watchedNum of 5 with a watchNum
         * of 3 gives a watched count of 3.
         */
        this.totalCount = (task?.watchNum ?: 0).coerceAtLeast(1)
        this.watchedCount = (task?.watchedNum ?: 0).coerceIn(0, totalCount)
        NewGuideLogEventHelper.watchAdProgressDialogShow(fromPage, adType, watchedCount)

        dialog = CommonDialog.CommonDialogBuilder(activity)
            .setContentLayout(R.layout.user_dialog_watch_ad_progress)
            .fromBottom()
            .setCancelable(true)
            .fullWidth()
            .setBackground(R.drawable.user_bg_watch_ad_dialog)
            .setOnClickListener(R.id.watch_ad_progress_close_iv) {
                NewGuideLogEventHelper.watchAdProgressDialogClose(this.fromPage, this.adType, this.watchedCount)
                dismissWithAnimation { callback?.onDismissed() }
            }
            .setOnClickListener(R.id.watch_ad_progress_not_now_tv) {
                NewGuideLogEventHelper.watchAdProgressDialogNotNow(this.fromPage, this.adType, this.watchedCount)
                dismissWithAnimation { callback?.onDismissed() }
            }
            .setOnClickListener(R.id.watch_ad_progress_watch_next_tv) {
                NewGuideLogEventHelper.watchAdProgressDialogWatchNext(this.fromPage, this.adType, this.watchedCount)
                callback?.onWatchNext()
                if (autoPlayNext) playAd()
            }
            .show()

        /**
         * Views are looked up after show() because the content layout is inflated by then.
         */
        dialog?.let { d ->
            d.setOnCancelListener { if (dialog === d) reset() }
            fillView = d.findView<View>(R.id.watch_ad_progress_fill_v)
            watchButton = d.findView<TextView>(R.id.watch_ad_progress_watch_next_tv)
            validTextView = d.findView<TextView>(R.id.watch_ad_progress_valid_tv)
            // INVISIBLE rather than GONE keeps the layout space until the countdown fills it.
            validTextView?.visibility = View.INVISIBLE
            fetchRemainingTime()
            bindCards(d)
            refreshUi()
        }
    }

    /**
     * Off by default, and only changed through setAutoPlayNext.
     */
    private var autoPlayNext: Boolean = false
}
