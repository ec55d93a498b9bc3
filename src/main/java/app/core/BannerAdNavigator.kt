/*
 * Opens a tapped banner ad: hands the ad, with the screen that showed it and its tracker, to the
 * banner handler, which jumps to the ad's page or shows its pop-up first.
 */
package app.core

import android.app.Activity
import androidx.fragment.app.Fragment
import com.brivitor.device.bean.BannerAdsBean

object BannerAdNavigator {

    private val handler: BannerAdsHandler by lazy { BannerAdHandler() }

    @JvmStatic
    fun navigate(
        activity: Activity,
        fragment: Fragment,
        bean: BannerAdsBean.ResultInfoBean?,
        tracker: BannerAdTracker
    ) {
        handler.handle(activity, fragment, bean, tracker)
    }
}
