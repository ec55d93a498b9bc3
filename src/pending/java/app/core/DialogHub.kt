/*
 * Gives callers one entry point for the dialog module. initialize installs activity tracking,
 * setLogSink and setDialogListener swap the logger and listener, and enqueue logs the task,
 * cancels a matching scene wait, and passes the task's runHideBusiness to dismissOnReplace.
 */
package app.core

import android.app.Application

/**
 * 弹窗对外门面。
 *
 * 调用方只需要做两件事：
 * 1. 在 Application 里调用 [initialize]
 * 2. 需要弹窗时调用 [enqueue]
 */
object DialogHub {

    /**
     * 入队一个弹窗任务。
     */
    fun enqueue(task: DialogTask): Boolean {
        LoggerHub.impl.i("AppDialog", "enqueue:$task")
        SceneWaiter.cancelIfMatched(task)
        DialogManager.instance.dismissOnReplace(task.runHideBusiness)
        return true
    }

    /**
     * 在 Application 中初始化弹窗生命周期监听。
     */
    fun initialize(application: Application) {
        ActivityTracker.install(application)
    }

    /**
     * 设置弹窗模块日志实现，供宿主接入真实日志系统。
     */
    fun setLogSink(logger: Logger) {
        LoggerHub.impl = logger
    }

    /**
     * 设置弹窗模块事件监听器。
     */
    fun setDialogListener(listener: DialogListener?) {
        ActivityTracker.setListener(listener)
    }

}
