/*
 * Fetches the splash-screen ad once per process and publishes the outcome through a LiveData that
 * callers get from getResult. requestSplashAds claims a one-shot flag and then requests the ad
 * from DataManager. A response with both an image URL and an activity code starts a Bitmap
 * download that skips the disk cache, and the image callback posts success with the bitmap and the
 * advert. A missing field, a request error, a cleared or failed load, or a null bitmap all post
 * SplashAdFailed. postValue is used so that callbacks running off the main thread can still
 * publish.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brivitor.ads.bean.SplashAdsBean
import java.util.concurrent.atomic.AtomicBoolean

object SplashAdHolder {
    private val result: MutableLiveData<SplashAdState?> = MutableLiveData<SplashAdState?>()
    private val started: AtomicBoolean = AtomicBoolean(false)

    fun tryStart(): Boolean {
        // compareAndSet lets only the first caller, on any thread, get true. Nothing resets the
        // flag, so later calls always return false.
        return started.compareAndSet(false, true)
    }

    fun getResult(): MutableLiveData<SplashAdState?>? {
        return result
    }

    fun requestSplashAds() {
        if (!tryStart()) {
            return
        }
        DataManager.getSplashAds().subscribeWith<SplashAdsCallback?>(SplashAdsCallback(
            SplashAdsBean::class.java
        ))
    }

    class SplashAdsCallback(c: Class<SplashAdsBean>) :
        BaseCommonRequestResult<SplashAdsBean>(c, false) {
        override fun onSuccess(bean: SplashAdsBean?) {
            val resultInfo: SplashAdsBean.SplashActiveAdvert? = bean?.resultInfo
            // Both fields must be non-empty. If either is missing, the request fails at once and
            // no image is loaded.
            if (TextUtils.isEmpty(resultInfo?.startPageImgUrl) || TextUtils.isEmpty(resultInfo?.activityCode)) {
                result.postValue(SplashAdState.SplashAdFailed)
            } else {
                ImageLoader.loadBitmap(
                    AppStartHelper.getApplication(),
                    resultInfo?.startPageImgUrl?:"",
                    ImageLoadCallback(resultInfo),
                    DiskCacheStrategy.NONE
                )
            }
        }

        override fun onError(code: Int, message: String) {
            result.postValue(SplashAdState.SplashAdFailed)
        }

        override fun requestFail(code: Int, message: String) {
            result.postValue(SplashAdState.SplashAdFailed)
        }

        class ImageLoadCallback(private val advert: SplashAdsBean.SplashActiveAdvert?) :
            ImageLoader.BitmapLoadCallback {

            override fun onResourceReady(resource: Any?) {
                onBitmapLoaded(resource as Bitmap?)
            }

            /**
             * A cleared load also counts as failure, so observers still receive a final state.
             */
            override fun onLoadCleared(placeholder: Drawable?) {
                result.postValue(SplashAdState.SplashAdFailed)
            }

            override fun onLoadFailed() {
                result.postValue(SplashAdState.SplashAdFailed)
            }

            /**
             * A null bitmap cannot satisfy the non-null bitmap in SplashAdSuccess, so it is
             * reported as failure.
             */
            fun onBitmapLoaded(bitmap: Bitmap?) {
                if (bitmap != null) {
                    result.postValue(SplashAdState.SplashAdSuccess(bitmap, advert))
                } else {
                    result.postValue(SplashAdState.SplashAdFailed)
                }
            }
        }
    }

    //声明State 类，2种样式
    sealed class SplashAdState {
        class SplashAdSuccess(
            val bitmap: Bitmap,
            val adsBean: SplashAdsBean.SplashActiveAdvert?
        ) : SplashAdState() {

            /**
             * Equality compares the same two fields that hashCode uses, so equal states produce
             * equal hashes. A null advert contributes 0 to the hash.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SplashAdSuccess) return false

                if (this.bitmap != other.bitmap) return false
                if (this.adsBean != other.adsBean) return false

                return true
            }

            override fun hashCode(): Int {
                var result = bitmap.hashCode()
                result = 31 * result + (adsBean?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Success(bitmap=" + bitmap + ", adsBean=" + adsBean + ")"
            }
        }

        object SplashAdFailed : SplashAdState()
    }
}
