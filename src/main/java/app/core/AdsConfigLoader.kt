/*
 * Loads ad configuration for a fixed position code from AdsConfigCache and passes a single entry
 * to the caller's listener.
 */
package app.core

import android.app.Activity
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity

/**
 * 广告配置加载器
 */
object AdsConfigLoader {
    
    interface AdsConfigListener {
        fun onAdsConfigLoaded(adsConfig: AdsConfigEntity?)
    }
    
    /**
     * 加载广告配置
     */
    fun fetchAdsConfig(activity: Activity?, listener: AdsConfigListener) {
        val posCode = ChannelCodes.getFixedCode()
        AdsConfigCache.getInstance().queryByPosKey(activity, posCode, AdsListSubscriber(listener))
    }

    /**
     * Only onSuccess reports anything; after onStart or onFailure the listener is never called.
     */
    private class AdsListSubscriber(private val listener: AdsConfigListener) : RendererCallback<List<AdsConfigEntity>?> {
        override fun onStart() {}

        override fun onFailure(msg: List<AdsConfigEntity>?) {}

        override fun onSuccess(msg: List<AdsConfigEntity>?) {
            val adsList = msg
            // Picks the first ad still under its daily view cap. For example, counts 3/3 and 1/5
            // pick the second. A null or empty list passes null.
            val validAd = adsList?.firstOrNull { ad ->
                ad.userViewCnt < ad.viewMaxCntPerDay
            }
            // Fall back to the first entry when every ad has reached its daily view limit
            listener.onAdsConfigLoaded(validAd ?: adsList?.firstOrNull())
        }
    }
}
