/*
 * Delivers the result of WelfareViewModel.loadTaskRule to the view model's taskRuleResult: rule
 * info on success, and an ErrorInfo from message and code on either failure callback.
 */
package app.core

import android.content.Context
import android.util.Log

import com.android.basecomp.http.BaseCommonRequestResult
import com.brivitor.global.bean.TaskRuleBean

/**
 * 任务规则 Observer
 */
class TaskRuleObserver(
    context: Context?,
    private val viewModel: WelfareViewModel,
    c: Class<TaskRuleBean>
) : BaseCommonRequestResult<TaskRuleBean>(context, c, true) {

    /**
     * context goes only to the base constructor and is not kept as a field; the award and check-in
     * observers keep theirs for HtjManager release.
     */
    override fun onSuccess(bean: TaskRuleBean?) {
        Log.d(TAG, "getTaskRule onSuccess: ${bean?.resultInfo}")
        viewModel.taskRuleResult.postSuccess(bean?.resultInfo)
    }

    override fun onError(code: Int, msg: String?) {
        Log.e(TAG, "getTaskRule onError: code=$code, msg=$msg")
        viewModel.taskRuleResult.postFailure(ResponseError(msg, code))
    }

    override fun requestFail(code: Int, msg: String?) {
        Log.e(TAG, "getTaskRule requestFail: code=$code, msg=$msg")
        viewModel.taskRuleResult.postFailure(ResponseError(msg, code))
    }

    private companion object {
        private const val TAG = "WelfareViewModel"
    }
}
