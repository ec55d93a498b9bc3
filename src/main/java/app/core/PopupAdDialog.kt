/*
 * Shows a new-user reward popup, runs its countdown and reports show, click and stay-duration
 * events. show records the source page and start time, tears down any previous dialog, and builds
 * a new one whose four clickable views each log a click and then go through dismissWithAnimation.
 * It then binds the title, countdown and subtitle. dismissWithAnimation logs the stay duration
 * once per show and slides the window out. It calls the matching PopupAdActions callback only
 * after dismissDialog has run, and dismissDialog clears the dialog and timer together.
 */
package app.core

import android.app.Activity
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.user.R

/**
 * 新用户福利弹窗。本类管理 UI 与倒计时；点击回调经 [PopupAdActions] 下发。
 */
class PopupAdDialog {

    /**
     * 弹窗数据
     * @param rewardHours 赠送小时数
     * @param subscribeText 底部副标题；为空则隐藏该控件
     * @param countdownEndTimeMillis 倒计时结束时间戳（毫秒）
     * @param remainingTime 剩余秒数，当 countdownEndTimeMillis 不大于 0 时使用
     */
    data class PopupAdData(
        val rewardHours: String,
        val subscribeText: String?,
        val countdownEndTimeMillis: Long,
        val remainingTime: Long
    )

    /**
     * 弹窗点击事件回调
     */
    interface PopupAdActions {
        /**
         * onClaim comes from the card, onGetFree from the claim text and onPurchase from the
         * subscribe text; each runs only after the dismissal finishes.
         */
        fun onClaim()
        fun onGetFree()
        fun onPurchase()
    }
    
    /**
     * Both are set during show and cleared together in dismissDialog; isDialogShowing reads only
     * dialog.
     */
    private var dialog: CommonDialog? = null
    private var countDownTimer: CountDownTimer? = null
    // 弹窗展示时间，用于新用户悬浮窗的停留时长埋点
    private var shownAtMillis: Long = 0L
    // 埋点来源页面，用于新用户悬浮窗的埋点
    private var fromPage: String = ""
    /**
     * 记录新用户悬浮窗是否已经统计过停留时长，避免弹窗在后续又多次关闭后重复上报停留时长。
     */
    private var stayLogged = false
    
    /**
     * 显示赠送广告弹窗
     * @param fromPage 来源页面，用于日志埋点
     */
    fun show(activity: Activity, data: PopupAdData, fromPage: String, actions: PopupAdActions?) {
        NewGuideLogEventHelper.pulloutAdFloatingShow(fromPage)
        this.fromPage = fromPage
        // elapsedRealtime is monotonic, so the stay duration measured in dismissWithAnimation is
        // unaffected by wall-clock changes.
        shownAtMillis = SystemClock.elapsedRealtime()
        stayLogged = false
        dismissDialog()
        dialog = CommonDialog.CommonDialogBuilder(activity)
            .layout(R.layout.user_dialog_popup_ad)
            .noTitle()
            .cancelable(true)
            .fullWidth()
            .background(R.drawable.user_bg_watch_ad_dialog)
            .onClick(R.id.popup_ad_close_iv) {
                NewGuideLogEventHelper.pulloutAdFloatingClick(this.fromPage, "pullout_close")
                dismissWithAnimation {}
            }
            .onClick(R.id.popup_ad_card_fl) {
                NewGuideLogEventHelper.pulloutAdFloatingClick(this.fromPage, "new_user_free_get")
                dismissWithAnimation {
                    actions?.onClaim()
                }
            }
            .onClick(R.id.popup_ad_claim_tv) {
                NewGuideLogEventHelper.pulloutAdFloatingClick(this.fromPage, "new_user_free_get")
                dismissWithAnimation {
                    actions?.onGetFree()
                }
            }
            .onClick(R.id.popup_ad_subscribe_tv) {
                NewGuideLogEventHelper.pulloutAdFloatingClick(this.fromPage, "new_user_purchase")
                dismissWithAnimation {
                    actions?.onPurchase()
                }
            }
            .build()
        val d = dialog ?: return
        bindTitle(d, activity, data)
        bindCountdown(d, data)
        val subscribeTv = d.findView(R.id.popup_ad_subscribe_tv) as TextView?
        if (data.subscribeText.isNullOrEmpty()) {
            subscribeTv?.visibility = View.GONE
        } else {
            subscribeTv?.visibility = View.VISIBLE
            subscribeTv?.text = data.subscribeText
        }
    }
    
    fun isDialogShowing(): Boolean {
        return dialog?.isShowing == true
    }
    
