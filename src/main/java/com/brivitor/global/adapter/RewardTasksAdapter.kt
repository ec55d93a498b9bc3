/*
 * Shows reward tasks in a list with two row layouts, collapsing to the first few tasks behind a
 * footer that expands or collapses the list on click. The full task list lives in tasks, while the
 * adapter's own data holds only the visible slice, and refreshList is the single place that
 * rebuilds that slice and adds or removes the footer. Per-task countdowns are kept in cooldowns
 * and redrawn through a payload refresh that rebinds only the action button. Binding also fires
 * analytics logs, with the push-guide log deduplicated per task code until a new list is set.
 */
package com.brivitor.global.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.ColorStateUtils
import app.core.ImageLoader
import app.core.WelfareTaskManager
import com.android.basecomp.bean.AdsTaskCode
import com.android.basecomp.bean.BeginnerTaskCode
import com.android.basecomp.bean.DailyTaskCode
import com.android.basecomp.extension.intOrDefault
import com.android.basecomp.extension.stringOrDefault
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.aop.helper.PushGuideLogHelper
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.global.R
import com.brivitor.global.bean.TaskGroupType
import com.brivitor.global.bean.TaskItemType
import com.brivitor.global.bean.TaskStuType
import com.brivitor.global.bean.UserTasksBean
import com.brivitor.global.widget.StepProgressView

/**
 * Adapter for the reward task list
 */
class RewardTasksAdapter : BaseMultiItemQuickAdapter<UserTasksBean.TaskInfo, BaseViewHolder>() {

    /**
     * DISPLAY_COUNT is how many rows show while collapsed, and PAYLOAD_COOLDOWN is the payload
     * that routes a refresh to the button-only convert overload.
     */
    companion object {
        private const val DISPLAY_COUNT = 4
        private const val PAYLOAD_COOLDOWN = "TaskCooldown"
    }

    /**
     * Full task list; the adapter's data holds only what is visible, so index lookups use data
     * while state lookups use this list.
     */
    private var tasks: List<UserTasksBean.TaskInfo> = emptyList()
    /**
     * Flipped by the footer click and reset to collapsed whenever a new list arrives or the list
     * shrinks to DISPLAY_COUNT or fewer.
     */
    private var expanded = false
    /**
     * Non-null exactly while a footer is attached, which is how addFooter avoids attaching a
     * second one.
     */
    private var footerView: View? = null

    // Countdown cache
    private val cooldowns = mutableMapOf<String, Int>()

    // Task codes that have already shown guide log
    private val pushGuideShown = mutableSetOf<String>()

    init {
        addItemType(TaskItemType.PROGRESS.type, R.layout.welfare_item_progress_task)
        addItemType(TaskItemType.COMMON.type, R.layout.welfare_item_common_task)
    }

    // Setters
    fun setTasks(newTasks: List<UserTasksBean.TaskInfo>?, context: Context) {
        // A new list starts collapsed and clears the push-guide dedupe set, so its log can fire
        // again for the new list.
        tasks = newTasks ?: emptyList()
        expanded = false
        pushGuideShown.clear()
        refreshList(context)
    }

    /**
     * Drops every entry with the target's code. Example with 6 tasks, collapsed: removing one
     * leaves 5, so the first 4 still show; removing another leaves 4, which shows all and detaches
     * the footer.
     */
    fun removeTask(target: UserTasksBean.TaskInfo) {
        tasks = tasks.filterNot { it.taskCode == target.taskCode }
        val remaining = tasks.size
        when {
            remaining > DISPLAY_COUNT -> {
                setList(if (expanded) tasks else tasks.take(DISPLAY_COUNT))
                updateFooterText()
            }
            else -> {
                expanded = false
                setList(tasks)
                removeFooter()
            }
        }
    }

    /**
     * Searches only the visible data, so a task hidden behind the collapsed footer gets no
     * notification; the change triggers a full rebind.
     */
    fun refreshTask(taskCode: String?) {
        if (taskCode.isNullOrEmpty()) return
        val idx = data.indexOfFirst { it.taskCode == taskCode }
        if (idx >= 0) {
            notifyItemChanged(idx)
        }
    }

