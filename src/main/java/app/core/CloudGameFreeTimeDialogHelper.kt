/*
 * Shows a dialog about ad-reward free cloud-game time and tracks the cooldown before the next ad
 * can be watched. show derives the views left, the obtainable time and the cooldown from
 * AdsConfigEntity, then fills the layout. If the cooldown is still running, it starts a
 * CountdownButtonTimer that restores the button when the cooldown ends. A click on the button
 * closes the dialog and calls RewardListener only when views remain and the cooldown has passed at
 * click time. show calls dismiss first, so an old timer never keeps writing into a replaced
 * dialog.
 */
package app.core

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.cloudgame.R
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity

class CloudGameFreeTimeDialogHelper {

    /**
     * Called from the button only when ad views remain and the cooldown has elapsed. It receives
     * the same config the dialog was built from.
     */
    interface RewardListener {
        fun onReward(activity: Activity, adsConfig: AdsConfigEntity?)
    }

    /**
     * Both refer to what is currently on screen; dismiss cancels the timer and releases the
     * dialog.
     */
    private var dialog: PopupDialog? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * 展示免费时长弹窗。
     */
    fun show(activity: Activity, adsConfig: AdsConfigEntity?, rewardListener: RewardListener?) {
        dismiss()
        LoggerDebug.d("CloudGameFreeTimeInfoDialogHelper", "adsConfig = $adsConfig")

        // Despite the name, this is true when views are still left today. Elvis binds tighter than
        // <, so the test is (userViewCnt or 0) < (viewMaxCntPerDay or 0), and a null config gives
        // 0 < 0, false.
        val noTimeAvailable = adsConfig?.userViewCnt ?: 0 < adsConfig?.viewMaxCntPerDay ?: 0
        val cloudGameTimeLimit = adsConfig?.cloudGameTimeLimit?.toLongOrNull() ?: 0L
        val receiveFreeTime = adsConfig?.receiveFreeTime?.toLongOrNull() ?: 0L
        val usedTimeSeconds = (cloudGameTimeLimit - receiveFreeTime).coerceAtLeast(0L)
        val totalFreeSeconds = adsConfig?.rewardCloudGameTime?.toLongOrNull() ?: 0L
        // Example: viewMaxCntPerDay 5, userViewCnt 2 and rewardCloudGameTime "1800" give 3 × 1800
        // = 5400 seconds still obtainable.
        val remaining = (adsConfig?.let { it.viewMaxCntPerDay - it.userViewCnt } ?: 0) * totalFreeSeconds

        val builder = PopupDialog.AppDialogBuilder(activity).setLayout(R.layout.dialog_free_game_time)
            .setCancelable(false).applyStyle()
            .setOnClickListener(
                R.id.got_it_ads,
                AdsClickListener(adsConfig, noTimeAvailable, this, rewardListener, activity)
            )
            .setOnClickListener(R.id.tv_not_now) { onNotNowClick(this, it) }
            .show()

        dialog = builder
        builder?.apply {
            (getView(R.id.tv_dialog_title) as TextView).setText(
                if (noTimeAvailable) R.string.basecomp_cloud_game_free_game_time else R.string.basecomp_cloud_game_no_time_available
            )
            getView(R.id.tv_not_now).visibility =
                if (noTimeAvailable) View.VISIBLE else View.GONE
            (getView(R.id.tv_dialog_subtitle) as TextView).setText(
                if (noTimeAvailable) R.string.basecomp_cloud_game_daily_free_time else R.string.basecomp_cloud_game_no_time_and_ads
            )
            (getView(R.id.tv_time_display) as TextView).apply {
                if (noTimeAvailable && remaining > 0) {
                    // Shown as hours:minutes, so 5400 seconds reads 01:30. With views left but
                    // remaining at 0, the line is hidden.
                    val hours = remaining / 3600
                    val minutes = (remaining % 3600) / 60
                    text = String.format("%02d:%02d", hours, minutes)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            val needWatchAdTextView = getView(R.id.btn_go_watch) as TextView
            val gotItView = getView(R.id.got_it_ads)
            val iconView = getView(R.id.iv_watch_ads)
            if (noTimeAvailable && adsConfig != null) {
                iconView.visibility = View.VISIBLE
                //观看间隔（毫秒）
                val sec = adsConfig.viewInterval.toLong() * 60 * 1000L
                //上次观看时间与当前时间的差值
                val time = System.currentTimeMillis() - adsConfig.userLastViewTime
                //剩余时间
                val leftTime = sec - time
                // rewardDuration is one ad's reward as minutes:seconds, so 1800 seconds reads
                // 30:00, unlike the hours:minutes total above.
                val reward = totalFreeSeconds / 60
                val reminder = totalFreeSeconds % 60
                val rewardDuration = String.format("%02d:%02d", reward, reminder)

                // The cooldown is still running: for example, an interval of 10 minutes with the
                // last view 4 minutes ago leaves 360000 ms. The button gets the disabled
                // background and a countdown starts; any earlier timer is cancelled first so that
                // only one writes to the text.
                if (leftTime > 0L) {
                    gotItView.setBackgroundResource(R.drawable.cloudgame_btn_get_bg_disabled)
                    countDownTimer?.cancel()
                    countDownTimer = CountdownButtonTimer(
                        leftTime, needWatchAdTextView, gotItView, activity,
                        rewardDuration
                    )
                    countDownTimer?.start()
                } else {
                    gotItView.setBackgroundResource(R.drawable.cloudgame_btn_get_bg)
                    needWatchAdTextView.text = activity.getString(
                        R.string.basecomp_cloud_game_go_watch, rewardDuration
                    )
                }
            } else {
                // With no views left or no config, the button only closes the dialog and shows the
                // plain label.
                iconView.visibility = View.GONE
                gotItView.setBackgroundResource(R.drawable.cloudgame_btn_get_bg)
                needWatchAdTextView.setText(R.string.basecomp_cloud_game_got_it)
            }
        }
    }

    fun dismiss() {
        countDownTimer?.cancel()
        countDownTimer = null
        // The reference is cleared only when the dialog was showing. A dialog already hidden stays
        // referenced until a later dismiss finds it showing.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
                dialog = null
            }
        }
    }