    private fun bindTitle(dialog: CommonDialog, activity: Activity, data: PopupAdData) {
        val titleTv = dialog.findView(R.id.popup_ad_card_title_tv) as TextView? ?: return
        
        val originalTitle = activity.getString(R.string.basecomp_popup_ad_card_title, data.rewardHours)
        // Empty hours skip highlighting because indexOf("") returns 0 and would give a zero-length
        // span.
        if (data.rewardHours.isEmpty()) {
            titleTv.text = originalTitle
            return
        }
        
        val spannableTitle = SpannableString(originalTitle)
        // Only the first occurrence is coloured. For example, if the formatted title were "Get 24
        // hours" with rewardHours "24", start is 4 and the span covers indices 4 until 6.
        val start = originalTitle.indexOf(data.rewardHours)
        if (start >= 0) {
            spannableTitle.setSpan(
                ForegroundColorSpan(activity.getColor(R.color.color_276DFF)),
                start,
                start + data.rewardHours.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        titleTv.text = spannableTitle
    }
    
    private fun bindCountdown(dialog: CommonDialog, data: PopupAdData) {
        val timeTv = dialog.findView(R.id.popup_ad_countdown_tv) as TextView? ?: return
        val nowMs = System.currentTimeMillis()
        // An absolute end time takes priority. Otherwise remainingTime counts seconds from now: 90
        // gives now + 90000 ms and an initial label of 00:01:30. If both are zero the result is 0,
        // which hides the label below.
        val endTimeMs = when {
            data.countdownEndTimeMillis > 0L -> data.countdownEndTimeMillis
            data.remainingTime > 0L -> nowMs + data.remainingTime * 1000L
            else -> 0L
        }
        if (endTimeMs <= nowMs) {
            timeTv.visibility = View.GONE
            return
        }
        timeTv.visibility = View.VISIBLE
        val initialRemainMs = endTimeMs - nowMs
        countDownTimer = object : CountDownTimer(initialRemainMs, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (!dialog.isShowing) {
                    cancel()
                    return
                }
                timeTv.text = formatTime(millisUntilFinished / 1000)
            }
            
            override fun onFinish() {
                timeTv.visibility = View.GONE
            }
        }.start()
        // start() delivers its first tick asynchronously, so the label is filled here rather than
        // waiting for that tick.
        timeTv.text = formatTime(initialRemainMs / 1000)
    }
    
    private fun formatTime(seconds: Long): String {
        // Negative input shows 00:00:00, and hours are not wrapped: 3725 s gives 01:02:05 and
        // 90000 s gives 25:00:00.
        val safeSeconds = if (seconds < 0) 0 else seconds
        val hour = safeSeconds / 3600
        val minute = (safeSeconds % 3600) / 60
        val second = safeSeconds % 60
        return String.format("%02d:%02d:%02d", hour, minute, second)
    }
    
    private fun dismissWithAnimation(action: () -> Unit) {
        // 悬浮窗的停留时长只上报一次，避免重复回调导致多次“stay”事件。
        if (!stayLogged) {
            stayLogged = true
            val stayDurationMs = if (shownAtMillis > 0L) {
                SystemClock.elapsedRealtime() - shownAtMillis
            } else {
                0L
            }
            NewGuideLogEventHelper.pulloutAdFloatingStay(fromPage, stayDurationMs)
        }
        
        val currentDialog = dialog
        // 弹窗没有展示就执行 action
        if (currentDialog?.isShowing != true) {
            action()
            return
        }
        
        // 弹窗没有 Window 或根 View，就直接销毁弹窗，并执行 action
        val window = currentDialog.window
        val root = window?.decorView
        if (window == null || root == null) {
            dismissDialog()
            action()
            return
        }
        
        // 清除动画窗口标志
        window.setWindowAnimations(0) // 重置为0表示清除默认动画
        
        // 获取根 View 高度
        val windowHeight = root.height.toFloat()
        // Translating by the root's own height moves it down by its full height while it fades.
        // dismissDialog and then the action run only when this 220 ms animation ends.
        root.animate().translationY(windowHeight) // 向下移出屏幕
            .alpha(0f)                            // 透明度渐变到0
            .setDuration(220L)                    // 动画时长220ms
            .withEndAction {                      // 动画结束后销毁弹窗并执行 action
                dismissDialog()
                action()
            }
            .start()
    }
    
    fun dismissDialog() {
        // The timer is cancelled first so no further ticks write to the label of a dialog being
        // dismissed.
        countDownTimer?.cancel()
        countDownTimer = null
        // 关闭并释放 Dialog 引用，避免重复使用已 dismiss 的实例。
        // dismiss 可能抛出异常，使用 runCatching 兜底。
        if (dialog?.isShowing == true) {
            runCatching { dialog?.dismiss() }
        }
        dialog = null
    }

}
