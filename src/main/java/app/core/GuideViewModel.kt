/*
 * The new-user questionnaire's data: the pain point choices that the backend configures, posted
 * to configResult (and painPointResult for the one-at-a-time questionnaire), and the report of the
 * chosen ids, posted to submitResult and reportResult. Written from the questionnaire screens that
 * read it.
 */
package app.core

import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.android.basecomp.http.HttpMsgRequestResult
import com.android.basecomp.bean.HttpMsgBean
import com.brivitor.mallapi.bean.PainPointConfigBean

class GuideViewModel : DisposableViewModel() {

    private val configResult = ResultLiveData<PainPointConfigBean>()

    val painPointResult = ResultLiveData<PainPointConfigBean>()

    val submitResult = ResultLiveData<Unit>()

    private val reportResult = ResultLiveData<Unit>()

    fun getConfigResult(): ResultLiveData<PainPointConfigBean> = configResult

    fun getReportResult(): ResultLiveData<Unit> = reportResult

    fun loadPainPointConfig() {
        loadInto(configResult)
    }

    fun loadPainPoints() {
        loadInto(painPointResult)
    }

    fun submitPainPoints(painPointIds: String) {
        reportInto(painPointIds, submitResult)
    }

    fun reportPainPoints(painPointIds: String) {
        reportInto(painPointIds, reportResult)
    }

    private fun loadInto(result: ResultLiveData<PainPointConfigBean>) {
        addDisposable(
            DataManager.getPainPointConfig()
                .subscribeWith(object : BaseCommonRequestResult<PainPointConfigBean>(PainPointConfigBean::class.java, false) {
                    override fun onSuccess(data: PainPointConfigBean?) {
                        result.postSuccess(data)
                    }

                    override fun onError(code: Int, msg: String?) {
                        result.postFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        result.postFailure(ResponseError(msg, code))
                    }
                })
        )
    }

    private fun reportInto(painPointIds: String, result: ResultLiveData<Unit>) {
        addDisposable(
            DataManager.reportPainPoint(painPointIds)
                .subscribeWith(object : HttpMsgRequestResult(null, false) {
                    override fun onSuccess(httpMsgBean: HttpMsgBean?) {
                        result.postSuccess(Unit)
                    }

                    override fun onError(code: Int, msg: String?) {
                        result.postFailure(ResponseError(msg, code))
                    }

                    override fun requestFail(code: Int, msg: String?) {
                        result.postFailure(ResponseError(msg, code))
                    }
                })
        )
    }
}
