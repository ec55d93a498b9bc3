/*
 * Handles the reply to an award request started by WelfareViewModel.awardTask. On success it asks
 * the view model to reload the awarded task's detail with the caller's type, and on failure it
 * shows the server message as a toast. Every callback releases the HtjManager session that
 * awardTask opened, however the request ends.
 */
package app.core

import android.content.Context
import android.util.Log

import com.android.basecomp.http.BaseCommonRequestResult
import com.brivitor.global.bean.AwardTaskBean

/**
 * 领取任务奖励 Observer，成功后根据 taskCode 刷新任务详情
 */
class AwardTaskObserver(
    private val context: Context?,
    private val viewModel: WelfareViewModel,
    private val type: Int,
    c: Class<AwardTaskBean>
) : BaseCommonRequestResult<AwardTaskBean>(context, c, true) {

    override fun onSuccess(bean: AwardTaskBean?) {
        Log.d(TAG, "awardTask onSuccess: ${bean?.resultInfo}")
        // The taskCode comes from the response, not from the awardTask call, and a null code is
        // forwarded as it is.
        viewModel.loadUserTaskDetail(bean?.resultInfo?.taskCode, type)
        HtjManager.getInstance().release(context)
    }

    override fun onError(code: Int, msg: String?) {
        Log.e(TAG, "awardTask onError: code=$code, msg=$msg")
        // Nothing is posted to awardTaskResult on failure, so screens learn of it only through
        // this toast.
        ToastUtils.showToastSafely(msg)
        HtjManager.getInstance().release(context)
    }

    override fun requestFail(code: Int, msg: String?) {
        Log.e(TAG, "awardTask requestFail: code=$code, msg=$msg")
        ToastUtils.showToastSafely(msg)
        HtjManager.getInstance().release(context)
    }

    private companion object {
        /**
         * This is the same text as WelfareViewModel's TAG, so award logs appear under the view
         * model's tag.
         */
        private const val TAG = "WelfareViewModel"
    }
}
