/*
 * Fetches splash-ad data, downloads its image and reports the outcome through a lazily created
 * ResultLiveData. loadSplashAds subscribes to DataManager.getSplashAds and registers the
 * subscription with addDisposable so the base class can dispose it. A response that has both an
 * image URL and an activity code starts a bitmap load through ImageLoader, and every other path
 * posts a failure. SplashBitmapCallback turns the load result into either a success Pair of bitmap
 * and advert or a failure.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.android.basecomp.application.AppStartHelper
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brivitor.ads.bean.SplashAdsBean

class SplashAdsController: DisposableViewModel() {
    /**
     * lazy delays creating the ResultLiveData until the first getViewModel call and returns that
     * same instance afterwards, so every post and observer shares it.
     */
    private val viewModelLazy = lazy{ createViewModel() }

    fun getViewModel(): ResultLiveData<Any?> {
        return viewModelLazy.value
    }

    companion object {
        @JvmStatic
        private fun createViewModel(): ResultLiveData<Any?> {
            return ResultLiveData<Any?>()
        }
    }

    fun loadSplashAds() {
        val disposable = DataManager.getSplashAds()
            .subscribeWith(
                object :
                    BaseCommonRequestResult<SplashAdsBean?>(
                        SplashAdsBean::class.java,
                        false
                    ) {
                    override fun onSuccess(bean: SplashAdsBean?) {
                        val activeAdvert = bean?.resultInfo
                        // Both fields must be non-empty. A null bean, a null resultInfo, or either
                        // field being null or empty takes the else branch, because
                        // TextUtils.isEmpty treats null as empty.
                        if (!TextUtils.isEmpty(activeAdvert?.startPageImgUrl)
                            && !TextUtils.isEmpty(activeAdvert?.activityCode)
                        ) {
                            // DiskCacheStrategy.NONE keeps the image out of Glide's disk cache, so
                            // each load fetches it again.
                            ImageLoader.loadBitmap(
                                AppStartHelper.getApplication(),
                                activeAdvert?.startPageImgUrl,
                                SplashBitmapCallback(this@SplashAdsController, activeAdvert),
                                DiskCacheStrategy.NONE
                            )
                        }else{
                            getViewModel().postFailure(ResponseError("startPageImgUrl is null"))
                        }
                    }

                    // onError and requestFail both pass the code and message into the failure
                    // result.
                    override fun onError(code: Int, message: String?) {
                        getViewModel().postFailure(ResponseError(message,code))
                    }

                    override fun requestFail(code: Int, message: String?) {
                        getViewModel().postFailure(ResponseError(message,code))
                    }
                })
        addDisposable(disposable)
    }

    class SplashBitmapCallback(
        private val splashAdsController: SplashAdsController,
        private val splashActiveAdvert: SplashAdsBean.SplashActiveAdvert?
    ) : ImageLoader.BitmapLoadCallback {

        override fun onLoadFailed() {
            splashAdsController.getViewModel().postFailure(ResponseError("闪屏页广告加载失败onLoadFailed~"))
        }

        override fun onResourceReady(resource: Any?) {
            // resource is cast to Bitmap?, so a null resource reaches the failure branch in
            // showBitmap.
            showBitmap(resource as Bitmap?)
        }

        private fun showBitmap(resource: Bitmap?) {
            resource?.let {
                splashAdsController.getViewModel().postSuccess(Pair(it, splashActiveAdvert))
            }?:let {
                splashAdsController.getViewModel().postFailure(ResponseError("闪屏页广告加载为null"))
            }
        }

        /**
         * Clearing the load also posts a failure to the same ResultLiveData.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            splashAdsController.getViewModel().postFailure(ResponseError("闪屏页广告加载失败onLoadCleared~"))
        }

    }
}
