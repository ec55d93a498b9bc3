/*
 * A queued request to show a dialog: it holds the dialog class, arguments, payload and listeners,
 * and showSuspend builds the dialog, shows it and suspends until it yields a result. The checks
 * run in a fixed order: interceptor, timeout, cancellation, then activity validity. Each failure
 * is reported through showCallback and returns a Failure before any dialog is created. cancelState
 * coordinates cancel with show: showSuspend claims the task with 1, and cancel sets -1 and
 * dismisses any dialog already created. copy builds a fresh task with the same configuration but
 * its own new cancelState and no dialog.
 */
package app.core

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.brivitor.dialog_base.queue.BriviTorDialog
import java.util.concurrent.atomic.AtomicInteger

class DialogTask : BaseDialogTask() {
    override fun toString(): String {
        return "Task(priority:$priority, bundle=${arguments}, clazz=${dialogClass?.kotlin?.simpleName})"
    }

    /**
     * cancel dialog show task
     */
    override suspend fun cancel(reason: String) {
        super.cancel(reason)

        // Setting -1 makes a later showSuspend stop at its cancel check; if the dialog already
        // exists, it is also dismissed with the reason.
        cancelState.getAndSet(-1)
        dialog?.dismissWithReason(reason)
    }

    override suspend fun showSuspend(): ApiResult {
        try {
            if (showInterceptor.invoke(this)) {
                showCallback?.onDialogEnd(false, "intercept by preShow", null)
                return ApiResult.Failure(-1, "intercept by preShow")
            }

            // A timeout of zero or less turns this check off. With a timeout of 5000 on a task
            // created 6000 ms ago, the task fails here.
            if (timeout > 0L && System.currentTimeMillis() - this.createdAt > timeout) {
                // 已超时
                showCallback?.onDialogEnd(false, "task is timeout", null)
                return ApiResult.Failure(-1, "task is timeout")
            }

            // The atomic read-and-set detects a cancel that came first. Otherwise it moves the
            // state to 1, so the catch block can still tell whether a cancel arrived during the
            // show.
            if (cancelState.getAndSet(1) == -1) {
                // 准备show时已被取消
                showCallback?.onDialogEnd(false, "task is canceled", null)
                return ApiResult.Failure(-1, "task is canceled")
            }

            val currentAnchor = ActivityTracker.currentActivity()
            if (!ActivityChecks.isValid(ActivityTracker.currentActivity()) || currentAnchor !is FragmentActivity) {
                // currentActivity is invalid
                showCallback?.onDialogEnd(false, "activity not valid$currentAnchor", null)
                return ApiResult.Failure(-2, "activity not valid$currentAnchor")
            }

            // Creation failures, and a class that is not a BriviTorDialog, fall into the catch
            // block. A null dialogClass leaves dialog null, so nothing is shown and the result
            // becomes "fragment is null".
            this.dialog = dialogClass?.newInstance() as BriviTorDialog?
            this.dialog?.autoDismissMillis = autoDismissMillis
            this.dialog?.arguments = arguments
            this.dialog?.payload = dialogData
            this.dialog?.setCallback(null)
            this.dialog?.actionClickListener = clickListener
            this.dialog?.let { dialogFactory?.configure(it) }
            // A non-null manager from the provider is used with the validity value as the tag.
            // NoManagerProvider always returns null, so by default the dialog is added to the
            // current activity's manager.
            managerProvider.invoke(this)?.let { m ->
                this.dialog?.showNow(m, validityMs.toString())
            } ?: run {
                val fm = currentAnchor.supportFragmentManager
                val transaction = fm.beginTransaction()
                // Any fragment already under the same tag is removed in the same transaction,
                // which keeps one dialog per tag.
                val prev = fm.findFragmentByTag(validityMs.toString())
                if (prev != null) {
                    transaction.remove(prev)
                }

                // and add
                this.dialog?.apply {
                    transaction.add(this, validityMs.toString()).commit()
                    // Running pending transactions now performs the add immediately, so a failure
                    // surfaces inside this try.
                    fm.executePendingTransactions()
                }
            }
        } catch (e: Throwable) {
            // show 抛异常
            var cancelDesc = "something happen $e"
            // A value of -1 here means cancel ran after the show was claimed, so the failure is
            // described as a cancellation.
            if (cancelState.get() == -1) {
                cancelDesc = "cancel throwable $e"
            }

            // 尝试结束掉这次任务
            dialog?.setFinishResult(cancelDesc, e)
            showCallback?.onDialogEnd(false, cancelDesc, null)
            // show failed
            return ApiResult.Failure(-2, cancelDesc, e)
        }
        // This suspends until the dialog reports a result; the callback fires with true only after
        // that.
        val apiResult = dialog?.awaitResult() ?: ApiResult.Failure(-2, "fragment is null")
        showCallback?.onDialogEnd(true, "show after cancel", dialog)
        return apiResult
    }

