/*
 * The new-user questionnaire's data: the pain point choices that the backend configures, posted
 * to configResult. Written from the questionnaire screens that read it.
 */
package app.core

import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.mallapi.bean.PainPointConfigBean

class GuideViewModel : DisposableViewModel() {

    private val configResult = ResultLiveData<PainPointConfigBean>()

    fun getConfigResult(): ResultLiveData<PainPointConfigBean> = configResult

    fun loadPainPointConfig() {
        addDisposable(
            DataManager.getPainPointConfig()
                .subscribeWith(object : BaseCommonRequestResult<PainPointConfigBean>(PainPointConfigBean::class.java, false) {
                    override fun onSuccess(data: PainPointConfigBean?) {
                        configResult.postSuccess(data)
                    }

                    override fun onError(code: Int, msg: String?) {
                        configResult.postFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        configResult.postFailure(ResponseError(msg, code))
                    }
                })
        )
    }
}
