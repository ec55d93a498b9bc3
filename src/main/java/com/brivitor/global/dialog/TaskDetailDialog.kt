/*
 * Shows one welfare task in a full-screen, bottom-anchored dialog with its title, group label,
 * points, status and HTML description, an action button and two cancel controls. newInstance packs
 * every value into the fragment arguments. onActivityCreated calls initView, which reads them back
 * into taskCode and taskType, fills the views, logs a show event, and then hands the button either
 * to startCountdown or straight to updateButton. The countdown coroutine calls updateButton once
 * per second with the remaining seconds, then once with null. An enabled action click dismisses
 * the dialog and then invokes the listener stored by setOnCompleteListener.
 */
package com.brivitor.global.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.core.ColorResourceHelper
import app.core.HtmlImageGetter
import app.core.TaskDetailBinding
import app.core.WelfareTaskManager
import app.core.setThrottledClickListener
import com.android.basecomp.extension.intOrDefault
import com.android.basecomp.extension.toSafeText
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.global.R
import com.brivitor.global.bean.TaskGroupType
import com.brivitor.global.bean.TaskStuType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Task detail dialog - shows task name, type, points, progress, description, and action button.
 * An optional cooldown countdown can disable the action button for a few seconds.
 */
class TaskDetailDialog : BriviTorBaseDialog() {
    companion object {
        fun newInstance(
            title: String?,
            taskType: String?,
            pointsReward: String?,
            taskProgress: Int?,
            taskDescription: String?,
            cooldownSeconds: Int,
            taskCode: String?
        ): TaskDetailDialog {
            val fragment = TaskDetailDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("taskType", taskType)
            args.putString("pointsReward", pointsReward)
            // A null progress goes through intOrDefault with IN_PROGRESS's stu as the fallback, so
            // the stored int always has a value for initView to read.
            args.putInt("taskProgress", taskProgress.intOrDefault(TaskStuType.IN_PROGRESS.stu))
            // The value is stored with putCharSequence but read back with getString in initView;
            // that read succeeds because the value passed in is always a String.
            args.putCharSequence("taskDescription", taskDescription)
            args.putInt("cooldownSeconds", cooldownSeconds)
            args.putString("taskCode", taskCode)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lives only in this instance and not in the arguments, so a dialog recreated by the framework
     * has no listener until setOnCompleteListener is called again.
     */
    private var onCompleteListener: ((TaskDetailDialog) -> Unit)? = null

    /**
     * lifecycleScope follows the fragment rather than its view, so onDestroyView cancels this job
     * to stop the loop from writing to views that are gone.
     */
    private var countdownJob: Job? = null

    /**
     * Assigned in onCreateView; calling updateButton before that throws because the property is
     * not yet initialized.
     */
    private lateinit var binding: TaskDetailBinding

    override fun getTagName(): String = "TaskDetailDialog"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TaskDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countdownJob?.cancel()
    }

    /**
     * Filled in initView and read later by the click lambdas, which pass taskCode through
     * mapTaskCode for non-AD log events.
     */
    private var taskCode: String? = null
    private var taskType: String? = null

    private fun initView() {
        // With no arguments the method returns before any text or listener is set, so both cancel
        // controls and the action button keep their layout defaults.
        val args = arguments ?: return

        // Title
        binding.tvTitle.text = args.getString("title")

        taskCode = args.getString("taskCode")
        taskType = args.getString("taskType")

        // Task type label
        binding.tvTaskType.text = when (taskType) {
            // A null or unrecognised taskType falls to the else branch and shows an empty label.
            TaskGroupType.NEWBIE.type -> getString(R.string.basecomp_beginner_tasks)
            TaskGroupType.DAILY.type -> getString(R.string.basecomp_daily_tasks)
            TaskGroupType.AD.type -> getString(R.string.basecomp_watch_ads)
            else -> ""
        }

        // Points reward
        binding.tvPointsReward.text = args.getString("pointsReward")

        // Task progress status
        val status = args.getInt("taskProgress").intOrDefault(TaskStuType.IN_PROGRESS.stu)

        // "Incomplete" for IN_PROGRESS, "Completed" for everything else
        binding.tvTaskStatus.setText(
            if (status == TaskStuType.IN_PROGRESS.stu) R.string.basecomp_task_incomplete
            else R.string.basecomp_task_complete
        )

        // Task description (plain text or HTML)
        val message = toSafeText(args.getString("taskDescription", ""))
        // The text is first passed through toSafeText and then rendered as HTML, with an image
        // getter bound to the same TextView that loads any embedded images.
        binding.tvTaskDescription.setHtml(message, HtmlImageGetter(binding.tvTaskDescription))

        // Start the cooldown countdown if one was requested
        val cooldownSeconds = args.getInt("cooldownSeconds", 0)
        // A positive cooldown starts disabled; for example, 3 shows "3s", "2s" and "1s" about a
        // second apart, then the normal button for the status.
        if (cooldownSeconds > 0) {
            startCountdown(cooldownSeconds, status)
        } else {
            // No cooldown: show the button for the current status
            updateButton(status, null)
        }

        // Cancel icon click
        binding.ivClose.setThrottledClickListener {
            // AD tasks log a cancel event without a task code, while other groups log one with the
            // mapped code; the cancel button below repeats the same branch.
            if (taskType == TaskGroupType.AD.type) {
                WelfareLogEventHelper.advertiseClickCancel()
            } else {
                WelfareLogEventHelper.doubtClickCancel(WelfareTaskManager.mapTaskCode(taskCode))
            }
            dismissAllowingStateLoss()
        }

        // Cancel button click
        binding.tvCancel.setThrottledClickListener {
            if (taskType == TaskGroupType.AD.type) {
                WelfareLogEventHelper.advertiseClickCancel()
            } else {
                WelfareLogEventHelper.doubtClickCancel(WelfareTaskManager.mapTaskCode(taskCode))
            }
            dismissAllowingStateLoss()
        }

        // The show event is logged each time initView runs, after all the listeners are wired.
        if (taskType == TaskGroupType.AD.type) {
            WelfareLogEventHelper.advertiseShowDoubt()
        } else {
            WelfareLogEventHelper.tasksShowDoubt(WelfareTaskManager.mapTaskCode(taskCode))
        }
    }

    /**
     * Update button state
     * @param taskProgress Task progress status
     * @param countdownSeconds Remaining countdown seconds (null or not positive means no countdown)
     */
    fun updateButton(taskProgress: Int, countdownSeconds: Int?) {
        // This method is public, but while a countdown runs, its next tick overwrites whatever an
        // outside call set.
        val context = binding.tvAction.context
        // Only the label changes in this state; a listener left over from an earlier state stays
        // attached, but the disabled view does not deliver clicks.
        if (countdownSeconds != null && countdownSeconds > 0) {
            // Cooldown countdown state: disabled
            binding.tvAction.text = "${countdownSeconds}s"
            binding.tvAction.setBackgroundResource(R.drawable.welfare_task_go_btn_bg)
            binding.tvAction.setTextColor(ColorResourceHelper.getColor(context, R.color.color_247aff))
            binding.tvAction.isEnabled = false
            binding.tvAction.alpha = 0.5f
        } else {
            // The raw int is mapped through fromStu, and any status other than COMPLETED or
            // REWARDED, including an unknown one, falls to the "Go" branch.
            val status = TaskStuType.fromStu(taskProgress)
            val isCompleted = status == TaskStuType.COMPLETED
            val isRewarded = status == TaskStuType.REWARDED
            // REWARDED shows a disabled "claimed" button, COMPLETED shows "Claim", anything else shows "Go"
            if (isRewarded) {
                // Already claimed: disabled
                binding.tvAction.setText(R.string.basecomp_already_complete)
                binding.tvAction.setBackgroundResource(R.drawable.basic_bg_round_100dp_276dff_shape)
                binding.tvAction.setTextColor(ColorResourceHelper.getColor(context, R.color.white))
                // No listener is set in the REWARDED state, and the button stays disabled.
                binding.tvAction.isEnabled = false
                binding.tvAction.alpha = 0.5f
            } else if (isCompleted) {
                binding.tvAction.setText(R.string.basecomp_claim)
                binding.tvAction.setBackgroundResource(R.drawable.basic_bg_round_100dp_276dff_shape)
                binding.tvAction.setTextColor(ColorResourceHelper.getColor(context, R.color.white))
                binding.tvAction.isEnabled = true
                binding.tvAction.alpha = 1f
                // For non-AD tasks, Claim logs tasksClickClaim, while AD tasks log the same
                // advertiseClickGo event as the "Go" branch.
                binding.tvAction.setThrottledClickListener {
                    if (taskType == TaskGroupType.AD.type) {
                        WelfareLogEventHelper.advertiseClickGo()
                    } else {
                        WelfareLogEventHelper.tasksClickClaim(WelfareTaskManager.mapTaskCode(taskCode))
                    }
                    // The dialog is dismissed before the listener runs, and the listener receives
                    // this dialog instance as its argument.
                    dismissAllowingStateLoss()
                    onCompleteListener?.invoke(this@TaskDetailDialog)
                }
            } else {
                binding.tvAction.setText(R.string.basecomp_go)
                binding.tvAction.setBackgroundResource(R.drawable.welfare_task_go_btn_bg)
                binding.tvAction.setTextColor(ColorResourceHelper.getColor(context, R.color.color_247aff))
                binding.tvAction.isEnabled = true
                binding.tvAction.alpha = 1f
                binding.tvAction.setThrottledClickListener {
                    if (taskType == TaskGroupType.AD.type) {
                        WelfareLogEventHelper.advertiseClickGo()
                    } else {
                        WelfareLogEventHelper.doubtClickGo(WelfareTaskManager.mapTaskCode(taskCode))
                    }
                    // Close the dialog and notify the listener
                    dismissAllowingStateLoss()
                    onCompleteListener?.invoke(this@TaskDetailDialog)
                }
            }
        }
    }

    fun setOnCompleteListener(listener: ((TaskDetailDialog) -> Unit)?) {
        this.onCompleteListener = listener
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen with a transparent background, so the inflated layout alone
        // decides where content appears. It is set in onStart, once the dialog window exists.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(R.style.base_style_anim_dialog_bottom)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Any earlier job is cancelled first, so two loops never alternate on the button. status stays
     * fixed for the whole run. For seconds=2, the loop calls updateButton(2), waits 1s, calls
     * updateButton(1), waits 1s, then calls updateButton(null).
     */
    fun startCountdown(seconds: Int, status: Int) {
        countdownJob?.cancel()
        countdownJob = lifecycleScope.launch {
            for (i in seconds downTo 1) {
                updateButton(status, i)
                delay(1000)
            }
            updateButton(status, null) // Countdown finished, restore normal state
        }
    }
}
