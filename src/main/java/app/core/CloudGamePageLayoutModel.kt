/*
 * Loads a cloud game page layout for a classification and publishes the outcome through a lazily
 * created ResultLiveData. Success posts resultInfo, which may be null. Both failure callbacks post
 * a ResponseError with message and code, so observers handle a single failure shape. The subscription
 * goes to addDisposable so the view model's disposal cancels it.
 */
package app.core

import android.util.Log
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.cloudgame.bean.CloudGameHomeBean

class CloudGamePageLayoutModel : DisposableViewModel() {

    val pageLayoutLiveData: ResultLiveData<Any?> by lazy {
        ResultLiveData<Any?>()
    }

    fun loadPageLayout(classifyValue: String?, showLoading: Boolean) {

        // showLoading is handed to the request wrapper's constructor flag; a null classifyValue is
        // passed through unchanged.
        val disposable = DataManager.getCloudGamePageLayout(classifyValue).subscribeWith(object : BaseCommonRequestResult<CloudGameHomeBean>(
                CloudGameHomeBean::class.java, showLoading) {
            override fun onSuccess(result: CloudGameHomeBean?) {
                Log.d("CloudGamePageLayoutModel", "getPageLayout onSuccess: ${result?.resultInfo}")
                pageLayoutLiveData.postSuccess(result?.resultInfo)
            }

            override fun onError(code: Int, msg: String?) {
                Log.e("CloudGamePageLayoutModel", "getPageLayout onError: code=$code, msg=$msg")
                pageLayoutLiveData.postFailure(ResponseError(msg, code))
            }

            override fun requestFail(code: Int, msg: String?) {
                Log.e("CloudGamePageLayoutModel", "getPageLayout requestFail: code=$code, msg=$msg")
                pageLayoutLiveData.postFailure(ResponseError(msg, code))
            }
        })
        addDisposable(disposable)
    }
}
