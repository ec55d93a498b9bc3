/*
 * Loads gem details by id and publishes either the result or a failure through gemDetailsLiveData.
 */
package app.core

import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.exchange.bean.GemDetailsBean

class GemDetailsViewModel : DisposableViewModel() {

    private val tag = "GemDetailsViewModel"

    /**
     * 宝石详情数据
     */
    val gemDetailsLiveData: ResultLiveData<GemDetailsBean.GemDetailsInfo?> by lazy {
        ResultLiveData()
    }


    /**
     * 获取宝石详情
     *
     * @param gemId 宝石ID
     */
    fun loadGemDetails(gemId: Int) {
        // The request's subscription is handed to add, so the base view model holds it.
        val disposable = DataManager.getGemDetails(gemId)
            .subscribeWith(object : BaseCommonRequestResult<GemDetailsBean>(
                GemDetailsBean::class.java,
                true
            ) {
                override fun onSuccess(data: GemDetailsBean?) {
                    // A null response posts success with a null value rather than a failure.
                    gemDetailsLiveData.postSuccess(data?.resultInfo)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    gemDetailsLiveData.postFailure(ResponseError(errorMsg, errorCode))
                }

                // Both error paths post the same ResponseError built from the message and code, so
                // observers cannot tell them apart.
                override fun requestFail(errorCode: Int, errorMsg: String?) {
                    gemDetailsLiveData.postFailure(ResponseError(errorMsg, errorCode))
                }
            })
        
        addDisposable(disposable)
    }
}
