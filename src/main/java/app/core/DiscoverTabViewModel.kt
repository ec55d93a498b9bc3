/*
 * Loads a paged discovery list. `loadNextPage` and `refresh` set the page counter and then call
 * `requestTabInfo`, which fetches that page through `DataManager` with RxJava and posts the
 * outcome to `liveData`. An empty result or a failure above page 1 moves the counter back, so the
 * next `loadNextPage` asks for the same page again. Each subscription is registered with
 * `addDisposable`, so it is disposed together with the view model.
 */
package app.core

import android.util.Log
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.info.bean.DiscoverTabInfoBean
import io.reactivex.disposables.Disposable

class DiscoverTabViewModel : DisposableViewModel() {
    
    /** 当前页码，从 1 开始 */
    private var page = 1
    
    /** 标签 ID，为空时不传 */
    var tabId: String = ""
    
    /**
     * 列表请求结果
     */
    val liveData by lazy { ResultLiveData<List<DiscoverTabInfoBean.ResultInfoBean.DiscoveryListBean>?>() }
    
    /**
     * 根据当前 page/tabId 拉取列表
     *
     * @param category 分类（可为 null）
     * @param canvasNo 可为 null
     */
    fun requestTabInfo(category: String?, canvasNo: String?) {
        // An empty `tabId` is sent as null, so no tab filter is applied.
        val disposable: Disposable = DataManager.getTabInfo(category, page, canvasNo, tabId.takeIf { it.isNotEmpty() })
            .subscribeWith(object : BaseCommonRequestResult<DiscoverTabInfoBean>(
                DiscoverTabInfoBean::class.java, true
            ) {
                override fun onSuccess(bean: DiscoverTabInfoBean?) {
                    Log.d(TAG, "getTabInfo onSuccess")
                    
                    val list = bean?.resultInfo?.discoveryList
                    // 如果后端返回空列表，而当前又不是第一页，则退页避免重复
                    if (list.isNullOrEmpty() && page > 1) {
                        // For example, if page 3 comes back empty, the counter returns to 2 and
                        // the next `loadNextPage` requests 3 again.
                        page--
                    }
                    // The null or empty list is still posted, so observers learn that no more
                    // items came.
                    liveData.postSuccess(list)
                }
                
                override fun onError(code: Int, msg: String?) {
                    Log.e(TAG, "getTabInfo onError: code=$code, msg=$msg")
                    // Failures roll back the same way, and the check keeps the counter from going
                    // below 1.
                    if (page > 1) page--
                    liveData.postFailure(ResponseError(msg, code))
                }
                
                override fun requestFail(code: Int, msg: String?) {
                    Log.e(TAG, "getTabInfo requestFail: code=$code, msg=$msg")
                    if (page > 1) page--
                    liveData.postFailure(ResponseError(msg, code))
                }
            })
        
        addDisposable(disposable)
    }
    
    /** 是否为第一页 */
    val isFirstPage: Boolean
        get() = page == 1
    
    /** 加载下一页 */
    fun loadNextPage(category: String? = null, canvasNo: String? = null) {
        // The counter advances before the request, which is why the callbacks undo it on failure.
        page++
        requestTabInfo(category, canvasNo)
    }
    
    /** 刷新（重置页码） */
    fun refresh(category: String? = null, canvasNo: String? = null) {
        // Resetting to 1 starts the list over; page 1 is never rolled back.
        page = 1
        requestTabInfo(category, canvasNo)
    }

    companion object {
        private const val TAG = "DiscoverTabViewModel"
    }
}
