/*
 * Warms Glide's cache with the images of the banner ads just received: the banner icon that the
 * pager shows and the pop-up icon that a tap may open, so neither waits for the network later.
 */
package app.core

import android.app.Activity
import android.text.TextUtils
import com.brivitor.device.bean.BannerAdsBean
import com.bumptech.glide.Glide

class BannerImagePreloader private constructor() {

    companion object {
        private val INSTANCE by lazy { BannerImagePreloader() }

        @JvmStatic
        fun getInstance(): BannerImagePreloader = INSTANCE
    }

    fun preload(activity: Activity, ads: List<BannerAdsBean.ResultInfoBean?>) {
        if (activity.isFinishing || activity.isDestroyed) return
        ads.forEach { ad ->
            listOf(ad?.advertiseIcon, ad?.advertisePopIcon).forEach { url ->
                if (!TextUtils.isEmpty(url)) Glide.with(activity).load(url).preload()
            }
        }
    }
}