    companion object {
        private fun onNotNowClick(
            self: CloudGameFreeTimeDialogHelper,
            view: View
        ) {
            self.dismiss()
        }

        @JvmStatic
        fun handleGotIt(
            adsConfig: AdsConfigEntity?,
            noTimeAvailable: Boolean,
            self: CloudGameFreeTimeDialogHelper,
            rewardListener: RewardListener?,
            activity: Activity,
            view: View
        ) {
            // The cooldown is recomputed here, so a click made after the countdown ended is judged
            // against the current clock rather than the value from show.
            val sec = (adsConfig?.viewInterval?.toLong() ?: 0L) * 60 * 1000L
            val time = System.currentTimeMillis() - (adsConfig?.userLastViewTime ?: 0)
            val leftTime = sec - time
            // The dialog closes before the listener runs, whether or not a reward follows.
            self.dismiss()
            if (noTimeAvailable) {
                if (leftTime <= 0L) {
                    rewardListener?.onReward(activity, adsConfig)
                }
            }
        }
    }

    /**
     * Ticks once per second on the countdown text. onFinish switches back to the enabled
     * background and the go-watch label carrying the reward duration.
     */
    class CountdownButtonTimer(
        millisInFuture: Long,
        private val timeText: TextView,
        private val v: View,
        private val activity: Activity,
        private val useTimeString: String?
    ) : CountDownTimer(millisInFuture, 1000L) {

        override fun onFinish() {
            v.setBackgroundResource(R.drawable.cloudgame_btn_get_bg)
            timeText.text = activity.getString(
                R.string.basecomp_cloud_game_go_watch, useTimeString
            )
        }

        override fun onTick(millisUntilFinished: Long) {
            // Example: 365000 ms left displays 06:05.
            val minute = millisUntilFinished / 1000 / 60
            val second = millisUntilFinished / 1000 % 60
            val txt = String.format("%02d:%02d", minute, second)
            timeText.text = txt
        }
    }
}
