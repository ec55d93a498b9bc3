/*
 * Runs a one-at-a-time install queue for the new-user guide scene: it turns a list of apps into
 * icon-bar commands sent through CommandSender, and turns the replies passed to handleReply back
 * into each task's phase, status and progress. updateApps rebuilds the queue, and startNextTask
 * makes the first WAITING task the currentTask, which checkRunnable polls every pollIntervalMs.
 * queryRunnable polls every other task that has left WAITING or CHECKING. Completing, failing or
 * deleting a task all funnel into onTaskSettled, which notifies listeners, advances the queue and
 * keeps the idle poll running.
 */
package com.brivitor.device.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.InstallStatus
import app.core.ToastUtil
import com.android.basecomp.R
import com.android.basecomp.config.BriviTorConfigManager
import com.brivitor.aop.helper.SceneGuideLogEventHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.device.bean.DesktopIconCommandBean
import com.brivitor.device.bean.DesktopIconReplyBean
import com.brivitor.device.bean.NewGuideInstallEntry
import com.brivitor.device.bean.NewGuideInstallTask

/**
 * 新手引导场景安装任务队列管理器（生命周期感知）。
 *
 * 任务队列由 [updateApps] 按新名单整体替换：新名单中已有的任务复用既有实例，新增的创建新任务；
 * 不在新名单中的任务丢弃（下载中则先 pauseDownload）。待装任务由 [startNextTask] 逐个启动：
 *  - 待确认（CHECKING）：queryIconState 查询安装栏状态；图标不存在或未就绪则下发 addPresetIcon 安装，
 *    超过 [CHECK_MAX_TICKS] 轮仍未转入其它阶段也直接下发安装；
 *  - 安装中（INSTALLING）：轮询 queryIconState，长时间无安装中回执则重发 addPresetIcon，重发达上限后标记失败。
 * 非当前任务中已开装 / 已完成 / 已失败 / 已删除的任务由 [queryRunnable] 定时同步云端状态。
 *
 * 构造时向传入的 [LifecycleOwner] 注册自身：onResume 恢复轮询，onPause 停止轮询，onDestroy 释放全部状态。
 * 命令经 [CommandSender] 发出，回执通过 [handleReply] 传入。
 */
