/*
 * Drives a rewards card view from a commission config result. render decides whether the entrance
 * shows at all, and if so whether the stats banner or the default cards appear. It fills in the
 * texts, logs which variant appeared, and can run a once-per-second redeem countdown. The
 * countdown runs in the lifecycle owner's coroutine scope, where every start cancels the previous
 * job and onDestroy cancels the last one. Both clickable layouts log the entry click with the from
 * tag before invoking the callback.
 */
package com.brivitor.global.widget

import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.RewardsCardsBinding
import app.core.setThrottledClickListener
import com.android.basecomp.extension.doubleOrDefault
import com.android.basecomp.extension.intOrDefault
import com.android.basecomp.extension.stringOrDefault
import com.brivitor.aop.helper.CommissionLogEventHelper
import com.brivitor.global.R
import com.brivitor.global.bean.CommissionConfigBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Locale

class RewardsCenterController(
    private val binding: RewardsCardsBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val showRedeemCountdown: Boolean = true,
    private val from: String = "mine",
    private val onCommissionClick: () -> Unit
) : DefaultLifecycleObserver {

    /**
     * Holds the one running countdown, or null when none runs; startCountdown replaces it and
     * stopCountdown clears it.
     */
    private var countdownJob: Job? = null

    init {
        // Registering as an observer is what lets onDestroy stop the countdown when the owner is
        // destroyed.
        lifecycleOwner.lifecycle.addObserver(this)
        binding.statsLayout.setThrottledClickListener {
            CommissionLogEventHelper.cpsEntryClickEntrance(from)
            onCommissionClick()
        }
        binding.rewardsCardsLayout.setThrottledClickListener {
            CommissionLogEventHelper.cpsEntryClickEntrance(from)
            onCommissionClick()
        }
    }

    private fun formatRewardHours(rewardHours: Double?): String {
        val value = rewardHours.doubleOrDefault()
        // Rounds up to one decimal place, so 1.21 becomes 1.3 and 2.0 stays 2.0.
        val floored = Math.ceil(value * 10.0) / 10.0
        return String.format(Locale.US, "%.1f", floored)
    }

    private fun startCountdown(remainingSeconds: Int) {
        // Cancelling first keeps a second render from leaving two jobs writing the same text
        // views.
        stopCountdown()
        countdownJob = lifecycleOwner.lifecycleScope.launch {
            var seconds = remainingSeconds
            // The current value is shown before each wait, so the first frame appears at once.
            // Starting at 2 shows 02, 01, then 00, after which the redeem layout is hidden.
            while (isActive) {
                updateCountdownText(seconds)
                if (seconds <= 0) {
                    binding.redeemLayout.isVisible = false
                    break
                }
                delay(1_000)
                seconds -= 1
            }
        }
    }

    private fun stopCountdown() {
        countdownJob?.cancel()
        countdownJob = null
    }

    private fun updateCountdownText(seconds: Int) {
        // 3725 seconds gives 01, 02, 05; hours are not capped, so 90000 seconds shows 25.
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        binding.countdownHours.text = String.format(Locale.US, "%02d", h)
        binding.countdownMinutes.text = String.format(Locale.US, "%02d", m)
        binding.countdownSeconds.text = String.format(Locale.US, "%02d", s)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopCountdown()
    }

    fun render(info: CommissionConfigBean.ResultInfo?) {
        // Only the exact string "1" shows the entrance. A null info fails this check, so the
        // info!! below always sees a non-null value.
        val showEntrance = "1" == info?.showEntrance
        binding.root.isVisible = showEntrance
        if (!showEntrance) {
            stopCountdown()
            return
        }

        val data = info!!
        val commission = data.commission.intOrDefault()
        val sapphire = data.totalSapphire.intOrDefault()
        val hours = data.totalHours.doubleOrDefault()
        // The banner is hidden only when commission is at most zero and either sapphire is at most
        // zero or hours are under 0.1. For example, commission 0, sapphire 5 and hours 0.05 give
        // the default cards, while hours 0.2 gives the banner.
        val showStatsBanner = !(commission <= 0 && (sapphire <= 0 || !(hours >= 0.1)))

        // Exactly one of the two layouts is visible after this.
        binding.statsLayout.isVisible = showStatsBanner
        binding.rewardsCardsLayout.isVisible = !showStatsBanner

        if (showStatsBanner) {
            CommissionLogEventHelper.cpsEntryShowData(from)
        } else {
            CommissionLogEventHelper.cpsEntryShowDefault(from)
        }

        binding.gemsValue.text = sapphire.toString()
        binding.gemsHours.text = "≈${data.displayHours.stringOrDefault()}"
        binding.commissionValue.text = commission.toString()

        binding.winTimeDesc.text = binding.root.context.getString(
            R.string.user_rewards_win_time_desc,
            formatRewardHours(data.rewardHours)
        )
        binding.earnIncomeDesc.text = binding.root.context.getString(
            R.string.user_rewards_earn_income_desc,
            "${data.ratio.intOrDefault()}%"
        )

        val remainingSeconds = data.remainingSeconds.intOrDefault()
        // Any other case hides the redeem layout and cancels an earlier countdown so it stops
        // updating the texts.
        if (showRedeemCountdown && remainingSeconds > 0) {
            binding.redeemLayout.isVisible = true
            CommissionLogEventHelper.cpsEntryShowCountdown(from, remainingSeconds)
            startCountdown(remainingSeconds)
        } else {
            binding.redeemLayout.isVisible = false
            stopCountdown()
        }
    }
}
