/*
 * Reports the steps of a rewarded ad (SDK start, load, show, reward) to the app's event log,
 * each under the "ads" category with the platform and ad unit as label.
 */
package app.core

import com.brivitor.aop.buired.BidDataBuiredManager

object AdsLogHelper {

    private fun report(action: String, platform: String?, posId: String?, detail: String = "") {
        val label = if (detail.isEmpty()) "$platform:$posId" else "$platform:$posId:$detail"
        BidDataBuiredManager.buired("ads", action, label, "Ads")
    }

    @JvmStatic
    fun logInitStart(platform: String?, posId: String?) = report("init_start", platform, posId)

    @JvmStatic
    fun logInitResult(platform: String?, posId: String?, success: Boolean, code: String?, msg: String?) =
        report(if (success) "init_success" else "init_fail", platform, posId, if (success) "" else "$code $msg")

    @JvmStatic
    fun logStartLoad(platform: String?, posId: String?) = report("load_start", platform, posId)

    @JvmStatic
    fun logLoad(platform: String?, posId: String?, loadStartTime: Long) =
        report("load_success", platform, posId, (System.currentTimeMillis() - loadStartTime).toString())

    @JvmStatic
    fun logLoadFailed(platform: String?, posId: String?, code: String?, msg: String?) =
        report("load_fail", platform, posId, "$code $msg")

    @JvmStatic
    fun logWatch(platform: String?, posId: String?) = report("watch", platform, posId)

    @JvmStatic
    fun logShowError(platform: String?, posId: String?, code: String?, msg: String?) =
        report("show_fail", platform, posId, "$code $msg")

    @JvmStatic
    fun logFinishWatch(platform: String?, posId: String?) = report("finish_watch", platform, posId)

    @JvmStatic
    fun logRewardFailed(platform: String?, posId: String?, code: String?, msg: String?) =
        report("reward_fail", platform, posId, "$code $msg")
}