    fun refreshTaskWithPayload(taskCode: String?, payload: String?) {
        if (taskCode.isNullOrEmpty()) return
        val idx = data.indexOfFirst { it.taskCode == taskCode }
        if (idx >= 0) {
            // A non-null payload makes the adapter call the payload convert overload instead of
            // the full one.
            notifyItemChanged(idx, payload)
        }
    }

    // Cooldown timer
    fun putCooldown(taskCode: String?, remaining: Int) {
        // Seconds are stored per code and shown on the button; since bindGoButton checks for a
        // value above 0, storing 0 or less shows the normal button state.
        if (taskCode.isNullOrEmpty()) return
        cooldowns[taskCode] = remaining
        refreshTaskWithPayload(taskCode, PAYLOAD_COOLDOWN)
    }

    fun removeCooldown(taskCode: String?) {
        if (taskCode.isNullOrEmpty()) return
        cooldowns.remove(taskCode)
        // Full rebind so the button returns to its state-driven look.
        refreshTask(taskCode)
    }

    fun getCooldown(taskCode: String?): Int =
        if (taskCode.isNullOrEmpty()) 0 else cooldowns[taskCode] ?: 0

    /**
     * Searches the full list, so it also answers for tasks hidden while collapsed; null for an
     * unknown code.
     */
    fun getStuByCode(taskCode: String?): Int? =
        if (taskCode.isNullOrEmpty()) null
        else tasks.find { it.taskCode == taskCode }?.stu

    /**
     * Replaces every matching entry in the full list, then the visible copy if present. Returns
     * true even when the task is hidden and nothing is notified, and false when the code is null
     * or absent.
     */
    fun replaceTask(updated: UserTasksBean.TaskInfo): Boolean {
        val taskCode = updated.taskCode ?: return false
        var found = false
        tasks = tasks.map { task ->
            if (task.taskCode == taskCode) { found = true; updated } else task
        }
        if (!found) return false
        val idx = data.indexOfFirst { it.taskCode == taskCode }
        if (idx >= 0) {
            data[idx] = updated
            notifyItemChanged(idx)
        }
        return true
    }

    /**
     * Only moves an existing task to the front, using the new object; absent codes return false
     * and change nothing. The rebuild makes it visible even when collapsed.
     */
    fun prependTask(task: UserTasksBean.TaskInfo, context: Context): Boolean {
        val taskCode = task.taskCode ?: return false
        val remaining = tasks.filterNot { it.taskCode == taskCode }
        if (remaining.size == tasks.size) return false  // not found
        tasks = listOf(task) + remaining
        refreshList(context)
        return true
    }

    override fun convert(holder: BaseViewHolder, item: UserTasksBean.TaskInfo) {
        holder.setText(R.id.tv_task_title, item.taskName.stringOrDefault())

        // Progress description
        holder.getView<TextView>(R.id.tv_task_progress).text = buildProgressText(item, holder.itemView.context)

        // Reward amount
        holder.getView<TextView>(R.id.tv_earned_amount).text = buildRewardText(item)

        // Icon & button
        bindIcon(holder, item)
        bindGoButton(holder, item)

        // Progress bar
        if (item.itemType == TaskItemType.PROGRESS.type) {
            // Only the progress layout contains the step view.
            bindProgress(holder, item)
        }

        // Fire PushGuide log only once per code
        if (item.taskCode == BeginnerTaskCode.ENABLE_NOTIFICATION.code) {
            val code = item.taskCode
            // Set.add returns false for a code already present, so rebinding while scrolling logs
            // once per code until setTasks clears the set.
            if (code != null && pushGuideShown.add(code)) {
                PushGuideLogHelper.rewardCenterViewPushGuideTask()
            }
        }
    }

    /**
     * The payload contents are not inspected; any partial refresh just rebinds the button.
     */
    override fun convert(holder: BaseViewHolder, item: UserTasksBean.TaskInfo, payloads: List<Any>) {
        // Only update button state when partial updating
        bindGoButton(holder, item)
    }

