/*
 * Opens a tapped splash advert: the splash first leaves for the main page through onJump, then
 * the advert's redirect page opens above it, in the app's WebView when its link type is WEBVIEW.
 */
package app.core

import android.app.Activity
import android.text.TextUtils
import com.android.basecomp.bean.PageUtmArgBean
import com.brivitor.ads.bean.SplashAdsBean
import com.brivitor.webviewapi.bean.WebRequestBean

object AdClickHelper {

    @JvmStatic
    fun open(activity: Activity, advert: SplashAdsBean.SplashActiveAdvert?, onJump: () -> Unit) {
        onJump()
        val url = advert?.redirectUrl
        if (TextUtils.isEmpty(url)) return
        val code = advert?.activityCode ?: ""
        WebJumpManager.jumpWithUtm(
            activity,
            WebRequestBean("", url, true, "WEBVIEW" == advert?.linkType),
            PageUtmArgBean("splash", "start_page", code, false, false)
        )
    }
}