    fun copy(): DialogTask {
        return DialogTask().apply {
            this.dialogClass = this@DialogTask.dialogClass // Class对象
            this.arguments = this@DialogTask.arguments
            this.priority = this@DialogTask.priority
            this.scene = this@DialogTask.scene
            this.dialogType = this@DialogTask.dialogType
            this.timeout = this@DialogTask.timeout
            this.autoDismissMillis = this@DialogTask.autoDismissMillis
            this.showInterceptor = this@DialogTask.showInterceptor
            this.managerProvider = this@DialogTask.managerProvider
            this.showCallback = this@DialogTask.showCallback
            this.dialogFactory = this@DialogTask.dialogFactory
            this.dialogData = this@DialogTask.dialogData
            this.clickListener = this@DialogTask.clickListener
        }
    }

    /**
     * 设置监听
     */
    fun setClickListener(clickListener: View.OnClickListener): DialogTask {
        this.clickListener = clickListener
        return this
    }

    /**
     * set dialog bundle args
     */
    fun setArguments(bundle: Bundle): DialogTask {
        this.arguments = bundle
        return this
    }

    /**
     * set dialog class
     */
    fun setDialogClass(clazz: Class<*>): DialogTask {
        this.dialogClass = clazz
        return this
    }

    /**
     * set create dialog strategy
     */
    fun setDialogFactory(constructor: DialogFactory): DialogTask {
        this.dialogFactory = constructor
        return this
    }

    /**
     * 设置监听展示状态
     */
    fun setShowCallback(callback: DialogEndListener): DialogTask {
        this.showCallback = callback
        return this
    }

    /**
     * set priority
     */
    fun withPriority(priority: Int): DialogTask {
        this.priority = priority
        return this
    }

    /**
     * set show interrupter
     */
    fun setShowInterceptor(interceptor: (DialogTask) -> Boolean): DialogTask {
        this.showInterceptor = interceptor
        return this
    }

    /**
     * set scene
     */
    fun withScene(scene: Class<*>): DialogTask {
        this.scene = scene
        return this
    }

    /** Ends the setter chain; the task is ready to enqueue. */
    fun build(): DialogTask = this

    /**
     * This is the default managerProvider; its null result sends showSuspend to the activity's own
     * manager.
     */
    object NoManagerProvider : (DialogTask) -> Nothing? {
        override fun invoke(task: DialogTask): Nothing? {
            return null
        }
    }

    companion object {
        @JvmStatic
        fun neverIntercept(task: DialogTask): Boolean {
            return false
        }
    }

    // 对外传递fragment
    @JvmField
    var dialog: BriviTorDialog? = null

    @JvmField
    var dialogClass: Class<*>? = null
    @JvmField
    var arguments: Bundle? = null
    @JvmField
    var dialogData: Any? = null

    @JvmField
    var clickListener: View.OnClickListener? = null
    @JvmField
    var autoDismissMillis: Long = 0

    // atomic state management
    @JvmField
    val cancelState: AtomicInteger = AtomicInteger() // 0: initial, 1: showing, -1: canceled

    // if show intercepted,return true; false will show normally
    @JvmField
    var showInterceptor: (DialogTask) -> Boolean = { neverIntercept(it) }

    @JvmField
    var managerProvider: (DialogTask) -> FragmentManager? = NoManagerProvider

    @JvmField
    var showCallback: DialogEndListener? = null

    @JvmField
    var dialogFactory: DialogFactory? = null
}