class NewGuideInstallManager(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val sender: CommandSender
) : DefaultLifecycleObserver {

    /** 安装栏命令的发送方，由外部实现。 */
    interface CommandSender {
        /** 发送一条安装栏命令。 */
        fun send(command: DesktopIconCommandBean)
    }

    /** 任务状态变化监听。 */
    fun interface TaskListener {
        /** 某个任务的进度/阶段发生变化。 */
        fun onTaskUpdated(task: NewGuideInstallTask)
    }

    /**
     * Only the application context is held, and it is used only to look up strings.
     */
    private val context: Context = context.applicationContext
    /**
     * One handler carries both pollers, so removeCallbacksAndMessages(null) in onDestroy stops
     * both at once.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A LinkedHashSet ignores duplicate registrations and notifies listeners in registration
     * order.
     */
    private val listeners = LinkedHashSet<TaskListener>()

    /**
     * Queue order follows the last updateApps list, and that order decides which WAITING task runs
     * next.
     */
    private val tasks = mutableListOf<NewGuideInstallTask>()
    /**
     * The only task that checkRunnable polls and whose replies go through handleStateReply; it is
     * null when the queue is idle or after its task is dropped or settled.
     */
    private var currentTask: NewGuideInstallTask? = null
    /**
     * Kept when updateApps gets a null argument; it supplies the scene id and name for failure
     * analytics.
     */
    private var entry: NewGuideInstallEntry? = null
    /**
     * While false, scheduleCheck and scheduleIdleQuery post nothing, so polling happens only
     * between onResume and onPause.
     */
    private var resumed = false

    /** 待确认阶段已轮询的次数：超过 [CHECK_MAX_TICKS] 则直接下发安装。 */
    private var checkTicks = 0
    /** 安装中阶段自上次收到安装中回执后的轮询次数：超过 [PRESET_STALL_TICKS] → 重发 addPresetIcon 安装栏命令。 */
    private var installTicks = 0
    /** 已对当前任务重发 addPresetIcon 的次数（达上限后标记失败）。 */
    private var resendCount = 0
    /** 当前任务是否已收到过安装中状态的回执；此后图标消失视为被删除。 */
    private var installStarted = false

    /**
     * 轮询间隔，单位 ms（config_new_guide_install_poll_interval，秒，默认 3），构造时读取一次。
     */
    private val pollIntervalMs: Long = loadPollInterval()

    /** 当前任务的定时轮询（间隔取自 [pollIntervalMs]）。 */
    private val checkRunnable = object : Runnable {
        // Each tick bumps the counter for the current phase, may escalate, then queries the task
        // and reposts itself; the loop lives only through that repost.
        override fun run() {
            val task = currentTask
            // Returning without a repost ends the loop; startNextTask or onResume starts it again
            // for the next task.
            if (task == null || task.isFinished) return
            when (task.phase) {
                // With the default 3 s interval, checkTicks reaches 3 on the third tick, about 9 s
                // in, and addPresetIcon is sent even though no reply moved the task on.
                NewGuideInstallTask.Phase.CHECKING -> {
                    // 待确认：超过 [CHECK_MAX_TICKS] 轮仍停留在待确认，直接下发安装。
                    checkTicks++
                    if (checkTicks > CHECK_MAX_TICKS) {
                        LoggerDebug.w(TAG, "check timeout, no queryIconState reply: ${task.packageName}, start install")
                        // reinstall switches the phase to INSTALLING, so the query below already
                        // belongs to the installing stage.
                        reinstall(task)
                    }
                }
                // handleStateReply zeroes installTicks on every DOWNLOADING/INSTALLING/PAUSE
                // reply, so it counts ticks since the last sign of progress, not since the install
                // began.
                NewGuideInstallTask.Phase.INSTALLING -> {
                    // 安装中超过 [PRESET_STALL_TICKS] 轮无安装中回执 → 重发 addPresetIcon；重发达上限后标记失败。
                    installTicks++
                    if (installTicks > PRESET_STALL_TICKS) {
                        // With PRESET_STALL_TICKS 5 and MAX_RESEND 2, the 6th silent tick sends
                        // the first resend, 6 more ticks send the second, and the next 6 mark the
                        // task failed: 18 ticks, about 54 s at 3 s per tick.
                        if (resendCount < MAX_RESEND) {
                            resendCount++
                            installTicks = 0
                            LoggerDebug.w(TAG, "install stalled, resend addPresetIcon #$resendCount: ${task.packageName}")
                            // If addPresetIcon returns null, nothing is sent, but the resend still
                            // counts toward the limit.
                            DesktopIconCommandBean.addPresetIcon(task.app)?.let { sendCommand(it) }
                        } else {
                            LoggerDebug.w(TAG, "install stalled after $resendCount resends, mark failed: ${task.packageName}")
                            // With null code and message, the analytics code becomes an empty
                            // string and buildFailMessage picks the fail_200 text.
                            markFailed(task, null, null)
                        }
                        // markFailed may already have started the next task and posted a fresh
                        // check; returning here avoids querying the finished task and posting a
                        // second copy of this runnable.
                        if (task.isFinished) return
                    }
                }
                else -> {}
            }
            // 继续查询并排下一轮
            queryIconState(task)
            // Reposted after every tick, so there is one query per interval for as long as the
            // task stays unfinished.
            handler.postDelayed(this, pollIntervalMs)
        }
    }

    /** 非当前任务中已开装 / 已完成 / 已失败 / 已删除任务的定时同步。 */
    private val queryRunnable = object : Runnable {
        // Replies to these queries reach handleCheckReply, because none of these tasks is the
        // current one.
        override fun run() {
            val settled = tasks.filter { isSettled(it) }
            // With nothing to sync, the runnable stops reposting; scheduleIdleQuery restarts it
            // when a task settles or the queue is replaced.
            if (settled.isEmpty()) return
            settled.forEach { queryIconState(it) }
            // Completed tasks stay settled, so they keep being queried every interval; a later
            // NONE reply turns them into DELETED.
            handler.postDelayed(this, pollIntervalMs)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Set first because scheduleCheck and scheduleIdleQuery post nothing while it is false.
        resumed = true
        // 前台恢复：立即查询当前任务并重启轮询，同时同步其它已开装的任务。
        val cur = currentTask
        // The immediate query refreshes state after a pause instead of waiting a full interval.
        if (cur != null && !cur.isFinished) queryIconState(cur)
        scheduleCheck()
        tasks.filter { isSettled(it) }.forEach { queryIconState(it) }
        scheduleIdleQuery()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Cleared so that replies handled while paused, which still call scheduleCheck or
        // scheduleIdleQuery, post no new polls.
        resumed = false
        cancelCheck()
        cancelIdleQuery()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        // Clearing the state means later replies find no current task and no queued tasks, so
        // handleReply ignores them.
        handler.removeCallbacksAndMessages(null)
        listeners.clear()
        tasks.clear()
        currentTask = null
        entry = null
    }

    init {
        // Placed after every property initializer, because addObserver replays lifecycle events
        // synchronously: an owner that is already resumed calls onResume from here, which needs
        // the handler, the runnables and pollIntervalMs.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /** 添加一个监听。 */
    fun addListener(listener: TaskListener) {
        listeners.add(listener)
    }

    /** 移除一个监听。 */
    fun removeListener(listener: TaskListener) {
        listeners.remove(listener)
    }

    /**
     * 按新名单替换任务队列（entry 非空时同时记录 entry），随后推进队列并返回替换后的任务列表。
     */
    fun updateApps(entry: NewGuideInstallEntry?): List<NewGuideInstallTask> {
        // A null entry keeps the stored entry but still empties the queue, because incoming is
        // then an empty list.
        entry?.let { this.entry = it }
        // 丢弃无效 item（无包名或无下载链接）后按包名去重，保留首次出现的条目。
        val incoming = (entry?.apps ?: emptyList())
            .filter { !it.appPackageName.isNullOrBlank() && !it.appDownUrl.isNullOrBlank() }
            .distinctBy { it.appPackageName }

        // Example: queue [A, B] with incoming apps [B, C, B, D without a download URL] gives
        // incoming [B, C] and dropped [A]; the new queue reuses the existing B object and adds a
        // new task for C.
        val incomingPkgs = incoming.mapNotNull { it.appPackageName }.toHashSet()
        val droppedTasks = tasks.filter { it.packageName !in incomingPkgs }
        val current = currentTask
        // Compared by identity, because the check is whether the current task object itself is
        // being dropped.
        val currentDropped = droppedTasks.any { it === current }

        // 不在新名单中的任务丢弃；下载中的先暂停下载。
        droppedTasks.forEach { task ->
            if (task.status == InstallStatus.DOWNLOADING) {
                // Only downloading tasks get a pause; dropped tasks that are paused or installing
                // get no command.
                DesktopIconCommandBean.pauseDownload(task.packageName)?.let { sendCommand(it) }
            }
        }
        // Reusing the existing object keeps its phase, status and progress, so an app in both
        // lists is not restarted.
        val newTasks = incoming.map { app ->
            tasks.find { it.packageName == app.appPackageName } ?: NewGuideInstallTask(app)
        }
        tasks.clear()
        tasks.addAll(newTasks)
        // Clearing currentTask lets startNextTask pick a new WAITING task instead of only
        // rescheduling the dropped one.
        if (currentDropped) {
            currentTask = null
            cancelCheck()
        }

        LoggerDebug.i(
            TAG,
            "replaceWith: new=${tasks.size} dropped=${droppedTasks.size} currentDropped=$currentDropped video=${entry?.videoUrl}"
        )
        // If the current task survived and is unfinished, this only reschedules its poll.
        startNextTask()
        scheduleIdleQuery()
        // A copy of the list is returned, but the task objects in it are shared with the queue.
        return tasks.toList()
    }

    /** 停止轮询并清空队列与 entry。 */
    fun reset() {
        // Listeners stay registered, and no command is sent for tasks still downloading.
        cancelCheck()
        cancelIdleQuery()
        currentTask = null
        tasks.clear()
        entry = null
    }

    /** 返回最近一次的 entry，其 apps 替换为当前队列中的应用。 */
    fun getEntry(): NewGuideInstallEntry {
        // The apps come from the queue, so items filtered out or deduplicated in updateApps are
        // absent.
        val base = entry ?: NewGuideInstallEntry()
        return base.copy(apps = tasks.map { it.app })
    }

    /** 任务操作：失败 / 已删除→重试；当前任务下载中→pauseDownload；当前任务已暂停→resumeDownload；其余 no-op。 */
    fun onTaskAction(task: NewGuideInstallTask?) {
        if (task == null || task !in tasks) return
        when {
            // 失败 / 已删除：重置回 WAITING、清除结果，重新排队。
            task.phase == NewGuideInstallTask.Phase.FAILED || task.phase == NewGuideInstallTask.Phase.DELETED -> {
                // Retry works on any queued task; if another task is running, the retried one
                // stays WAITING until startNextTask reaches it in queue order.
                SceneGuideLogEventHelper.taskPrepareClickRetryApp(task.app.appName ?: "")
                task.phase = NewGuideInstallTask.Phase.WAITING
                task.status = InstallStatus.UNKNOWN
                // Clearing resultCode makes onQueryError toast again on the first error after the
                // retry.
                task.resultCode = null
                task.resultMsg = null
                notifyListeners(task)
                startNextTask()
            }
            // 当前任务下载中 → 暂停。
            task === currentTask && task.status == InstallStatus.DOWNLOADING -> {
                SceneGuideLogEventHelper.taskPrepareClickPauseApp(task.app.appName ?: "")
                // The pauseDownload reply is only checked for failure; the new status comes from
                // the follow-up queryIconState.
                sendAndQuery(task, DesktopIconCommandBean.pauseDownload(task.packageName))
            }
            // 当前任务已暂停 → 继续下载。
            task === currentTask && task.status == InstallStatus.PAUSE -> {
                SceneGuideLogEventHelper.taskPrepareClickResumeApp(task.app.appName ?: "")
                sendAndQuery(task, DesktopIconCommandBean.resumeDownload(task.packageName))
            }
            else -> Unit
        }
    }

    // ==================== 调度编排 ====================

    /** 当前任务未结束时只重新调度轮询；否则取首个待装任务进入待确认并立即查询。 */
    private fun startNextTask() {
        val current = currentTask
        // An unfinished current task always keeps its slot, so only one task at a time is driven
        // by checkRunnable.
        if (current != null && !current.isFinished) {
            scheduleCheck()
            return
        }
        // FAILED and DELETED tasks are skipped until onTaskAction resets them to WAITING.
        val next = tasks.firstOrNull { it.phase == NewGuideInstallTask.Phase.WAITING }
        currentTask = next
        if (next == null) {
            // 没有待装任务 → 空闲。
            val completed = tasks.count { it.isCompleted }
            LoggerDebug.i(TAG, "queue idle: completed=$completed/${tasks.size}")
            cancelCheck()
            return
        }
        next.phase = NewGuideInstallTask.Phase.CHECKING
        // installTicks and installStarted are not reset here; reinstall resets them when the
        // install is actually sent.
        checkTicks = 0
        resendCount = 0
        notifyListeners(next)
        // The first query is sent even while paused; only the follow-up polling needs resumed.
        queryIconState(next)
        scheduleCheck()
    }

    /** 发送命令并立即查询图标状态。 */
    private fun sendAndQuery(task: NewGuideInstallTask, command: DesktopIconCommandBean?) {
        // If the command is null, the send is skipped but the query still refreshes the shown
        // state.
        command?.let { sendCommand(it) }
        queryIconState(task)
        scheduleCheck()
    }

    /** 下发 queryIconState 查询指令。 */
    private fun queryIconState(task: NewGuideInstallTask) {
        // If the factory returns null, nothing is sent, and the poll tries again on the next tick.
        DesktopIconCommandBean.queryIconState(task.packageName)?.let { sendCommand(it) }
    }

    private fun sendCommand(command: DesktopIconCommandBean) {
        sender.send(command)
    }

    // ==================== 状态处理 ====================

    /** 处理安装栏命令回执：当前任务按 action 分发；其它任务只处理 queryIconState 回执以同步状态。 */
    fun handleReply(reply: DesktopIconReplyBean?) {
        reply ?: return
        val pkg = reply.appPackName ?: return
        // Replies are routed by package: the current unfinished task takes every action, while
        // other tasks take only state queries.
        val monitored = currentTask?.takeIf { it.packageName == pkg && !it.isFinished }
        if (monitored != null) {
            when (reply.action) {
                ACTION_QUERY_ICON_STATE -> handleStateReply(monitored, reply)
                // A successful addPresetIcon reply changes nothing; progress is learned only from
                // later queryIconState replies.
                ACTION_ADD_PRESET_ICON -> if (!reply.isSuccess) markFailed(monitored, reply.code, reply.msg)
                ACTION_PAUSE_DOWNLOAD, ACTION_RESUME_DOWNLOAD -> if (!reply.isSuccess) {
                    LoggerDebug.w(TAG, "${reply.action} failed: pkg=${monitored.packageName} code=${reply.code} msg=${reply.msg}")
                    // 错误码 9 不提示
                    if (reply.code != 9) {
                        // After a failed pause or resume, the task stays in its current phase.
                        showToast(context.getString(R.string.new_guide_progress_operation_failed_toast))
                    }
                }
                else -> Unit
            }
            return
        }
        if (reply.action == ACTION_QUERY_ICON_STATE) {
            // Only the first settled task with that package is updated; WAITING and CHECKING tasks
            // ignore these replies.
            tasks.firstOrNull { it.packageName == pkg && isSettled(it) }?.let { handleCheckReply(it, reply) }
        }
    }

    /** 当前任务的 queryIconState 回执。 */
    private fun handleStateReply(task: NewGuideInstallTask, reply: DesktopIconReplyBean) {
        if (!reply.isSuccess) {
            // Code 2 while INSTALLING, before any in-progress reply, is ignored, and the stall
            // counter decides instead.
            if (reply.code == CODE_ICON_NOT_PRESENT) {
                if (task.phase == NewGuideInstallTask.Phase.CHECKING) {
                    reinstall(task)  // 待确认时图标不存在：下发安装。
                } else if (installStarted) {
                    markDeleted(task)  // 已开装后图标消失：视为被删除。
                }
            } else {
                // onQueryError toasts only when the code differs from the last recorded one.
                onQueryError(task, reply.code, reply.msg)  // 其它错误码：提示，不改变阶段。
            }
            return
        }
        // A successful reply without data leaves the task untouched.
        val data = reply.data ?: return
        val status = data.iconStatus()
        task.status = status
        task.progress = data.progress ?: task.progress
        when (status) {
            InstallStatus.INSTALLED -> markCompleted(task)
            // After reinstall, installTicks is 0 and the first tick raises it to 1, so a failure
            // status on that reply is tolerated; on the next tick installTicks is 2 and the same
            // reply marks the task failed.
            InstallStatus.DOWNLOAD_FAIL, InstallStatus.INSTALL_FAIL -> {
                if (task.phase == NewGuideInstallTask.Phase.CHECKING) {
                    reinstall(task)  // 待确认时已是失败状态：重新下发安装。
                } else if (!installStarted && installTicks < 2) {
                    // 尚未收到安装中回执：暂不判失败，继续轮询确认。
                    notifyListeners(task)
                } else {
                    markFailed(task, reply.code, data.msg, status, data.failCode)
                }
            }
            InstallStatus.NONE, InstallStatus.READY -> {
                if (task.phase == NewGuideInstallTask.Phase.CHECKING) {
                    reinstall(task)  // 待确认时未安装：下发安装。
                } else if (status == InstallStatus.NONE && installStarted) {
                    markDeleted(task)  // 已开装后图标消失：视为被删除。
                } else {
                    // READY, or NONE before the install was seen running, counts as still waiting:
                    // listeners are notified and the stall counter keeps running.
                    notifyListeners(task)
                }
            }
            // Status and progress were already written above; only the phase stays as it was.
            InstallStatus.UNKNOWN -> Unit
            InstallStatus.DOWNLOADING, InstallStatus.INSTALLING, InstallStatus.PAUSE -> {
                // 图标已存在且在下载 / 安装（含暂停）：进入安装中。
                task.phase = NewGuideInstallTask.Phase.INSTALLING
                // From now on, a NONE or code-2 reply marks the task deleted instead of waiting.
                installStarted = true
                // Resetting on every progress reply keeps a slow but moving install from being
                // resent.
                installTicks = 0
                notifyListeners(task)
            }
        }
    }

    /** 非当前任务的 queryIconState 回执：把云端状态同步到任务。 */
    private fun handleCheckReply(task: NewGuideInstallTask, reply: DesktopIconReplyBean) {
        if (!reply.isSuccess) {
            // Other error codes are ignored for non-current tasks, with no toast.
            if (reply.code == CODE_ICON_NOT_PRESENT) markDeleted(task)
            return
        }
        val data = reply.data ?: return
        val status = data.iconStatus()
        when (status) {
            // Progress is forced to 100 on INSTALLED, the same as markCompleted does.
            InstallStatus.INSTALLED -> mirrorState(task, NewGuideInstallTask.Phase.COMPLETED, status, 100)
            InstallStatus.DOWNLOAD_FAIL, InstallStatus.INSTALL_FAIL ->
                mirrorState(task, NewGuideInstallTask.Phase.FAILED, status, task.progress)
            InstallStatus.NONE -> markDeleted(task)
            // READY is not treated as deleted here, unlike NONE.
            InstallStatus.READY, InstallStatus.UNKNOWN -> Unit
            InstallStatus.DOWNLOADING, InstallStatus.PAUSE, InstallStatus.INSTALLING ->
                mirrorState(task, NewGuideInstallTask.Phase.INSTALLING, status, data.progress ?: task.progress)
        }
    }

    /** 下发 addPresetIcon 开始安装，任务进入安装中。 */
    private fun reinstall(task: NewGuideInstallTask) {
        // Status and progress are reset so listeners show a fresh install, and installStarted
        // false turns the failure tolerance in handleStateReply back on.
        task.phase = NewGuideInstallTask.Phase.INSTALLING
        task.status = InstallStatus.UNKNOWN
        task.progress = 0
        installTicks = 0
        installStarted = false
        notifyListeners(task)
        DesktopIconCommandBean.addPresetIcon(task.app)?.let { sendCommand(it) }
    }

    /** 查询失败：记录结果，结果码变化时提示。 */
    private fun onQueryError(task: NewGuideInstallTask, code: Int?, msg: String?) {
        // Example: two replies in a row with code 5 toast once; a following code 6 toasts again.
        val shouldToast = task.resultCode != code
        task.resultCode = code
        task.resultMsg = msg
        LoggerDebug.w(TAG, "query error: ${task.packageName} code=$code msg=$msg")
        if (shouldToast) showToast(context.getString(R.string.new_guide_progress_operation_failed_toast))
    }

    // ==================== 状态变更 ====================

    private fun markCompleted(task: NewGuideInstallTask) {
        task.phase = NewGuideInstallTask.Phase.COMPLETED
        task.progress = 100
        // resultCode 0 with no message is the success result; mirrorState writes the same values
        // for COMPLETED.
        task.resultCode = 0
        task.resultMsg = null
        LoggerDebug.i(TAG, "completed: ${task.packageName}")
        onTaskSettled(task)
    }

    private fun markFailed(task: NewGuideInstallTask, code: Int?, msg: String?, status: InstallStatus? = null, failCode: Int? = null) {
        task.phase = NewGuideInstallTask.Phase.FAILED
        task.resultCode = code
        task.resultMsg = msg
        LoggerDebug.w(TAG, "failed: ${task.packageName} code=$code status=$status failCode=$failCode msg=$msg")
        // Last argument examples: failCode 105 with code 1 sends "105"; no failCode with code 3
        // sends "3"; both null send an empty string.
        SceneGuideLogEventHelper.installFail(
            entry?.sceneId ?: 0L, // 场景 id 缺省 0
            entry?.sceneName,
            task.app.appName ?: "",
            failCode?.toString() ?: code?.toString() ?: "" // 有 failCode 用 failCode，否则用接口返回 code
        )
        showToast(buildFailMessage(task.app.appName ?: "", status, failCode))
        onTaskSettled(task)
    }

    /** 按失败码 / 状态选取失败提示文案。 */
    private fun buildFailMessage(appName: String, status: InstallStatus?, failCode: Int?): String {
        // Example: failCode 204 gives fail_102; failCode 150 with INSTALL_FAIL is unlisted but in
        // 100..199, giving fail_100; null failCode with DOWNLOAD_FAIL gives fail_100; null with
        // INSTALL_FAIL or a null status gives fail_200.
        val res = when (failCode) {
            100, 101, 103, 104, 105, 107 -> R.string.new_guide_progress_fail_100_toast
            102, 204 -> R.string.new_guide_progress_fail_102_toast
            106 -> R.string.new_guide_progress_fail_106_toast
            200, 203, 210, 211 -> R.string.new_guide_progress_fail_200_toast
            201 -> R.string.new_guide_progress_fail_201_toast
            202 -> R.string.new_guide_progress_fail_202_toast
            205 -> R.string.new_guide_progress_fail_205_toast
            206, 209 -> R.string.new_guide_progress_fail_206_toast
            207 -> R.string.new_guide_progress_fail_207_toast
            208 -> R.string.new_guide_progress_fail_208_toast
            else -> when (status) {
                InstallStatus.DOWNLOAD_FAIL -> R.string.new_guide_progress_fail_100_toast
                else -> if (failCode in 100..199) R.string.new_guide_progress_fail_100_toast
                else R.string.new_guide_progress_fail_200_toast
            }
        }
        // The app name is the format argument of the chosen string.
        return context.getString(res, appName)
    }

    /** 把云端状态写入任务，有变化时记录并通知。 */
    private fun mirrorState(task: NewGuideInstallTask, phase: NewGuideInstallTask.Phase, status: InstallStatus, progress: Int) {
        // Computed before the writes, so an identical repeated reply neither logs nor notifies.
        val changed = !(task.phase == phase && task.status == status && task.progress == progress)
        task.phase = phase
        task.status = status
        task.progress = progress
        // Result fields are cleared on completion even when nothing else changed.
        if (phase == NewGuideInstallTask.Phase.COMPLETED) {
            task.resultCode = 0
            task.resultMsg = null
        }
        if (changed) {
            LoggerDebug.i(TAG, "mirror: ${task.packageName} -> $phase/$status $progress")
            notifyListeners(task)
        }
    }

    private fun onTaskSettled(task: NewGuideInstallTask) {
        notifyListeners(task)
        // Only the current task advances the queue; a settled non-current task only notifies.
        if (task === currentTask) {
            currentTask = null
            startNextTask()
        }
        // The task is now non-current and settled, so the idle poll restarts to keep watching it.
        scheduleIdleQuery()
    }

    private fun notifyListeners(task: NewGuideInstallTask) {
        // Iterates over a copy so a listener can add or remove listeners inside its callback.
        listeners.toList().forEach { it.onTaskUpdated(task) }
    }

    // ==================== 调度工具 ====================

    private fun scheduleCheck() {
        // Cancelling first keeps at most one pending check, however often this is called.
        cancelCheck()
        val current = currentTask
        // While paused, or with no live current task, nothing is posted; onResume or startNextTask
        // posts again later.
        if (resumed && current != null && !current.isFinished) {
            handler.postDelayed(checkRunnable, pollIntervalMs)
        }
    }

    private fun cancelCheck() {
        handler.removeCallbacks(checkRunnable)
    }

    private fun scheduleIdleQuery() {
        cancelIdleQuery()
        // Follows the same single-pending-post rule as scheduleCheck, for the settled-task poll.
        if (resumed && tasks.any { isSettled(it) }) {
            handler.postDelayed(queryRunnable, pollIntervalMs)
        }
    }

    private fun cancelIdleQuery() {
        handler.removeCallbacks(queryRunnable)
    }

    /** 是否有未结束且未暂停的任务。 */
    fun hasActiveTask(): Boolean = tasks.any { !it.isFinished && it.status != InstallStatus.PAUSE }

    /** 非当前任务，且处于安装中 / 已完成 / 已失败 / 已删除。 */
    private fun isSettled(task: NewGuideInstallTask): Boolean =
        task !== currentTask && (task.phase == NewGuideInstallTask.Phase.COMPLETED || task.phase == NewGuideInstallTask.Phase.FAILED || task.phase == NewGuideInstallTask.Phase.INSTALLING || task.phase == NewGuideInstallTask.Phase.DELETED)

    /** 云端安装栏图标已被删除。 */
    private fun markDeleted(task: NewGuideInstallTask) {
        // Stops repeated NONE or code-2 replies from the idle poll from logging and notifying
        // again.
        if (task.phase == NewGuideInstallTask.Phase.DELETED) return
        task.phase = NewGuideInstallTask.Phase.DELETED
        task.status = InstallStatus.NONE
        // Progress drops to 0 so a retried task starts from an empty bar.
        task.progress = 0
        task.resultCode = null
        task.resultMsg = null
        LoggerDebug.i(TAG, "deleted by user on cloud: ${task.packageName}")
        onTaskSettled(task)
    }

    private fun showToast(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    /**
     * 读取轮询间隔（秒 → ms），配置为非正值时使用默认值。
     */
    private fun loadPollInterval(): Long {
        // Read once during construction, so a config change applies only to a new manager.
        val config = BriviTorConfigManager.getInstance()
            .getInt("config_new_guide_install_poll_interval", DEFAULT_POLL_INTERVAL_SECONDS)
        // Example: a config of 0 or -1 falls back to 3, giving 3000 ms; a config of 5 gives 5000
        // ms.
        val seconds = config.takeIf { it > 0 } ?: DEFAULT_POLL_INTERVAL_SECONDS
        LoggerDebug.i(TAG, "poll interval: ${seconds}s (config=$config)")
        return seconds * 1000L
    }

    companion object {
        private const val TAG = "NewGuideInstallManager"

        /**
         * These strings are matched against reply.action in handleReply.
         */
        private const val ACTION_QUERY_ICON_STATE = "queryIconState"
        private const val ACTION_ADD_PRESET_ICON = "addPresetIcon"
        private const val ACTION_PAUSE_DOWNLOAD = "pauseDownload"
        private const val ACTION_RESUME_DOWNLOAD = "resumeDownload"

        /** 轮询间隔默认值（秒）。 */
        private const val DEFAULT_POLL_INTERVAL_SECONDS = 3

        /** 安装中停滞时最多重发 addPresetIcon 的次数（达上限后标记失败）。 */
        private const val MAX_RESEND = 2

        /** 安装中超过该轮数无安装中回执即判为停滞。 */
        private const val PRESET_STALL_TICKS = 5

        /** queryIconState 回执错误码：图标不存在。 */
        private const val CODE_ICON_NOT_PRESENT = 2

        /** 待确认阶段超过该轮数则直接下发安装。 */
        private const val CHECK_MAX_TICKS = 2
    }
}
