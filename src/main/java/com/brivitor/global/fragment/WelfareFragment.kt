/*
 * Drives the rewards page, loading the gem balance, task groups, weekly check-in and commission
 * config through the view model on every resume, with each observer in observeResults binding one
 * result to its views. Task rows live in three RewardTasksAdapter instances (newbie, ad, daily),
 * and row clicks go through onTaskClick, which claims, removes or starts a task. Completion and
 * award results then update those rows in place. Check-in state (signDate, signedToday) is written
 * only by bindCheckInInfo and read by both the manual and the automatic check-in paths. Once tasks
 * are bound, a step-by-step guide is queued that scrolls each target into view before highlighting
 * it, and the welfare red dot is cleared on resume and raised again on pause while claimable tasks
 * remain.
 */
package com.brivitor.global.fragment

import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.basecomp.activity.BaseViewBindingFragment
import com.android.basecomp.bean.AdsTaskCode
import com.android.basecomp.bean.BeginnerTaskCode
import com.android.basecomp.bean.DailyTaskCode
import com.android.basecomp.commondialog.CenterCommonDialog
import com.android.basecomp.extension.booleanOrDefault
import com.android.basecomp.extension.intOrDefault
import com.android.basecomp.extension.makeGone
import com.android.basecomp.extension.makeVisible
import com.android.basecomp.extension.observeLifecycleEventOnce
import com.android.basecomp.extension.orZero
import com.brivitor.aop.helper.PushGuideLogHelper
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.basepay.bean.PayPropertyBean
import com.brivitor.basepush.dialog.AdRewardDelayDialog
import com.brivitor.dialog_base.queue.BriviTorDialog
import com.brivitor.global.R
import com.brivitor.global.activity.DiamondRedeemActivity
import com.brivitor.global.adapter.RewardTasksAdapter
import com.brivitor.global.bean.CheckInType
import com.brivitor.global.bean.CheckInUserBean
import com.brivitor.global.bean.CommissionConfigBean
import com.brivitor.global.bean.TaskGroupType
import com.brivitor.global.bean.TaskStuType
import com.brivitor.global.bean.UserTasksBean
import com.brivitor.global.dialog.RewardSuccessDialog
import com.brivitor.global.dialog.TaskDetailDialog
import com.brivitor.global.dialog.WelfareGuideDialog
import com.brivitor.global.dialog.WelfareRulesDialog
import com.brivitor.global.dialog.WelfareSignDialog
import com.brivitor.global.widget.RewardsCenterController
import com.brivitor.shareapi.bean.ShareDialogInfoBean
import com.brivitor.webviewapi.bean.WebRequestBean
import app.core.AppLogger3
import app.core.CheckInWeekAdapter
import app.core.DialogFactory
import app.core.DialogPriority
import app.core.DialogTask
import app.core.FragmentWelfareBinding
import app.core.LiveDataBus
import app.core.MmkvStore
import app.core.NotificationPrefs
import app.core.NotifyType
import app.core.OfflineWebManager
import app.core.OrderBizType
import app.core.PayJumpManager
import app.core.PushGuideDialogHelper
import app.core.PushSwitch
import app.core.BriviTorDialogHub
import app.core.MainScene
import app.core.Router
import app.core.ShareManager
import app.core.StatusBarUtils
import app.core.ToastUtils
import app.core.UserSession
import app.core.WebJumpManager
import app.core.WelfareAdvertManager
import app.core.WelfareTaskManager
import app.core.WelfareViewModel
import app.core.setThrottledClickListener
import app.core.DensityUtils
import app.core.ResponseError
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 福利中心 Fragment
 */
class WelfareFragment : BaseViewBindingFragment<FragmentWelfareBinding>() {

    /**
     * Scoped to this fragment, so every observer and load call below shares one view model and its
     * cached results, such as checkInResult.successValue read after a check-in.
     */
    internal val welfareViewModel by lazy {
        ViewModelProvider(this).get(WelfareViewModel::class.java)
    }

    // --- Adapters ---
    private val newbieTasksAdapter by lazy { RewardTasksAdapter() }
    /**
     * One adapter per task group, so a task's group (taskType) decides which adapter
     * updateTaskInAdapter, removeTaskFromAdapter and claimTaskReward touch.
     */
    internal val adsTasksAdapter by lazy { RewardTasksAdapter() }
    /**
     * findTaskContentView reads the first laid-out row of the RecyclerView bound to this adapter,
     * so the guide's per-task step depends on it having rows.
     */
    private val dailyTasksAdapter by lazy { RewardTasksAdapter() }
    /**
     * Created eagerly rather than lazily, because setupClickListeners attaches it to the calendar
     * before any check-in data arrives.
     */
    private val signCalendarAdapter = CheckInWeekAdapter()

    // --- 常量 ---
    private val tipHeight = 250

    // --- 状态变量 ---
    private var remainingMakeUpCount = 0
    /**
     * signDate and signedToday are copied from today's entry in the last check-in result, and a
     * check-in is sent only while signedToday is false and signDate is non-null, by both the
     * button and the automatic path.
     */
    private var signDate: String? = null
    /**
     * Also drives updateSignButton; a true value disables the check-in button and dims it to half
     * alpha.
     */
    private var signedToday = false
    /**
     * Holds the running countdown so startCountdown can cancel it before launching the next one.
     */
    private var countdownJob: Job? = null
    /**
     * Null until initView builds it; the commission observer calls it with a safe call, so results
     * arriving earlier are dropped.
     */
    private var rewardsCenterController: RewardsCenterController? = null


    // ===== 数据驱动 =====

    private fun bindTaskGroups(data: List<UserTasksBean.TaskGroupInfo>?) {
        // A null list leaves every group's views as they were; groups with an unrecognised
        // taskType match no branch and are ignored.
        data?.forEach { groupItem ->
            when (groupItem.taskType) {
                // The beginner tip needs both the register-day and multiple strings; if either is
                // null or empty the tip is hidden rather than shown with blanks.
                TaskGroupType.NEWBIE.type -> {
                    val registerDays = groupItem.userRegisterDays
                    val multipleNum = groupItem.multipleNum
                    if (registerDays.isNullOrEmpty() || multipleNum.isNullOrEmpty()) {
                        binding.tvBeginnerTaskTip.makeGone()
                    } else {
                        binding.tvBeginnerTaskTip.text = getString(R.string.basecomp_beginner_task_tip, registerDays, multipleNum)
                        binding.tvBeginnerTaskTip.makeVisible()
                    }
                    // bindTaskList runs first and sets visibility from list emptiness; the
                    // page-status check after it can then hide the group again, so this order lets
                    // the switch win.
                    bindTaskList(groupItem.taskList, binding.llBeginnerTasks, newbieTasksAdapter)
                    // 检查是否关闭 新手任务
                    if (!WelfareTaskManager.getPageStatus()?.isNewbieTaskEnabled.booleanOrDefault(true)) {
                        binding.llBeginnerTasks.makeGone()
                    }
                }

                // The ad group is hidden when the page status disables it or the stored
                // rule_adverise_switch reads false; a missing page status or flag counts as
                // enabled.
                TaskGroupType.AD.type -> {
                    bindTaskList(groupItem.taskList, binding.llAdsTasks, adsTasksAdapter)
                    // 检查是否关闭广告任务
                    if (!WelfareTaskManager.getPageStatus()?.isAdTaskEnabled.booleanOrDefault(true) ||
                        MmkvStore.getBoolean2("rule_adverise_switch", true) == false
                    ) {
                        binding.llAdsTasks.makeGone()
                    }
                }

                TaskGroupType.DAILY.type -> {
                    bindTaskList(groupItem.taskList, binding.llDailyTasks, dailyTasksAdapter)
                }
            }
        }
    }

