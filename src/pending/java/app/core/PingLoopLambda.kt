/*
 * Runs a polling loop that pings one address through the owning AutoLineSwitchManager. Once a reading
 * passes the switch-back rule and the cooldown has ended, it clears the owner's switching flag and
 * notifies the owner's listener. Each pass reads the maximum delay and the ping interval from
 * BriviTorConfigManager again, so changed values take effect on the next pass.
 */
package app.core

import com.android.basecomp.config.BriviTorConfigManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.deviceapi.bean.LineSwitchConfigBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Pings the original node periodically until it is fast enough to switch back to.
 */
class PingLoopLambda(
    private val ip: String,
    private val delayThreshold: Float,
    private val backRule: LineSwitchConfigBean.SwitchRuleBean,
    private val owner: AutoLineSwitchManager
) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            val pingValue = withContext(Dispatchers.IO) {
                owner.measurePing(ip)
            }

            val pingMaxDelay = BriviTorConfigManager.getInstance().getInt(
                "config_speedupLine_ping_max_delay",
                300
            ).toFloat()

            LoggerDebug.i(
                "LineSwitchManager",
                "pingOriginalNode: ip=$ip, pingValue=$pingValue, threshold=$delayThreshold, 配置的最大延迟pingMaxDelay=$pingMaxDelay"
            )

            val currentTime = System.currentTimeMillis()
            // coolingPeriod is in minutes and null counts as 0. For example, 5 becomes 300000 ms,
            // and a gap exactly equal to that still counts as cooling.
            val isInCooldown = currentTime - owner.lastSwitchTime <= (backRule.coolingPeriod ?: 0) * 60 * 1000L
            // A zero or negative ping never qualifies. With a threshold of 100 and a max of 300, a
            // ping of 50 qualifies and 150 does not.
            val shouldSwitchBack = pingValue > 0 &&
                    pingValue < delayThreshold &&
                    pingValue <= pingMaxDelay
            // A lastSwitchTime of 0 means no switch has been recorded, which bypasses the
            // cooldown.
            val canSwitchBack = (owner.lastSwitchTime == 0L) || !isInCooldown

            if (shouldSwitchBack && canSwitchBack) {
                LoggerDebug.i(
                    "LineSwitchManager",
                    "pingOriginalNode: ping值低于backCut阈值且低于最大延迟配置，且已过冷却期，回调恢复原控制节点"
                )
                // The owner's timestamp is set before notifying, so the next cooldown is measured
                // from now. If the owner has no listener, run returns without a callback.
                owner.lastSwitchTime = currentTime
                owner.setSwitching(false)
                (owner.listener ?: return).onLowPing(pingValue, delayThreshold)
                break
            }

            val pingInterval = BriviTorConfigManager.getInstance().getInt(
                "config_lineswitch_ping_interval",
                60
            ) * 1000L
            // The default of 60 gives 60000 ms. The delay is cancellable, so cancelling the scope
            // also ends the loop.
            delay(pingInterval)
        }
    }
}
