/*
 * Runs two invite-code requests, a check and a bind, and delivers each outcome to its own result
 * holder. Each public method subscribes a nested callback to the request stream and hands the
 * subscription to addDisposable, so the view model tracks it. The callbacks keep a reference to
 * the view model and post either the response bean or an ErrorInfo built from the failure's
 * message and code.
 */
package app.core

import android.content.Context

import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.user.bean.BindInviteCodeBean
import com.brivitor.user.bean.CheckInviteCodeBean

class InviteCodeViewModel : DisposableViewModel() {

    /**
     * Created on first access. The UI and every later check callback then share this one holder.
     */
    val checkResult: ResultLiveData<CheckInviteCodeBean> by lazy { ResultLiveData<CheckInviteCodeBean>() }
    val bindResult: ResultLiveData<BindInviteCodeBean> by lazy { ResultLiveData<BindInviteCodeBean>() }

    fun checkInviteCode(code: String, context: Context) {
        val disposable = DataManager.checkInviteCode(code).subscribeWith(
            CheckInviteCodeCallback(context, this, CheckInviteCodeBean::class.java)
        )
        // Each call adds a new subscription, so repeated checks can overlap and each one posts its
        // own result.
        addDisposable(disposable)
    }

    fun bindInviteCode(code: String, context: Context) {
        val disposable = DataManager.bindInviteCode(code).subscribeWith(
            BindInviteCodeCallback(context, this, BindInviteCodeBean::class.java)
        )
        addDisposable(disposable)
    }

    class CheckInviteCodeCallback(
        context: Context,
        private val viewModel: InviteCodeViewModel,
        c: Class<CheckInviteCodeBean>
    ) : BaseCommonRequestResult<CheckInviteCodeBean>(context, c, true) {

        /**
         * The bean may be null, and it is posted unchanged, so success observers must handle a
         * null payload.
         */
        override fun onSuccess(dataBean: CheckInviteCodeBean?) {
            LoggerDebug.i("InviteCodeViewModel", "checkInviteCode onSuccess: ${dataBean?.resultMsg}")
            viewModel.checkResult.postSuccess(dataBean)
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            LoggerDebug.e("InviteCodeViewModel", "checkInviteCode onError: code=$errorCode, msg=$errorMsg")
            viewModel.checkResult.postFailure(ResponseError(errorMsg, errorCode))
        }

        /**
         * This path and onError both post the same ResponseError shape, so observers can only tell
         * them apart by the code value.
         */
        override fun requestFail(status: Int, msg: String?) {
            LoggerDebug.e("InviteCodeViewModel", "checkInviteCode requestFail: code=$status, msg=$msg")
            viewModel.checkResult.postFailure(ResponseError(msg, status))
        }
    }

    /**
     * Mirrors CheckInviteCodeCallback but writes to bindResult, keeping the bind outcome separate
     * from the check outcome.
     */
    class BindInviteCodeCallback(
        context: Context,
        private val viewModel: InviteCodeViewModel,
        c: Class<BindInviteCodeBean>
    ) : BaseCommonRequestResult<BindInviteCodeBean>(context, c, true) {

        override fun onSuccess(dataBean: BindInviteCodeBean?) {
            LoggerDebug.i("InviteCodeViewModel", "bindInviteCode onSuccess: ${dataBean?.resultMsg}")
            viewModel.bindResult.postSuccess(dataBean)
        }

        override fun onError(errorCode: Int, errorMsg: String?) {
            LoggerDebug.e("InviteCodeViewModel", "bindInviteCode onError: code=$errorCode, msg=$errorMsg")
            viewModel.bindResult.postFailure(ResponseError(errorMsg, errorCode))
        }

        override fun requestFail(status: Int, msg: String?) {
            LoggerDebug.e("InviteCodeViewModel", "bindInviteCode requestFail: code=$status, msg=$msg")
            viewModel.bindResult.postFailure(ResponseError(msg, status))
        }
    }

    companion object
}
