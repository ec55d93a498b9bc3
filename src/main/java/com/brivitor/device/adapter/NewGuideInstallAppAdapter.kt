/*
 * Lists install tasks, each with an icon that carries a progress indicator and a coloured status
 * line. A full bind loads the icon and then calls bindProgress. The payload overload calls only
 * bindProgress, so partial updates refresh progress and status without reloading the image. The
 * displayed values come from the task's phase and, during INSTALLING, its install status.
 */
package com.brivitor.device.adapter

import android.widget.TextView
import app.core.ColorStateUtils
import app.core.ImageLoader
import app.core.InstallStatus
import app.core.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.device.R
import com.brivitor.device.bean.NewGuideInstallTask
import com.brivitor.device.widget.NewGuideAppProgressIconView

class NewGuideInstallAppAdapter : BaseQuickAdapter<NewGuideInstallTask, BaseViewHolder>(R.layout.device_item_new_guide_install_app) {

    /**
     * Shared by both convert overloads, so any progress or status view added here stays current on
     * payload updates.
     */
    fun bindProgress(holder: BaseViewHolder, task: NewGuideInstallTask) {
        val appIcon = holder.getView<NewGuideAppProgressIconView>(R.id.iv_app_icon)
        // The first flag is true while the task is not finished. The value comes from
        // getProgressValue, not straight from task.progress.
        appIcon.setProgress(
            !task.isFinished,
            getProgressValue(task)
        )

        val status = holder.getView<TextView>(R.id.tv_app_status)
        status.text = getStatusText(task)
        // getStatusColor returns a colour resource id, which is resolved to a colour value here.
        status.setTextColor(ColorStateUtils.getColor(context, getStatusColor(task)))
    }

    override fun convert(holder: BaseViewHolder, item: NewGuideInstallTask) {
        val ivAppIcon = holder.getView<NewGuideAppProgressIconView>(R.id.iv_app_icon)
        ImageLoader.loadWithPlaceholderAndError(
            ivAppIcon,
            item.app.appImageUrl,
            com.android.basecomp.R.drawable.basic_glide_loading_default_pic,
            ScreenUtils.dpToPx(context, 12f)
        )
        bindProgress(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: NewGuideInstallTask, payloads: List<Any>) {
        bindProgress(holder, item)
    }

    fun getProgressValue(task: NewGuideInstallTask): Int {
        return when {
            // While both the phase and the status are INSTALLING, progress is pinned at 85
            // whatever task.progress holds. For example, phase INSTALLING with status DOWNLOADING
            // and progress 40 gives 40, and status INSTALLING gives 85.
            task.phase == NewGuideInstallTask.Phase.INSTALLING && task.status == InstallStatus.INSTALLING -> 85
            else -> task.progress
        }
    }

    fun getStatusText(task: NewGuideInstallTask): String {
        // The when has no else branch, so adding a Phase value will not compile until it gets a
        // branch here.
        return when (task.phase) {
            NewGuideInstallTask.Phase.CHECKING,
            NewGuideInstallTask.Phase.WAITING -> context.getString(com.android.basecomp.R.string.new_guide_progress_status_waiting)

            // A downloading task shows its raw progress as a percent, for example 40 becomes
            // "40%". Any status other than downloading, pause or installing shows the waiting
            // text.
            NewGuideInstallTask.Phase.INSTALLING -> when (task.status) {
                InstallStatus.DOWNLOADING -> "${task.progress}%"
                InstallStatus.PAUSE -> context.getString(com.android.basecomp.R.string.new_guide_progress_status_pause)
                InstallStatus.INSTALLING -> context.getString(com.android.basecomp.R.string.new_guide_progress_status_installing)
                else -> context.getString(com.android.basecomp.R.string.new_guide_progress_status_waiting)
            }

            NewGuideInstallTask.Phase.COMPLETED -> context.getString(com.android.basecomp.R.string.new_guide_progress_status_installed)
            NewGuideInstallTask.Phase.FAILED -> context.getString(com.android.basecomp.R.string.new_guide_progress_status_failed)
            NewGuideInstallTask.Phase.DELETED -> context.getString(com.android.basecomp.R.string.new_guide_progress_status_deleted)
        }
    }

    /**
     * Only COMPLETED and FAILED get their own colours; every other phase shares the third colour.
     */
    fun getStatusColor(task: NewGuideInstallTask): Int {
        return when (task.phase) {
            NewGuideInstallTask.Phase.COMPLETED -> com.android.basecomp.R.color.color_2C2C33
            NewGuideInstallTask.Phase.FAILED -> com.android.basecomp.R.color.color_ff3b5c
            else -> com.android.basecomp.R.color.color_8D8D99
        }
    }
}
