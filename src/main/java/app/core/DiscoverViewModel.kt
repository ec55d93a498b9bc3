/*
 * Loads the discover page data through DataManager and exposes it as observable state for the UI.
 * loadDiscoverInfo subscribes to the request and registers the subscription through addDisposable.
 * Every outcome goes into discoverState, so observers see either a success value or an ErrorInfo.
 * discoveryTypeList reads back whatever success value that holder currently has. actionState is a
 * separate signal with no payload, and reportLog sends a log upload whose result is discarded.
 */
package app.core

import android.util.Log
import com.android.basecomp.bean.HttpMsgBean
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.android.basecomp.http.HttpMsgRequestResult
import com.brivitor.info.bean.DiscoverInfoBean

class DiscoverViewModel : DisposableViewModel() {
    /**
     * Created lazily on first access, so the holder exists only once something observes it, loads
     * into it or reads from it.
     */
    val discoverState: ResultLiveData<DiscoverInfoBean.ResultInfoBean> by lazy {
        ResultLiveData()
    }

    /**
     * Carries no data: each post of Unit only tells observers to refresh.
     */
    val actionState: ResultLiveData<Unit> by lazy { ResultLiveData() }

    fun loadDiscoverInfo() {
        addDisposable(DataManager.getDiscoverInfo().subscribeWith(object:
            BaseCommonRequestResult<DiscoverInfoBean>(DiscoverInfoBean::class.java, true) {
            // resultInfo is null when result is null or when its field is null, and that null is
            // still posted as a success, not a failure.
            override fun onSuccess(result: DiscoverInfoBean?) {
                Log.d("DiscoverViewModel", "getDiscoverInfo onSuccess: ${result?.resultInfo ?: "null"}")
                discoverState.postSuccess(result?.resultInfo)
            }

            // onError and requestFail are handled the same way, so observers cannot tell the two
            // failure paths apart; both wrap msg and code into an ErrorInfo.
            override fun onError(code: Int, msg: String?) {
                Log.e("DiscoverViewModel", "getDiscoverInfo onError: code=${code}, msg=${msg ?: "null"}")
                discoverState.postFailure(ResponseError(msg, code))
            }

            override fun requestFail(code: Int, msg: String?) {
                Log.e("DiscoverViewModel", "getDiscoverInfo requestFail: code=${code}, msg=${msg ?: "null"}")
                discoverState.postFailure(ResponseError(msg, code))
            }
        }))
    }

    /**
     * Recomputed on every read from the latest success value. It yields an empty list when there
     * is no success value or its list is null, so callers never need a null check.
     */
    val discoveryTypeList: List<DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean>
        get() = discoverState.successValue?.discoveryTypeList ?: emptyList()

    fun triggerActionRefresh() {
        actionState.postSuccess(Unit)
    }

    /**
     * Fire-and-forget: the callback ignores success and both failures, so the outcome of the
     * upload never reaches either state holder. A null path is passed through unchanged.
     */
    fun reportLog(path: String?) {
        addDisposable(DataManager.updateLog(path).subscribeWith(UpdateLogCallback()))
    }

    /**
     * Passes null and false to HttpMsgRequestResult as they stand; every override is empty.
     */
    class UpdateLogCallback : HttpMsgRequestResult(null, false) {
        override fun onSuccess(result: HttpMsgBean?) {}

        override fun onError(code: Int, msg: String?) {}

        override fun requestFail(code: Int, msg: String?) {}
    }

    /**
     * defaultResult is a fixed ResultInfoBean built in code, with one WEBVIEW banner and three
     * type entries. The first type (id 100) has eight children, the second (id 102) none, and the
     * third (id 200) three.
     */
    companion object {
        // 默认ResultInfoBean实例
        val defaultResult: DiscoverInfoBean.ResultInfoBean = DiscoverInfoBean.ResultInfoBean(
            listOf(
                DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean(
                    advertiseIcon = "https://static.example/media/images/upload/thumbnail/2023-05/maintainence.png",
                    redirectUrl = "http://203.0.113.209/app/phone?channelCode=web",
                    type = "WEBVIEW"
                )
            ),
            listOf(
                DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean(
                    discoveryTypeId = "100",
                    typeName = "类型1",
                    childList = listOf(
                        DiscoverInfoBean.ResultInfoBean.ChildTypeBean(discoveryTypeId = "101", typeName = "类型1-1"),
                        DiscoverInfoBean.ResultInfoBean.ChildTypeBean(discoveryTypeId = "102", typeName = "类型1-2"),
                        DiscoverInfoBean.ResultInfoBean.ChildTypeBean(discoveryTypeId = "103", typeName = "类型1-3"),
                        DiscoverInfoBean.ResultInfoBean.ChildTypeBean(discoveryTypeId = "104", typeName = "WEBVIEW类型1-4"),
                        DiscoverInfoBean.ResultInfoBean.ChildTypeBean(discoveryTypeId = "105", typeName = "类型1-5"),
                        DiscoverInfoBean.ResultInfoBean.ChildTypeBean(discoveryTypeId = "106", typeName = "类型1-6"),
                        DiscoverInfoBean.ResultInfoBean.ChildTypeBean(discoveryTypeId = "107", typeName = "类型1-7"),
                        DiscoverInfoBean.ResultInfoBean.ChildTypeBean(discoveryTypeId = "108", typeName = "WEBVIEW类型1-8")
                    )
                ),
                DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean(
                    discoveryTypeId = "102",
                    typeName = "类型2",
                    childList = emptyList()
                ),
                DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean(
                    discoveryTypeId = "200",
                    typeName = "类型3",
                    childList = listOf(
                        DiscoverInfoBean.ResultInfoBean.ChildTypeBean(discoveryTypeId = "201", typeName = "类型3-1"),
                        DiscoverInfoBean.ResultInfoBean.ChildTypeBean(discoveryTypeId = "202", typeName = "类型3-2"),
                        DiscoverInfoBean.ResultInfoBean.ChildTypeBean(discoveryTypeId = "203", typeName = "类型3-3")
                    )
                )
            )
        )
    }
}