    /**
     * Auto-completes the beginner "enable notification" task when the user has already turned
     * notifications on, for example in system settings, and does nothing without a context.
     */
    private fun scheduleNotificationTask(data: List<UserTasksBean.TaskGroupInfo>?) {
        val context = context ?: return
        data?.forEach { groupItem ->
            val type = TaskGroupType.fromType(groupItem.taskType)
            // Only the newbie group can hold the notification task, so other groups are skipped.
            if (type != TaskGroupType.NEWBIE) return@forEach
            val notificationTask = groupItem.taskList?.firstOrNull { task ->
                task.taskCode == BeginnerTaskCode.ENABLE_NOTIFICATION.code
            }
            // All three must hold: the task exists, its stu is IN_PROGRESS, and notifications are
            // enabled for the app; completion then goes through the manager first and the view
            // model in its callback.
            if (notificationTask != null &&
                TaskStuType.fromStu(notificationTask.stu) == TaskStuType.IN_PROGRESS &&
                NotificationPrefs.isNotificationEnabled(context)
            ) {
                WelfareTaskManager.completeTaskWithCallback(context, BeginnerTaskCode.ENABLE_NOTIFICATION.code) {
                    welfareViewModel.triggerUserTask(BeginnerTaskCode.ENABLE_NOTIFICATION.code)
                }
            }
        }
    }

    /**
     * Hides the container for a null or empty list but still hands the list to the adapter, so
     * stale rows are replaced too.
     */
    private fun bindTaskList(list: List<UserTasksBean.TaskInfo>?, layout: LinearLayout, adapter: RewardTasksAdapter) {
        if (list.isNullOrEmpty()) layout.makeGone() else layout.makeVisible()
        adapter.setTasks(list, requireContext())
    }

    /**
     * Binds one weekly check-in result: makeup button, streak text, makeup count, today's sign
     * state and the calendar, in that order.
     */
    private fun bindCheckInInfo(info: CheckInUserBean.CheckInUserInfo) {
        // 检查是否允许补签
        val showMakeUp = WelfareTaskManager.getPageStatus()?.isSignMakeUpEnabled == true &&
                MmkvStore.getBoolean2("rule_adverise_switch", true) == true
        // The makeup button shows only when the page status explicitly enables it (null counts as
        // off here) and the rule_adverise_switch flag is true.
        binding.tvMakeUp.visibility = if (showMakeUp) View.VISIBLE else View.GONE
        if (!showMakeUp) {
            // With the makeup button gone, the check-in button's start margin is zeroed so it no
            // longer keeps a gap meant for the missing neighbour.
            val lp = binding.tvCheckin.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                lp.marginStart = 0
                binding.tvCheckin.layoutParams = lp
            }
        }

