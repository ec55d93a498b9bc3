/*
 * Claims cloud game free time for the logged-in user and shows a LoginRewardDialog when the server
 * grants a positive amount. It first fires an HtjManager event and token fetch, then hands the
 * request to a presenter whose view reacts only to success.
 */
package app.core

import android.app.Activity
import com.brivitor.cloudgame.presenter.imp.ReceiveCloudGameFreeTimePresenterImp
import com.brivitor.cloudgame.view.ReceiveCloudGameFreeTimeView

abstract class FreeTimeReceiver {

    companion object {

        fun receiveFreeTime(activity: Activity?, listener: LoginRewardDialog.BoughtClickListener? = null) {
            // Both guards run before any event, token fetch or request, so a missing user id or
            // activity triggers nothing at all.
            if (UserSession.getInstance().getUserId().isNullOrEmpty()) return
            if (activity == null) return

            HtjManager.getInstance().startEvent(activity, 200015)
            HtjManager.getInstance().fetchZToken(activity)

            val presenter = ReceiveCloudGameFreeTimePresenterImp(object : ReceiveCloudGameFreeTimeView {
                override fun onError(errorType: Int, message: String?) {}
                override fun onLoading() {}
                override fun onEnd() {}
                override fun onReceiveFreeTimeSuccess(freeTime: Int?, message: String?, duration: Long?) {
                    // A null, zero or negative grant shows no dialog, and the error, loading and
                    // failure callbacks are empty, so failures pass silently.
                    if (freeTime != null && freeTime > 0) {
                        val dialog = LoginRewardDialog()
                        dialog.show(activity, freeTime, "", null)
                    }
                }
                override fun onReceiveFreeTimeFail(errorType: Int, message: String?) {}
                override fun onRequestFail(errorType: Int, message: String?) {}
            })

            presenter.receiveCloudGameFreeTime(activity, false)
        }
    }
}
