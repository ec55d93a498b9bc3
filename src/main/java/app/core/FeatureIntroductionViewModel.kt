/*
 * Loads the feature introduction list 20 items per page and publishes each result or failure to
 * stateLiveData. The page counter persists between calls. loadFeatureList requests the current
 * page, and only a non-empty response advances it, so loadNextPage repeats the same page after an
 * empty one. refresh resets the counter to 1 first.
 */
package app.core

import android.util.Log
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.global.bean.FeatureIntroductionBean

/**
 * ViewModel that loads the feature introduction list page by page.
 */
class FeatureIntroductionViewModel : DisposableViewModel() {

    companion object {
        private const val TAG = "FeatureIntroductionVM"
    }

    val stateLiveData: ResultLiveData<List<FeatureIntroductionBean.FeatureItem>> by lazy { ResultLiveData<List<FeatureIntroductionBean.FeatureItem>>() }

    // 当前页码
    private var page = 1
    /**
     * Set from page before each request. After refresh it is true, and once page 1 returns items
     * the next call makes it false.
     */
    var isFirstPage = true
        private set

    fun loadFeatureList() {
        isFirstPage = page == 1

        val disposable = DataManager.getFeatureIntroductionList(page, 20)
            .subscribeWith(object : BaseCommonRequestResult<FeatureIntroductionBean>(FeatureIntroductionBean::class.java, isFirstPage) {
                override fun onSuccess(bean: FeatureIntroductionBean?) {
                    Log.d(TAG, "getFeatureIntroductionList onSuccess")
                    val resultList = bean?.resultInfo?.featureList
                    // Posted even when null or empty, so every successful response reaches
                    // observers.
                    stateLiveData.postSuccess(resultList)
                    // Only advance the page when this page returned items
                    if (!resultList.isNullOrEmpty()) {
                        page++
                    }
                }

                override fun onError(code: Int, msg: String) {
                    Log.e(TAG, "getFeatureIntroductionList onError: code=$code, msg=$msg")
                    stateLiveData.postFailure(ResponseError(msg, code))
                }

                override fun requestFail(code: Int, msg: String) {
                    Log.e(TAG, "getFeatureIntroductionList requestFail: code=$code, msg=$msg")
                    stateLiveData.postFailure(ResponseError(msg, code))
                }
            })
        addDisposable(disposable)
    }

    fun loadNextPage() { loadFeatureList() }

    fun refresh() {
        page = 1
        loadFeatureList()
    }
}
