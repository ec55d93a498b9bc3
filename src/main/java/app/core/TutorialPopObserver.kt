/*
 * Receives the reply to WelfareViewModel.confirmTutorialPop and only logs which callback fired;
 * the body, typed as Any, is never read and no state changes.
 */
package app.core

import android.util.Log

import com.android.basecomp.http.BaseCommonRequestResult

/**
 * 新手引导弹窗确认 Observer，仅打印日志，无业务处理
 */
class TutorialPopObserver(c: Class<Any>?) : BaseCommonRequestResult<Any>(c, false) {

    override fun onSuccess(data: Any?) {
        Log.d(TAG, "confirmTutorialPop onSuccess")
    }

    override fun onError(code: Int, msg: String?) {
        // Failures reach no observer and no toast, only the log.
        Log.e(TAG, "confirmTutorialPop onError: code=$code, msg=$msg")
    }

    override fun requestFail(code: Int, msg: String?) {
        Log.e(TAG, "confirmTutorialPop requestFail: code=$code, msg=$msg")
    }

    private companion object {
        private const val TAG = "WelfareViewModel"
    }
}
