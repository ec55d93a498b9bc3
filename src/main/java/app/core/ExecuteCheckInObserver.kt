/*
 * Handles the reply to WelfareViewModel.executeCheckIn and posts the result or an ErrorInfo to the
 * view model's checkInExecuteResult. Each callback ends by releasing the HtjManager session opened
 * in executeCheckIn. The release comes after the post, so success and both failure paths close it.
 */
package app.core

import android.content.Context
import android.util.Log

import com.android.basecomp.http.BaseCommonRequestResult
import com.brivitor.global.bean.ExecuteCheckInBean

/**
 * 签到打卡 Observer，请求结束后释放 HtjManager
 */
class ExecuteCheckInObserver(
    private val context: Context?,
    private val viewModel: WelfareViewModel,
    c: Class<ExecuteCheckInBean>
) : BaseCommonRequestResult<ExecuteCheckInBean>(context, c, true) {

    override fun onSuccess(bean: ExecuteCheckInBean?) {
        Log.d(TAG, "executeCheckIn onSuccess: ${bean?.resultInfo}")
        // A null body or a null resultInfo is posted as a null success.
        viewModel.checkInExecuteResult.postSuccess(bean?.resultInfo)
        HtjManager.getInstance().release(context)
    }

    override fun onError(code: Int, msg: String?) {
        Log.e(TAG, "executeCheckIn onError: code=$code, msg=$msg")
        viewModel.checkInExecuteResult.postFailure(ResponseError(msg, code))
        HtjManager.getInstance().release(context)
    }

    override fun requestFail(code: Int, msg: String?) {
        Log.e(TAG, "executeCheckIn requestFail: code=$code, msg=$msg")
        viewModel.checkInExecuteResult.postFailure(ResponseError(msg, code))
        HtjManager.getInstance().release(context)
    }

    private companion object {
        private const val TAG = "WelfareViewModel"
    }
}
