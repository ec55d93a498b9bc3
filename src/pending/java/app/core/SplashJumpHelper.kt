/*
 * Leaves the splash screen for the main page. onArrival runs once the main page has been started,
 * then the splash finishes.
 */
package app.core

import android.app.Activity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback

object SplashJumpHelper {

    @JvmStatic
    fun jump(activity: Activity, onArrival: () -> Unit) {
        if (activity.isFinishing) return
        Router.getInstance().build("/app_layer/main").navigation(activity, object : NavCallback() {
            override fun onArrival(postcard: Postcard?) {
                onArrival()
                activity.finish()
            }
        })
    }
}
