/*
 * Shows a dialog whose end can be awaited by suspending code. A single CompletableJob is the
 * shared signal: setFinishResult stores a reason and optional error and completes it, and
 * awaitResult waits on it and turns the stored pair into an ApiResult. The close reason can come
 * from an auto-dismiss timer started in onAttach, from dismissWithReason, or from onDestroy as a
 * fallback. dismissIfAdded is the one place that actually dismisses, and onResume retries it when
 * an earlier request found the fragment not added.
 */
package com.brivitor.dialog_base.queue

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.core.ApiResult
import app.core.DialogCallback
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

open class BriviTorDialog : DialogFragment() {

    var actionClickListener: View.OnClickListener? = null
    var autoDismissMillis = 0L

    var payload: Any? = null

    fun setCallback(callback: DialogCallback?) {
    }

    private val completionJob: CompletableJob = Job()
    /**
     * Holds the reason and error of the latest finish call; awaitResult reads it after the job
     * completes.
     */
    private var finishResult: Pair<String?, Throwable?> = null to null

    // ↓ 标记已请求关闭，供 onResume 时再次尝试关闭
    private val resumeCount = AtomicInteger(0)

    /**
     * Set by the first dismissIfAdded call that passes the isAdded check, so later calls do
     * nothing.
     */
    private val dismissRequested = AtomicBoolean(false)

    open fun setFinishResult(reason: String, th: Throwable? = null) {
        finishResult = reason to th
        completionJob.complete()
        completionJob.cancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (autoDismissMillis > 0) {
            // The delay runs in lifecycleScope, so it stops if the fragment's lifecycle is
            // destroyed first; with 3000 the reason becomes "auto dismiss after:3000".
            lifecycleScope.launch {
                delay(autoDismissMillis)
                setFinishResult("auto dismiss after:$autoDismissMillis")
                dismissIfAdded()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps any reason already set, or uses "onDestroy", and the error, so awaitResult resumes
        // even when no close reason was given.
        setFinishResult(finishResult.first ?: "onDestroy", finishResult.second)
    }

    /**
     * 已请求关闭但尚未完成时，回到前台后再次尝试关闭。
     */
    override fun onResume() {
        super.onResume()
        // resumeCount is only ever set to 1, by dismissWithReason.
        if (resumeCount.get() == 1) {
            dismissIfAdded()
        }
    }

    suspend fun awaitResult(): ApiResult {
        completionJob.join()
        val exception = finishResult.second
        return if (exception != null) {
            // A stored error gives a Failure with code -1; otherwise the result is a Success.
            ApiResult.Failure(-1, finishResult.first ?: "xxx", exception)
        } else {
            ApiResult.Success(finishResult.first ?: "normal")
        }
    }

    /**
     * 通用关闭入口，子类可以覆盖实现特殊逻辑。
     * - setFinishResult(reason) 标记流程结束
     * - 由 dismissIfAdded 统一处理 dismiss
     */
    open fun dismissWithReason(reason: String) {
        setFinishResult(reason)
        resumeCount.getAndSet(1)
        dismissIfAdded()
    }

    /**
     * 统一、安全的 dismiss 封装：
     * - 只有在 isAdded 情况下才 dismiss
     * - 使用 dismissAllowingStateLoss() 避免在 onSaveInstanceState 之后抛异常
     * - 使用原子标志防止重复调用
     */
    fun dismissIfAdded() {
        // Returning before the flag is set leaves a retry open for onResume.
        if (!isAdded) return
        if (dismissRequested.getAndSet(true)) return // 已经请求过关闭
        // 使用 allowingStateLoss 以规避 onSaveInstanceState 后的 commit 异常
        dismissAllowingStateLoss()
    }
}