    // Build progress description
    private fun buildProgressText(item: UserTasksBean.TaskInfo, ctx: Context): SpannableString {
        // Example: finishNum 2 and taskNum 5 give "2/5" in blue, followed by a space and the
        // description in gray; nulls become "0/0".
        val current = "${item.finishNum ?: 0}/${item.taskNum ?: 0}"
        val desc = buildDescText(item, ctx)?.let { " $it" } ?: ""
        val full = "$current$desc"
        return SpannableString(full).apply {
            setSpan(ForegroundColorSpan(Color.parseColor("#247AFF")), 0, current.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (desc.isNotEmpty()) {
                setSpan(ForegroundColorSpan(Color.parseColor("#8D8D99")), current.length, full.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun buildDescText(item: UserTasksBean.TaskInfo, ctx: Context): String? {
        // Only PAD_ONLINE tasks get computed text; all others show taskDesc unchanged, possibly
        // null.
        if (BeginnerTaskCode.PAD_ONLINE.code != item.taskCode && DailyTaskCode.PAD_ONLINE.code != item.taskCode) {
            return item.taskDesc
        }
        val cur = item.currentValue.intOrDefault()
        val target = item.targetValue.intOrDefault()
        val next = item.nextRemainMinutes.intOrDefault()
        val total = item.totalRewardAmount.intOrDefault()
        val nextReward = item.nextRewardAmount.intOrDefault()
        // Example: current 30 and target 60 pick the extend string with next minutes and next
        // reward; current 0 or at least target picks the new string with target and total.
        return if (cur != 0 && cur < target) {
            ctx.getString(R.string.exchange_minutes_for_gems_extend, next.toString(), nextReward.toString())
        } else {
            ctx.getString(R.string.exchange_minutes_for_gems_new, target.toString(), total.toString())
        }
    }

    // Build reward text
    fun buildRewardText(item: UserTasksBean.TaskInfo): String {
        // Example: rewardAmount 10 with addFactor "2" gives "+10 × 2" only while in progress;
        // every other state shows "+10".
        val base = "+${item.rewardAmount ?: 0}"
        return when {
            TaskStuType.fromStu(item.stu) == TaskStuType.COMPLETED -> base
            TaskStuType.fromStu(item.stu) == TaskStuType.IN_PROGRESS && !item.addFactor.isNullOrEmpty() -> "$base × ${item.addFactor}"
            else -> base
        }
    }

    // Bind icon
    private fun bindIcon(helper: BaseViewHolder, item: UserTasksBean.TaskInfo) {
        val iv = helper.getView<ImageView>(R.id.iv_task_icon)
        // Apply dynamic icon for jump link task
        if (item.taskCode == DailyTaskCode.JUMP_LINK.code) {
            // The server image loads with the built-in icon as placeholder, and the built-in icon
            // is used directly when no URL is given.
            val defaultRes = DailyTaskCode.JUMP_LINK.iconResId
            val url = item.image
            if (url.isNullOrEmpty()) {
                iv.setImageResource(defaultRes)
            } else {
                ImageLoader.loadWithPlaceholder(iv, url, defaultRes)
            }
        } else {
            val resId = getIconResIdByCode(item.taskCode)
            // When no enum matches, the ImageView is cleared.
            if (resId != 0) {
                iv.setImageResource(resId)
            } else {
                iv.setImageDrawable(null)
            }
        }
    }

    // Bind button style (including cooldown/state)
    private fun bindGoButton(helper: BaseViewHolder, item: UserTasksBean.TaskInfo) {
        // The countdown is checked first, so it overrides any state; for example, 5 shows a
        // disabled, half-transparent "5s".
        val sec = cooldowns[item.taskCode].intOrDefault()
        if (sec > 0) {
            helper.getView<TextView>(R.id.tv_task_go).apply {
                text = "${sec}s"
                setBackgroundResource(R.drawable.welfare_task_go_btn_bg)
                setTextColor(ColorStateUtils.getColor(context, R.color.color_247aff))
                isEnabled = false
                alpha = 0.5f
            }
            return
        }

        // Rewarded is tested before completed in the when below, so it takes precedence.
        val completed = TaskStuType.fromStu(item.stu) == TaskStuType.COMPLETED
        val rewarded = TaskStuType.fromStu(item.stu) == TaskStuType.REWARDED
        helper.getView<TextView>(R.id.tv_task_go).apply {
            when {
                rewarded -> {
                    setText(R.string.basecomp_already_complete)
                    setBackgroundResource(R.drawable.basic_bg_round_100dp_276dff_shape)
                    setTextColor(ColorStateUtils.getColor(context, R.color.white))
                    isEnabled = false
                    alpha = 0.5f
                    // Log ad task completion event
                    if (item.taskType == TaskGroupType.AD.type) {
                        WelfareLogEventHelper.adShowDone()
                    }
                }
                completed -> {
                    setText(R.string.basecomp_claim)
                    setBackgroundResource(R.drawable.basic_bg_round_100dp_276dff_shape)
                    setTextColor(ColorStateUtils.getColor(context, R.color.white))
                    isEnabled = true
                    alpha = 1f
                    // Log claim button display (only for beginner/daily, not ad)
                    if (item.taskType == TaskGroupType.NEWBIE.type ||
                        item.taskType == TaskGroupType.DAILY.type
                    ) {
                        // The task code is mapped before logging, and ad tasks are excluded from
                        // this log.
                        val code = WelfareTaskManager.mapTaskCode(item.taskCode)
                        WelfareLogEventHelper.tasksShowClaim(code)
                    }
                }
                else -> {
                    setText(R.string.basecomp_go)
                    setBackgroundResource(R.drawable.welfare_task_go_btn_bg)
                    setTextColor(ColorStateUtils.getColor(context, R.color.color_247aff))
                    isEnabled = true
                    alpha = 1f
                }
            }
        }
    }

    // Progress task: data binding
    private fun bindProgress(helper: BaseViewHolder, item: UserTasksBean.TaskInfo) {
        // Guard null list
        val configs = item.taskStageConfigs ?: return
        // A null finishNum is passed as 0, while current and target values go through unchanged.
        helper.getView<StepProgressView>(R.id.step_progress_view).setData(
            configs,
            item.finishNum ?: 0,
            item.currentValue,
            item.targetValue
        )
    }

    // Footer
    private fun addFooter(context: Context) {
        if (footerView != null) return
        val view = LayoutInflater.from(context)
            .inflate(R.layout.welfare_item_more_task_footer, null, false)
        addFooterView(view)
        footerView = view
        // The click toggles expansion and rebuilds the list, and that rebuild updates the footer
        // text.
        view.setOnClickListener {
            expanded = !expanded
            refreshList(it.context)
        }
    }

    private fun updateFooterText() {
        val view = footerView ?: return
        // Returns without change when the footer layout lacks the text view.
        val tv = view.findViewById<TextView>(R.id.tv_new_task_view_all) ?: return
        val ctx = tv.context
        if (expanded) {
            tv.text = ctx.getString(R.string.basecomp_click_to_collapse)
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_welfare_arrow_up_gray, 0)
        } else {
            tv.text = ctx.getString(R.string.basecomp_view_all)
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_welfare_arrow_down_gray, 0)
        }
    }

    private fun removeFooter() {
        footerView?.let {
            removeFooterView(it)
            footerView = null
        }
    }

    /**
     * Example: with 6 tasks, collapsed shows 4 rows and a "view all" footer, and expanded shows
     * all 6 with "collapse"; with 4 or fewer, all rows show and no footer.
     */
    private fun refreshList(context: Context) {
        when {
            tasks.size > DISPLAY_COUNT -> {
                setList(if (expanded) tasks else tasks.take(DISPLAY_COUNT))
                addFooter(context)
                updateFooterText()
            }
            else -> {
                setList(tasks)
                removeFooter()
            }
        }
    }

    // Get icon resource ID by task code (from enum)
    private fun getIconResIdByCode(taskCode: String?): Int {
        // Enums are tried in order beginner, daily, ads, the first match wins, and 0 means none
        // matched.
        if (taskCode.isNullOrEmpty()) return 0

        // Look up task code in all task code enums
        return BeginnerTaskCode.fromCode(taskCode)?.iconResId
            ?: DailyTaskCode.fromCode(taskCode)?.iconResId
            ?: AdsTaskCode.fromCode(taskCode)?.iconResId
            ?: 0
    }
}