        // Without a day list the method stops here, leaving streak text, makeup count, sign state
        // and calendar from the previous bind.
        val daySings = info.daySings ?: return
        val continuousDays = info.continuousDays ?: 0
        binding.tvCheckinDays.text = getString(R.string.basecomp_checkin_days_count, continuousDays)
        // Remaining makeups = total minus used, floored at 0; with the default total of 4 and 5
        // used, 4 - 5 = -1 becomes 0 and the button is disabled at half alpha.
        val maxTimes = info.reSignatureTotal ?: 4
        val usedTimes = info.reSignatureUsed ?: 0
        remainingMakeUpCount = (maxTimes - usedTimes).coerceAtLeast(0)
        //更新补签按钮
        binding.tvMakeUp.text = getString(R.string.basecomp_checkin_makeup_btn, remainingMakeUpCount)
        binding.tvMakeUp.isEnabled = remainingMakeUpCount > 0
        binding.tvMakeUp.alpha = if (remainingMakeUpCount > 0) 1f else 0.5f
        // 更新签到按钮
        val todaySign = daySings.firstOrNull { it.today == true }
        // If no day is flagged as today, signDate becomes null and signedToday false, which blocks
        // both manual and automatic check-in.
        signDate = todaySign?.signDate
        signedToday = todaySign?.checked == true
        updateSignButton()
        // 绑定日历
        signCalendarAdapter.setData(daySings, signDate)

    }

    // ===== 弹窗 =====

    private fun showSignDialog(info: CheckInUserBean.CheckInUserInfo, force: Boolean) {
        // Only an auto-triggered result opens the dialog; the observer passes its autoTrigger flag
        // here, so the automatic check-in and this dialog never both happen for one result.
        if (!force) return
        val dialog = WelfareSignDialog.newInstance(info)
        dialog.show(childFragmentManager, "WelfareSignDialog")
    }

    // ===== 工具方法 =====

    private fun updateSignButton() {
        // The button text and enabled state always follow signedToday, so calling this after every
        // bind keeps the button in step with the latest result.
        if (signedToday) {
            binding.tvCheckin.alpha = 0.5f
            binding.tvCheckin.isEnabled = false
            binding.tvCheckin.text = getString(R.string.basecomp_checkin_checked)
        } else {
            binding.tvCheckin.alpha = 1f
            binding.tvCheckin.isEnabled = true
            binding.tvCheckin.text = getString(R.string.basecomp_checkin_btn)
        }
    }

    /**
     * Cancelling first keeps at most one countdown alive, and the job is tied to lifecycleScope so
     * it ends with the fragment.
     */
    private fun startCountdown(seconds: Int) {
        countdownJob?.cancel()
        countdownJob = lifecycleScope.launch {
            CooldownCountdown.countdown(seconds, this@WelfareFragment)
        }
    }

    /**
     * The success value is a pair of the check-in info and an autoTrigger flag; a null info skips
     * all binding.
     */
    private fun observeCheckInUser() {
        welfareViewModel.checkInResult.observeResult(this, { errorInfo ->
            AppLogger3.error(tagName, "checkInUser error: ${errorInfo.message}")
        }, { (data, autoTrigger) ->
            data?.let { result ->
                // 检查是否允许签到
                if (WelfareTaskManager.getPageStatus()?.isSignInEnabled.booleanOrDefault(true)) binding.clCheckinCard.makeVisible() else binding.clCheckinCard.makeGone()
                // Binding comes before the ad and auto-check-in steps because both read
                // signedToday and signDate that bindCheckInInfo just set.
                bindCheckInInfo(result)
                // 缓存签到任务广告
                if (MmkvStore.getBoolean2("rule_adverise_switch", true) == true) {
                    // Before today's check-in the Pos14 request is cached at once; once signed, or
                    // with no known date, the Pos20 request is cached at the next ON_RESUME
                    // instead.
                    if (!signedToday && signDate != null) {
                        WelfareAdvertManager.cacheTaskAds(
                            activity,
                            WelfareAdvertManager.getRequestForPos14()
                        )
                    } else {
                        // Deferred to ON_RESUME so the cache call runs with the page in the
                        // foreground.
                        this.lifecycle.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
                            WelfareAdvertManager.cacheTaskAds(
                                activity,
                                WelfareAdvertManager.getRequestForPos20()
                            )
                        }
                    }
                }
                // 自动签到
                if (!autoTrigger) {
                    // The automatic check-in waits for ON_RESUME and rechecks signedToday and
                    // signDate then, so a result bound after a manual check-in does not sign
                    // twice.
                    this.lifecycle.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
                        if (!signedToday && signDate != null) {
                            WelfareLogEventHelper.signClickAutomatic()
                            welfareViewModel.executeCheckIn(1, signDate, activity)
                        }
                    }
                }
                // Passing autoTrigger as force means the sign dialog opens only for auto-triggered
                // results; see showSignDialog.
                showSignDialog(result, autoTrigger)
            }
        })
    }

    /**
     * Registers the same two clickable child ids on each adapter: the row body opens details and
     * the go button runs the task.
     */
    private fun bindAdapterClicks(adapter: RewardTasksAdapter) {
        adapter.addChildClickViewIds(R.id.cl_task_content, R.id.tv_task_go)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (adapter.data.size <= position) return@setOnItemChildClickListener
            // Reached only after checking that the position is still within the adapter's current
            // data, which can shrink when rows are removed.
            val taskInfo = adapter.data[position]

            when (view.id) {
                R.id.cl_task_content -> showTaskDetailDialog(taskInfo, adapter.buildRewardText(taskInfo), adapter.getCooldown(taskInfo.taskCode))
                // Logging uses the mapped task name and is skipped when mapping yields nothing; a
                // COMPLETED stu is logged as a claim, any other as a go, then onTaskClick runs
                // regardless.
                R.id.tv_task_go -> {
                    // 任务点击日志
                    val taskNameForLog = WelfareTaskManager.mapTaskCode(taskInfo.taskCode)
                    if (!TextUtils.isEmpty(taskNameForLog)) {
                        if (TaskStuType.fromStu(taskInfo.stu) == TaskStuType.COMPLETED) {
                            WelfareLogEventHelper.tasksClickClaim(taskNameForLog)
                        } else {
                            WelfareLogEventHelper.tasksClickGo(taskNameForLog)
                        }
                    }
                    onTaskClick(taskInfo)
                }

                else -> {}
            }
        }
    }

    /**
     * On a successful check-in the weekly info and gem balance are reloaded, so the button and
     * calendar come back from the server rather than being set locally.
     */
    fun observeSignResult() {
        welfareViewModel.checkInExecuteResult.observeResult(this, { errorInfo ->
            AppLogger3.error(tagName, "executeCheckIn error: ${errorInfo.message}")
            WelfareLogEventHelper.signFailedShowToast()
            ToastUtils.showToastSafely(errorInfo.message)
        }, { result ->
            if (result == true) {
                welfareViewModel.checkInUser(CheckInType.WEEKLY.value)
                welfareViewModel.loadSapphireInfo()
                // 签到成功后检查是否展示签到额外奖励
                if (WelfareTaskManager.getPageStatus()?.isSignExtraRewardEnabled.booleanOrDefault(true) &&
                    MmkvStore.getBoolean2("rule_adverise_switch", true) == true
                ) {
                    // Reads today's entry from the cached check-in result, which may still be the
                    // one from before this check-in because the reload above is asynchronous.
                    val todaySign = welfareViewModel.checkInResult.successValue?.first
                        ?.daySings?.firstOrNull { it.today == true }
                    val enableRewardGems = todaySign?.canGetGems.orZero()
                    // 引导弹窗开关开启时延后展示
                    val delayTime =
                        if (MmkvStore.getBoolean2(
                                getUserScopedKey("show_welfare_guide_dialog"),
                                true
                            )
                        ) {
                            1200L
                        } else {
                            0L
                        }
                    // The wait is 1200 ms while this user's guide flag is on and 0 ms otherwise,
                    // both measured from the success callback.
                    lifecycleScope.launch {
                        SignSuccessDialogShower.show(delayTime, enableRewardGems, this@WelfareFragment)
                    }
                }
            }
        })
    }

    // ===== 引导教程 =====

    // 当前显示的引导弹窗
    private var guideDialog: WelfareGuideDialog? = null

    /**
     * Builds the guide from whichever sections are currently visible, then queues it; it bails out
     * if the fragment is detached or hidden by the time the delayed post fires.
     */
    private fun showGuideTour() {
        if (!isAdded || !isVisible) return
        // Step order is top of page to bottom: gems, ads, daily, first daily row, check-in card,
        // rules; the gem step is always included.
        val steps = mutableListOf<WelfareGuideDialog.GuideStep>()

        steps.add(
            WelfareGuideDialog.GuideStep(
                targetViewId = R.id.tv_reward_diamond,
                title = getString(R.string.toast_gems_upgraded),
                desc = getString(R.string.hint_redeem_gems_description),
                btnText = "",
                stepKey = "gem"
            )
        )
        // Visibility is read at build time, so a group hidden by page status or an empty list
        // simply has no step.
        if (binding.llAdsTasks.isVisible) {
            steps.add(
                WelfareGuideDialog.GuideStep(
                    targetViewId = R.id.ll_ads_tasks,
                    title = getString(R.string.title_complete_tasks_get_gems),
                    desc = getString(R.string.desc_daily_earn_gems),
                    btnText = "",
                    stepKey = "ads"
                )
            )
        }
        if (binding.llDailyTasks.isVisible) {
            steps.add(
                WelfareGuideDialog.GuideStep(
                    targetViewId = R.id.ll_daily_tasks,
                    title = getString(R.string.title_claim_rewards),
                    desc = getString(R.string.desc_task_expiry_rules),
                    btnText = "",
                    stepKey = "daily"
                )
            )
            // 日常任务列表有内容时才加详情step
            findTaskContentView()?.let {
                // This step exists only when the daily list has a laid-out first row, since its
                // target is looked up in that row rather than in the root layout.
                steps.add(
                    WelfareGuideDialog.GuideStep(
                        targetViewId = R.id.cl_task_content,
                        title = getString(R.string.hint_how_to_complete),
                        desc = getString(R.string.hint_view_task_details),
                        btnText = "",
                        stepKey = "dailyItem"
                    )
                )
            }
        }
        if (binding.clCheckinCard.isVisible) {
            steps.add(
                WelfareGuideDialog.GuideStep(
                    targetViewId = R.id.cl_checkin_card,
                    title = getString(R.string.hint_missed_checkin_title),
                    desc = getString(R.string.hint_makeup_checkin_desc),
                    btnText = "",
                    stepKey = "checkIn"
                )
            )
        }

        if (binding.tvEventRules.isVisible) {
            steps.add(
                WelfareGuideDialog.GuideStep(
                    targetViewId = R.id.tv_event_rules,
                    title = getString(R.string.title_event_rules),
                    desc = getString(R.string.hint_scroll_for_rules),
                    btnText = "",
                    stepKey = "eventRules"
                )
            )
        }

        // The empty check only guards the queueing; the gem step makes the list non-empty whenever
        // this point is reached.
        if (steps.isNotEmpty()) {
            // 为每个步骤设置 btnText：中间步骤显示"下一步 (x/n)"，最后一步显示"开始"
            val totalSteps = steps.size
            // With 3 steps the buttons read btn_next + " (1/3)", btn_next + " (2/3)", then
            // btn_start; the empty btnText set above is always replaced here.
            val stepsWithBtnText = steps.mapIndexed { index, info ->
                val isLast = index == totalSteps - 1
                info.copy(
                    btnText = if (isLast) {
                        getString(R.string.btn_start)
                    } else {
                        getString(R.string.btn_next) + " (${index + 1}/${totalSteps})"
                    }
                )
            }
            // The guide goes through the shared dialog queue with NORMAL priority instead of being
            // shown directly, so it is ordered with the app's other queued dialogs.
            BriviTorDialogHub.instance.enqueue(
                DialogTask()
                    .setDialogClass(WelfareGuideDialog::class.java)
                    .setArguments(Bundle().apply {
                        // 扁平化存储每个步骤
                        putInt("step_count", stepsWithBtnText.size)
                        // Each step becomes a nested bundle under step_0, step_1 and so on, with
                        // step_count giving the total, so the dialog can rebuild them in the same
                        // order.
                        stepsWithBtnText.forEachIndexed { index, info ->
                            putBundle("step_$index", Bundle().apply {
                                putInt("target_view_id", info.targetViewId)
                                putString("title", info.title)
                                putString("desc", info.desc)
                                putString("btn_text", info.btnText)
                                putString("step_key", info.stepKey)
                            })
                        }
                    })
                    .withPriority(DialogPriority.NORMAL.value)
                    .withScene(MainScene::class.java)
                    .setShowInterceptor {
                        // 返回 true 时拦截，不展示引导
                        !isAdded || !isVisible || !MmkvStore.getBoolean2(
                            getUserScopedKey("show_welfare_guide_dialog"),
                            true
                        )
                    }
                    .setDialogFactory(object : DialogFactory {
                        // The interceptor registered above returns true to block display if the
                        // fragment is detached or hidden, or the user's guide flag was turned off,
                        // when the queue gets to this dialog.
                        override fun onDialogCreated(dialog: BriviTorDialog) {
                            guideDialog = dialog as? WelfareGuideDialog
                            // displayIndex indexes stepsWithBtnText, matching the bundle order;
                            // the highlight rect is computed only after scrolling so it reflects
                            // the view's new screen position.
                            guideDialog?.setOnStepShownListener { displayIndex, callback ->
                                val targetId = stepsWithBtnText[displayIndex].targetViewId
                                // The callback receives an empty RectF when the target cannot be
                                // found; see computeTargetRect.
                                scrollToTargetThen(targetId) {
                                    callback.invoke(computeTargetRect(targetId))
                                }
                            }

                            // 引导结束：确认教程已展示并复位页面
                            guideDialog?.setOnFinishListener {
                                // On finish the server and the cached page status both record the
                                // tutorial as shown, so the isShowTutorialPop check in
                                // scheduleGuideTour stops it from being scheduled again.
                                AppLogger3.debug(
                                    tagName,
                                    "onGuideDismiss: confirm tutorial pop and reset showTutorialPop"
                                )
                                welfareViewModel.confirmTutorialPop()
                                WelfareTaskManager.getPageStatus()?.showTutorialPop = "0"
                                binding.scrollView.scrollTo(0, 0)
                                hideSignPlaceholder()

                            }
                            // The spacer is added when the dialog is created and removed on
                            // finish, adding tipHeight dp of scrollable room below the content
                            // while the guide runs.
                            showSignPlaceholder()
                        }
                    })
                    .build()
            )
        }
    }

    /** 滚动使目标视图可见后回调 */
    private fun scrollToTargetThen(targetViewId: Int, callback: () -> Unit) {
        // The first-daily-row target lives inside a RecyclerView row, so it is found through
        // findTaskContentView; every other id is looked up from the root.
        val targetView: View? = if (targetViewId == R.id.cl_task_content) {
            findTaskContentView()
        } else {
            binding.root.findViewById(targetViewId)
        }
        if (targetView == null) {
            callback()
            return
        }
        // Posted to the target so measurement and scrolling happen after pending layout; if the
        // target is missing, the callback runs at once so the guide still advances.
        targetView.post {
            val scrollView = binding.scrollView
            val density = resources.displayMetrics.density
            val scrollViewTop = scrollView.top
            val scrollViewBottom = scrollView.bottom
            val scrollY = scrollView.scrollY
            // 钻石与签到卡片的步骤始终滚动到顶部
            if (targetViewId == R.id.cl_checkin_card || targetViewId == R.id.tv_reward_diamond) {
                // These two targets sit at the top of the page, so the scroll view is reset to the
                // top instead of being measured.
                scrollView.scrollTo(0, 0)
                callback()
                return@post
            }
            // Sizes are dp times density: with density 3 the margin is 24 px, the tip 750 px and
            // the top padding 300 px.
            val loc = IntArray(2)
            targetView.getLocationOnScreen(loc)
            val targetTop = loc[1]
            val targetBottom = targetTop + targetView.height
            val margin = (8 * density).toInt()
            val tipHeight = (tipHeight * density).toInt()
            val topPadding = (100 * density).toInt()
            // No scroll is needed when the target starts at least topPadding below the scroll
            // view's top and its bottom plus margin and tip height still fits above the scroll
            // view's bottom.
            if (targetTop >= scrollViewTop + topPadding &&
                targetBottom + margin + tipHeight <= scrollViewBottom
            ) {
                callback()
                return@post
            }
            // Scrolls so the target lands topPadding below the scroll view's top; e.g. top 0,
            // target at 1500 px, padding 300 px and scrollY 0 gives scrollTo(0, 1200), floored at
            // 0.
            val requiredScrollY = targetTop - scrollViewTop - topPadding
            scrollView.scrollTo(0, (scrollY + requiredScrollY).coerceAtLeast(0))
            callback()
        }
    }

    /**
     * Prefixes the key with the current user id, so the guide switch is stored per user.
     */
    private fun getUserScopedKey(key: String): String {
        return UserSession.getInstance().userId + key
    }

    /**
     * Uses screen coordinates for both corners, which is what the guide dialog's highlight rects
     * are built from.
     */
    private fun getViewScreenRect(v: View): RectF {
        val loc = IntArray(2)
        v.getLocationOnScreen(loc)
        return RectF(
            loc[0].toFloat(), loc[1].toFloat(),
            (loc[0] + v.width).toFloat(), (loc[1] + v.height).toFloat()
        )
    }

    /**
     * Only hides the spacer; its height stays at whatever showSignPlaceholder set.
     */
    private fun hideSignPlaceholder() {
        binding.viewGuideSpacer.visibility = View.GONE
    }

    /**
     * Height comes from the same tipHeight used in scrollToTargetThen, e.g. 250 dp at density 2
     * gives 500 px.
     */
    private fun showSignPlaceholder() {
        val density = resources.displayMetrics.density
        val spacerHeight = (tipHeight * density).toInt()
        binding.viewGuideSpacer.layoutParams.height = spacerHeight
        // Reassigning the same params object is what makes the view request a new layout with the
        // new height.
        binding.viewGuideSpacer.layoutParams = binding.viewGuideSpacer.layoutParams
        binding.viewGuideSpacer.visibility = View.VISIBLE
    }

    /**
     * Runs after every task-list result, but only schedules when page status asks for the tutorial
     * and the user's guide flag is still on.
     */
    private fun scheduleGuideTour() {
        if (WelfareTaskManager.getPageStatus()?.isShowTutorialPop != true) return
        // 总控制判断
        if (!MmkvStore.getBoolean2(getUserScopedKey("show_welfare_guide_dialog"), true)) return
        // 延迟后显示引导教程
        binding.root.postDelayed({ showGuideTour() }, 500)
    }

    // --- 任务交互 ---
    fun onSignClickImmediately() {
        // The tap is logged even when no check-in is sent, e.g. when signDate is null.
        WelfareLogEventHelper.signClickImmediately()
        if (!signedToday && signDate != null) {
            welfareViewModel.executeCheckIn(1, signDate, activity)
        }
    }

    /**
     * A task's stu picks the action: COMPLETED claims the reward, REWARDED drops the row, anything
     * else refreshes the token and starts the task by code.
     */
    fun onTaskClick(item: UserTasksBean.TaskInfo) {
        if (TaskStuType.fromStu(item.stu) == TaskStuType.COMPLETED) {
            welfareViewModel.awardTask(item.taskCode, activity, item.rewardAmount.orZero())
        } else if (TaskStuType.fromStu(item.stu) == TaskStuType.REWARDED) {
            // 已领取的任务点击后直接移除
            removeTaskFromAdapter(item)
        } else {
            // The token is refreshed before starting any unfinished task, whatever its code.
            WelfareTaskManager.updateToken(item.taskCode)
            when (item.taskCode) {
                BeginnerTaskCode.BUY_PAD.code -> openBuyPad()
                BeginnerTaskCode.PURSE_IN.code -> openWalletRecharge()
                // All of these beginner tasks, and the daily online task, first check whether the
                // user owns a pad; hasPadResult then switches to the pad tab or offers the buy
                // dialog.
                BeginnerTaskCode.PAD_ONLINE.code,
                BeginnerTaskCode.DOWNLOAD.code,
                BeginnerTaskCode.OPEN_TOOLBOX.code,
                BeginnerTaskCode.SWITCH_FULLSCREEN.code,
                BeginnerTaskCode.USE_FLOATING_BALL.code,
                BeginnerTaskCode.VIEW_FILE_UPLOAD.code,
                BeginnerTaskCode.VIEW_GPS_MODIFY.code,
                    -> welfareViewModel.loadHasUserPad()

                BeginnerTaskCode.VIEW_PROMOTION_PAGE.code -> welfareViewModel.openPromotionPage(activity)
                BeginnerTaskCode.ENABLE_NOTIFICATION.code -> {
                    PushGuideLogHelper.pushGuideTaskClickOpen()
                    openNotificationGuide()
                }

                // The tutorial task switches the main tab by posting a fragment name on the shared
                // bus instead of opening a screen itself.
                DailyTaskCode.TUTORIAL_AREA.code -> LiveDataBus.get()
                    .with("key_switch_main_tab", String::class.java)
                    .postValue("DiscoverTutorialFragment")

                DailyTaskCode.PAD_ONLINE.code -> welfareViewModel.loadHasUserPad()
                DailyTaskCode.SHARE.code -> shareApp(item)
                DailyTaskCode.GAME.code -> {}
                DailyTaskCode.JUMP_LINK.code -> openTaskUrl(item)

                // Plays the Pos20 ad; after a successful play it waits for ON_RESUME to cache the
                // next Pos20 ad and restart the countdown.
                AdsTaskCode.DAILY.code -> {
                    WelfareLogEventHelper.advertiseClickWatch()
                    WelfareAdvertManager.playTaskAds(
                        activity,
                        WelfareAdvertManager.getRequestForPos20(),
                        rewardCode = item.rewardAmount.orZero(),
                        onFinish = {
                            this.lifecycle.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
                                WelfareAdvertManager.cacheTaskAds(
                                    activity,
                                    WelfareAdvertManager.getRequestForPos20()
                                )
                                // The countdown length is the task's gapTime, or 30 when the
                                // server sends none.
                                startCountdown(item.gapTime ?: 30)
                            }
                        },
                        onResult = { seconds, text ->
                            val currentActivity = activity
                            if (currentActivity != null) {
                                // The delay dialog is shown on the activity's fragment manager,
                                // and nothing is shown if the fragment is detached.
                                val dialog = AdRewardDelayDialog.create(seconds, text)
                                dialog.show(currentActivity.supportFragmentManager, "AdRewardDelayDialog")
                            }
                        }
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Needs an attached activity; the dialog's settings action opens the system notification
     * settings for the given context.
     */
    private fun openNotificationGuide() {
        val currentActivity = activity ?: return
        PushGuideDialogHelper.showPushGuideDialog(
            currentActivity,
            scene = "welfare",
            onOpenSettings = { ctx -> PushSwitch.openNotificationSettings(ctx) }
        )
    }

    /**
     * The detail dialog gets the task's type string as its description, and its complete button
     * re-enters onTaskClick, so it behaves like the row's go button.
     */
    private fun showTaskDetailDialog(taskInfo: UserTasksBean.TaskInfo, rewardText: String?, cooldown: Int) {
        val detailDialog = TaskDetailDialog.newInstance(
            title = taskInfo.taskName,
            taskType = taskInfo.taskType,
            pointsReward = rewardText,
            taskProgress = taskInfo.stu,
            taskDescription = taskInfo.taskDesc,
            cooldownSeconds = cooldown,
            taskCode = taskInfo.taskCode
        )
        detailDialog.setOnCompleteListener {
            onTaskClick(taskInfo)
        }
        detailDialog.show(childFragmentManager, "task_detail_dialog")
    }

    /**
     * The share sheet's completion callback marks the SHARE task done; only then, when double
     * reward is enabled and ads are allowed, is the Pos18 ad cached.
     */
    fun shareApp(item: UserTasksBean.TaskInfo) {
        ShareManager.getInstance().onShareUI(
            activity, ShareDialogInfoBean(
                "",
                getString(R.string.basecomp_share_app_title),
                getString(R.string.basecomp_share_app_content),
                "https://www.share-app.example/",
                null
            ), true
        ) {
            WelfareTaskManager.completeTaskWithCallback(context, DailyTaskCode.SHARE.code) {
                if (WelfareTaskManager.getPageStatus()?.isShareDoubleRewardEnabled.booleanOrDefault(true) &&
                    MmkvStore.getBoolean2("rule_adverise_switch", true) == true
                ) {
                    WelfareAdvertManager.cacheTaskAds(
                        activity,
                        WelfareAdvertManager.getRequestForPos18()
                    )
                    lifecycleScope.launch {
                        ShareSuccessDisplay.show(this@WelfareFragment, item)
                    }
                }
            }
        }
    }

    /**
     * A task with no URL does nothing; otherwise the page opens full screen and JUMP_LINK is
     * completed at the next ON_RESUME, i.e. when the user returns.
     */
    private fun openTaskUrl(taskInfo: UserTasksBean.TaskInfo) {
        val url = taskInfo.url
        if (url.isNullOrEmpty()) return
        val webRequestBean = WebRequestBean("", url, false, true, false)
        webRequestBean.isFull = true
        WebJumpManager.jumpWithBean(activity, webRequestBean)
        this.lifecycle.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
            WelfareTaskManager.completeTaskWithCallback(context, DailyTaskCode.JUMP_LINK.code) {
                welfareViewModel.triggerUserTask(DailyTaskCode.JUMP_LINK.code)
            }
        }
    }

    /**
     * Opens the bundled wallet-recharge page full screen with soft input enabled, since the page
     * takes typed input.
     */
    private fun openWalletRecharge() {
        val pageUrl =
            OfflineWebManager.instance.buildPageUrl(context, "wallet-recharge")
        val webRequestBean =
            WebRequestBean("", pageUrl, false, true, true)
        webRequestBean.isFull = true
        webRequestBean.isSoftInput = true
        WebJumpManager.jumpWithBean(activity, webRequestBean)
    }

    /**
     * Starts the buy flow with the normal notify type, the buy action, empty strings and a zero
     * amount.
     */
    private fun openBuyPad() {
        PayJumpManager.startPay(
            activity, PayPropertyBean(
                false, NotifyType.NORMAL_TYPE.type, OrderBizType.BUY.type, "", "", "", "", 0L
            )
        )
    }

    // --- 任务状态查询 ---

    fun findTaskStatus(taskCode: String?): Int? {
        // Searches the newbie, ad and daily adapters in that order and returns the first stu
        // found; a null code or unknown task gives null.
        if (taskCode == null) return null
        listOf(newbieTasksAdapter, adsTasksAdapter, dailyTasksAdapter).forEach { adapter ->
            val stu = adapter.getStuByCode(taskCode)
            if (stu != null) return stu
        }
        return null
    }

    /**
     * Unknown task types map to null, and callers then skip the update.
     */
    private fun getAdapterForType(taskType: String?): RewardTasksAdapter? {
        return when (TaskGroupType.fromType(taskType)) {
            TaskGroupType.NEWBIE -> newbieTasksAdapter
            TaskGroupType.AD -> adsTasksAdapter
            TaskGroupType.DAILY -> dailyTasksAdapter
            else -> null
        }
    }

    /**
     * 原地更新适配器中的任务
     */
    private fun updateTaskInAdapter(task: UserTasksBean.TaskInfo?) {
        if (task == null) return
        getAdapterForType(task.taskType)?.replaceTask(task)
    }

    /**
     * 从对应适配器中移除已领取的任务
     */
    private fun removeTaskFromAdapter(task: UserTasksBean.TaskInfo?) {
        // The adapter and its container are chosen together so an emptied list can hide its own
        // section; an unknown type returns without change.
        if (task == null) return
        val (adapter, layout) = when (TaskGroupType.fromType(task.taskType)) {
            TaskGroupType.NEWBIE -> newbieTasksAdapter to binding.llBeginnerTasks
            TaskGroupType.AD -> adsTasksAdapter to binding.llAdsTasks
            TaskGroupType.DAILY -> dailyTasksAdapter to binding.llDailyTasks
            else -> return
        }
        // After removal, a now-empty adapter hides its whole section.
        adapter.removeTask(task)
        // 如果列表为空，隐藏容器
        if (adapter.data.isEmpty()) {
            layout.makeGone()
        }
    }

    /**
     * 已领取的新手任务移除，其余任务原地更新，并刷新钻石数量
     */
    private fun refreshTaskRow(task: UserTasksBean.TaskInfo?) {
        // Only a REWARDED task in the newbie group is removed; REWARDED daily or ad tasks stay and
        // are updated in place, and the gem balance is reloaded in every case, including a null
        // task.
        if (TaskStuType.fromStu(task?.stu) == TaskStuType.REWARDED && TaskGroupType.fromType(task?.taskType) == TaskGroupType.NEWBIE) {
            removeTaskFromAdapter(task)
        } else {
            updateTaskInAdapter(task)
        }
        welfareViewModel.loadSapphireInfo()
    }

    /**
     * Puts a newly completed task at the top of its group's list; the balance reloads only when
     * prependTask reports a change.
     */
    private fun claimTaskReward(task: UserTasksBean.TaskInfo?) {
        if (task == null) return
        val adapter = getAdapterForType(task.taskType) ?: return
        if (adapter.prependTask(task, requireContext())) {
            welfareViewModel.loadSapphireInfo()
        }
    }

    /**
     * Wires every view-model and bus observer; all except the commission one observe with the
     * fragment itself, not viewLifecycleOwner.
     */
    private fun observeResults() {
        // 佣金配置
        welfareViewModel.commissionResult.observeResult(
            viewLifecycleOwner,
            { errorInfo: ResponseError ->
                LoggerDebug.e(tagName, "commissionConfigDetail failure: ${errorInfo.message}")
            },
            { info: CommissionConfigBean.ResultInfo? ->
                rewardsCenterController?.render(info)
            }
        )

        // 红点状态
        welfareViewModel.redDotResult.observeData(this) { result ->
            if (result?.redDotStatus == true) {
                // Only a true red-dot status is posted; a false or missing one leaves the bus
                // value alone.
                LiveDataBus.get().with("event_key_welfare_red_dot", Boolean::class.java)
                    .postValue(true)
            }
        }

        // 任务列表
        welfareViewModel.userTasksResult.observeData(this) { data ->
            scheduleNotificationTask(data)
            // The notification auto-complete check runs before binding, and scheduleGuideTour runs
            // after, so the guide reads visibility that bindTaskGroups has just set.
            bindTaskGroups(data)

            scheduleGuideTour()
        }
        // 钻石数量
        welfareViewModel.sapphireResult.observeData(this) { data ->
            binding.tvRewardDiamond.text = data?.totalSapphire
            // 更新等效时间
            if (data == null) {
                binding.tvVipHoursTag.makeGone()
            } else {
                val config = data.configVoList?.firstOrNull()
                if (config == null) {
                    binding.tvVipHoursTag.makeGone()
                } else {
                    // Unparseable values fall back to 0 gems and a rate of 1, so a bad rate does
                    // not hide the tag on its own.
                    val totalSapphire = data.totalSapphire?.toIntOrNull().intOrDefault(0)
                    val sapphireRate = config.sapphire?.toIntOrNull().intOrDefault(1)
                    val valStr = if (sapphireRate > 0) {
                        // Hours are floored to one decimal: 125 gems at rate 10 give 12.5 → 125 →
                        // 12.5 → "12.5"; 7 at rate 3 give 23.3 → 23 → "2.3".
                        val raw = totalSapphire.toFloat() / sapphireRate * 10f
                        val floored = kotlin.math.floor(raw.toDouble()).toFloat() / 10f
                        "%.1f".format(floored)
                    } else "0.0"

                    // A zero result, from no gems or a rate of 0 or below, hides the tag instead
                    // of showing "≈0.0h".
                    if (valStr != "0.0") {
                        binding.tvVipHoursTag.text = "≈${valStr}h ${config.classifyName}"
                        binding.tvVipHoursTag.makeVisible()
                    } else {
                        binding.tvVipHoursTag.makeGone()
                    }
                }
            }
        }
        // 打开规则
        welfareViewModel.taskRuleResult.observeResult(this, { error ->
            ToastUtils.showToastSafely(error.message)
        }, { url ->
            WelfareRulesDialog.newInstance(url)
                .show(childFragmentManager, "welfare_rules")
        })
        // A task slides to the top only when it now reports COMPLETED and was cached with a
        // different stu; tasks not cached or already COMPLETED are refreshed in place.
        welfareViewModel.triggerTaskResult.observeData(this) { changedTasks ->
            changedTasks?.forEach { item ->
                val cachedStatus = findTaskStatus(item.taskCode)
                val wasCompleted = TaskStuType.fromStu(item.stu) == TaskStuType.COMPLETED
                val previouslyInProgress =
                    cachedStatus != null && TaskStuType.fromStu(cachedStatus) != TaskStuType.COMPLETED
                val shouldAnimate = wasCompleted && previouslyInProgress
                if (shouldAnimate) {
                    claimTaskReward(item)
                } else {
                    refreshTaskRow(item)
                }
            }
        }
        // 领取任务
        welfareViewModel.awardTaskResult.observeData(this) { (task, rewardGems) ->
            if (rewardGems.toInt() > 0) {
                // The success dialog appears only for a positive reward; the row is refreshed
                // afterwards either way.
                RewardSuccessDialog.newInstance(rewardGems.toInt(), task?.taskCode)
                    .show(childFragmentManager, "RewardSuccessDialog")
            }
            refreshTaskRow(task)
        }
        // A pad owner is sent to the pad tab; otherwise a dialog offers the buy flow through its
        // right button.
        welfareViewModel.hasPadResult.observeResult(this, { error ->
            ToastUtils.showToastSafely(error.message)
        }, { hasPad ->
            if (hasPad == true) {
                LiveDataBus.get()
                    .with("key_switch_main_tab", String::class.java)
                    .postValue("PadListHostFragment")
            } else {
                val centerCommonDialog = CenterCommonDialog.newInstance(
                    getString(R.string.basecomp_buy_pad_title),
                    getString(R.string.basecomp_buy_pad_content),
                    getString(R.string.basecomp_not_now),
                    getString(R.string.basecomp_buy_now),
                    true
                )
                centerCommonDialog.setRightClickCallback { openBuyPad() }
                centerCommonDialog.show(childFragmentManager, "welfare_buy_pad")
            }
        })
        // 签到信息
        observeCheckInUser()
        // 签到执行结果
        observeSignResult()
        // Other screens post this event to make the page reload its weekly check-in list.
        LiveDataBus.get().withKey("event_key_refresh_welfare_sign").observe(this) {
            // 重新获取签到列表
            welfareViewModel.checkInUser(CheckInType.WEEKLY.value)
        }
        //给外部用的 显示签到弹框
        LiveDataBus.get()
            .with("event_key_show_welfare_sign_dialog", Boolean::class.java)
            .observe(this) {
                // Lets other screens ask for the sign dialog; the view model's refreshed result
                // arrives through observeCheckInUser.
                welfareViewModel.refreshCheckInStatus()
            }

        // Completion errors are held until the next ON_RESUME, so an error that arrives while the
        // page is paused is shown when the user returns.
        LiveDataBus.get()
            .with("event_key_welfare_complete_task_error", String::class.java)
            .observe(this) { errorMsg ->
                this.lifecycle.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
                    ToastUtils.showToastSafely(errorMsg)
                }
            }
    }

    /** 返回日常任务列表第一行中的 cl_task_content */
    private fun findTaskContentView(): View? {
        // Returns the go target inside the first laid-out daily row, or null when the list has no
        // layout manager or no rows yet.
        val lm = binding.rvDailyTasks.layoutManager ?: return null
        val firstChild = lm.getChildAt(0) ?: return null
        return firstChild.findViewById(R.id.cl_task_content)
    }

    /** 计算引导步骤的目标高亮矩形（基于屏幕坐标） */
    private fun computeTargetRect(targetViewId: Int): RectF {
        // The diamond target is a union of the gem number and the redeem button, raised to the
        // hour tag when it is visible, padded 12 dp sideways and 8 dp vertically.
        val density = resources.displayMetrics.density
        // 钻石区域：合并数值、兑换按钮与时长标签
        if (targetViewId == R.id.tv_reward_diamond) {
            val numRect = getViewScreenRect(binding.tvRewardDiamond)
            val iconRect = getViewScreenRect(binding.llRedeem)
            val topY = if (binding.tvVipHoursTag.visibility == View.VISIBLE) {
                val tipRect = getViewScreenRect(binding.tvVipHoursTag)
                minOf(numRect.top, tipRect.top)
            } else numRect.top
            val pad = 12 * density
            val padTop = 8 * density
            return RectF(
                numRect.left - pad,
                topY - padTop,
                iconRect.right + pad,
                iconRect.bottom + padTop
            )
        }
        // 任务列表：使用第一条任务行
        if (targetViewId == R.id.cl_task_content) {
            // The first daily row is padded 8 dp on the left, top and bottom but not on the right.
            val target = findTaskContentView() ?: return RectF()
            val rect = getViewScreenRect(target)
            val pad = 8 * density
            return RectF(
                rect.left - pad,
                rect.top - pad,
                rect.right,
                rect.bottom + pad
            )
        }
        // Any other id gets its plain screen rect; a missing view yields an empty RectF.
        val target = binding.root.findViewById<View>(targetViewId) ?: return RectF()
        return getViewScreenRect(target)
    }

    // ===== 生命周期 =====

    override fun onPause() {
        // Raises the welfare red dot when any loaded task is still COMPLETED (claimable), undoing
        // the clear that onResume posted.
        super.onPause()
        // 检查所有任务是否有已完成未领取的任务，若有则发红点事件
        val allTasks = listOf(newbieTasksAdapter, adsTasksAdapter, dailyTasksAdapter)
            .flatMap { it.data }
        val hasNewCompleted = allTasks.isNotEmpty() && allTasks.any {
            TaskStuType.fromStu(it.stu) == TaskStuType.COMPLETED
        }
        if (hasNewCompleted) {
            LiveDataBus.get().with("event_key_welfare_red_dot", Boolean::class.java)
                .postValue(true)
        }
    }

    /**
     * Inflates without attaching to the parent, leaving attachment to the fragment container.
     */
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentWelfareBinding {
        AppLogger3.debug(tagName, "getViewBinding")
        return FragmentWelfareBinding.inflate(inflater, parent, false)
    }

    /**
     * Sets up status bar padding, the three task lists, the rules and redeem buttons, the other
     * click handlers and the rewards centre card.
     */
    override fun initView() {
        AppLogger3.debug(tagName, "initView")
        // 状态栏高度
        binding.viewStatusBar.layoutParams = binding.viewStatusBar.layoutParams.apply {
            // The spacer height is the status bar height plus 10 dp.
            height = StatusBarUtils.getStatusBarHeight(activity) + DensityUtils.dp2px(activity, 10f)
        }
        // --- 列表适配器配置 ---
        binding.rvBeginnerTasks.apply {
            // Each task list gets its own vertical layout manager and its fixed adapter, matching
            // the group-to-adapter mapping used for updates.
            layoutManager = LinearLayoutManager(context)
            adapter = newbieTasksAdapter
        }
        binding.rvAdsTasks.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adsTasksAdapter
        }
        binding.rvDailyTasks.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = dailyTasksAdapter
        }
        // 打开规则弹窗
        binding.tvEventRules.setThrottledClickListener {
            // Loads the rule URL for the fl_task key; taskRuleResult then opens it in
            // WelfareRulesDialog or shows the error.
            welfareViewModel.loadTaskRule("fl_task", activity)
        }

        // Redeem opens DiamondRedeemActivity and then logs the click.
        binding.llRedeem.setThrottledClickListener {
            activity?.startActivity(Intent(activity, DiamondRedeemActivity::class.java))
            WelfareLogEventHelper.gemClickRedeem()
        }
        setupClickListeners()

        // 奖励中心卡片
        rewardsCenterController = RewardsCenterController(
            binding = binding.clRewardsCenter,
            lifecycleOwner = viewLifecycleOwner,
            showRedeemCountdown = false,
            from = "rewards",
            onCommissionClick = { welfareViewModel.openPromotionPage(activity) }
        )
    }

    /**
     * Also sets up the 7-column check-in calendar, one column per weekday.
     */
    private fun setupClickListeners() {
        // 签到日历
        binding.rvCheckinCalendar.layoutManager = GridLayoutManager(binding.rvCheckinCalendar.context, 7)
        binding.rvCheckinCalendar.adapter = signCalendarAdapter
        // Nested scrolling is off so the calendar scrolls with the outer scroll view rather than
        // on its own.
        binding.rvCheckinCalendar.isNestedScrollingEnabled = false

        // 即刻签到
        binding.tvCheckin.setThrottledClickListener { onSignClickImmediately() }
        // Both makeup and "more" open the monthly check-in route; only the log event differs.
        binding.tvMakeUp.setThrottledClickListener {
            WelfareLogEventHelper.signClickMakeUp()
            Router.getInstance().build("/exchange_layer/monthly_checkin").navigation()
        }

        // 打开完整的签到日历
        binding.tvMore.setThrottledClickListener {
            WelfareLogEventHelper.signClickMore()
            Router.getInstance().build("/exchange_layer/monthly_checkin").navigation()
        }

        // 打开钻石明细
        binding.tvRewardDiamond.setThrottledClickListener {
            WelfareLogEventHelper.gemClickDetails()
            // The gem total is parsed back from the displayed text, so a value that is not a plain
            // integer is passed as 0.
            Router.getInstance().build("/exchange_layer/gem_details")
                .withInt("gemTotal", binding.tvRewardDiamond.text.toString().toIntOrNull() ?: 0)
                .withString("entrance", "reward")
                .navigation()
        }
    }

    /**
     * Balance, tasks and commission are loaded from onResume, not here, so they refresh on every
     * return to the page.
     */
    override fun initData() {
        AppLogger3.debug(tagName, "initData")
        // Backgrounds, clearing the user red dot and the first check-in load wait for ON_RESUME.
        this.lifecycle.observeLifecycleEventOnce(Lifecycle.Event.ON_RESUME) {
            binding.viewPageBg.setBackgroundResource(R.drawable.basecomp_reward_page_bg_shape)
            binding.ivRewardDiamondBg.setImageResource(R.drawable.icon_reward_diamond_bg)
            welfareViewModel.clearUserRedDot()
            welfareViewModel.checkInUser(CheckInType.WEEKLY.value)
        }
        // Red-dot status and page status are requested straight away; many binds read
        // WelfareTaskManager.getPageStatus() and treat it as unset until it arrives.
        welfareViewModel.loadRedDotStatus()
        WelfareTaskManager.fetchPageStatus()
        // 绑定任务适配器点击监听
        bindAdapterClicks(newbieTasksAdapter)
        // Click listeners are bound once per adapter; each looks up its row through the current
        // data.
        bindAdapterClicks(adsTasksAdapter)
        bindAdapterClicks(dailyTasksAdapter)
    }

    /**
     * Every observer is registered from observeResults in one place.
     */
    override fun initObserver() {
        AppLogger3.debug(tagName, "initObserver")
        observeResults()
    }

    /**
     * Clears the welfare red dot, then reloads balance, tasks, commission config and ads each time
     * the page becomes visible.
     */
    override fun onResume() {
        super.onResume()
        // 用户进入福利中心，清除红点
        LiveDataBus.get().with("event_key_welfare_red_dot", Boolean::class.java)
            .postValue(false)
        // The task reload leads to scheduleGuideTour, so the guide can be queued on any resume
        // while page status still asks for the tutorial.
        loadData()
        WelfareLogEventHelper.rewardsViewPage()
    }

    /**
     * Ad preloading is also repeated on each resume, together with the three data loads.
     */
    private fun loadData() {
        welfareViewModel.loadSapphireInfo()
        welfareViewModel.loadUserTasks()
        welfareViewModel.loadCommissionConfig()
        //预缓存各种广告
        WelfareAdvertManager.preloadAll()
    }
    // ===== 工厂 =====

    companion object {
        /**
         * A plain no-argument factory; the fragment needs no arguments.
         */
        @JvmStatic
        fun newInstance(): WelfareFragment = WelfareFragment()
    }
}
