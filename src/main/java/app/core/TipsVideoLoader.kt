/*
 * Loads the operation-guide videos of the tips popup from the server (DataManager.getTipsVideo).
 * init keeps the application context for the request; each load posts the video list, or the
 * server's error, to the ResultLiveData it returns.
 */
package app.core

import android.content.Context
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.deviceapi.bean.TipsVideoBean

object TipsVideoLoader {

    private var context: Context? = null

    @JvmStatic
    fun init(context: Context?) {
        this.context = context?.applicationContext
    }

    @JvmStatic
    fun load(): ResultLiveData<List<TipsVideoBean.TipsVideoItemBean>?> {
        val result = ResultLiveData<List<TipsVideoBean.TipsVideoItemBean>?>()
        DataManager.getTipsVideo()
            .subscribeWith(object : BaseCommonRequestResult<TipsVideoBean>(context, TipsVideoBean::class.java, false) {
                override fun onSuccess(data: TipsVideoBean?) {
                    result.postSuccess(data?.resultInfo?.videoList)
                }

                override fun onError(code: Int, msg: String?) {
                    result.postFailure(ResponseError(msg, code))
                }

                override fun requestFail(code: Int, msg: String?) {
                    result.postFailure(ResponseError(msg, code))
                }
            })
        return result
    }
}
