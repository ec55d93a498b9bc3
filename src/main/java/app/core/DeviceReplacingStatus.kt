/*
 * Renders a device's replacement progress into its status card, reading the current replace record
 * from the shared ReplaceStatusPollingHelper singleton and switching views by its state.
 * setDeviceStatus fills the card through applyStatus and updateReplacingStatus, then tells the
 * layout to show PadStatus.REPLACING. The card's cancel and fail buttons call back into the same
 * helper to cancel or retry, and cancelling asks for confirmation when an activity is available.
 * Each call rewires the click listeners and recomputes visibility, so repeated polls can reuse the
 * same views.
 */
package app.core

import com.brivitor.device.widget.status.PadStatus
import android.content.Context
import android.graphics.Color
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.android.baselibrary.dialog.CommonTipDialog
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.R
import com.brivitor.device.bean.PadReplaceStatusBean
import com.brivitor.device.bean.ReplaceStatus
import com.brivitor.device.widget.status.DeviceStatusLayout

/**
 * Holds no state, so one instance can serve every card; all progress data comes from the polling
 * helper on each call.
 */
class DeviceReplacingStatus : StatusViewBinder {
    /**
     * Does nothing unless statusView is a DeviceStatusLayout, so other view groups passed here are
     * left untouched and unswitched.
     */
    override fun setDeviceStatus(
        context: Context,
        padBean: PadEntity,
        statusView: ViewGroup,
        listener: PadResultCallback,
        reload: Boolean
    ) {
        if (statusView is DeviceStatusLayout) {
            LoggerDebug.d("DeviceReplacingStatus", "setDeviceStatus")
            applyStatus(context, padBean, statusView, listener)
            // Runs after applyStatus, so the replacing panel's texts and visibility are already
            // set when the layout switches to the REPLACING state.
            statusView.showPadStatus(PadStatus.REPLACING)
        }
    }

    override fun applyStatus(
        context: Context,
        padBean: PadEntity,
        statusView: ViewGroup,
        listener: PadResultCallback
    ) {
        // Delegates directly to updateReplacingStatus; the reload flag from setDeviceStatus is not
        // passed on and has no effect here.
        updateReplacingStatus(context, padBean, statusView, listener)
    }

    /**
     * Both ids may be null and are forwarded as they are to the helper's cancelReplace.
     */
    fun cancelReplace(context: Context?, userPadId: String?, replaceId: Int?) {
        // Only an AppCompatActivity offers a supportFragmentManager to host the dialog; any other
        // or null context cancels at once, with no confirmation step.
        if (context is AppCompatActivity) {
            val fragment = CommonTipDialog.FACTORY
            fragment.show(
                context.supportFragmentManager,
                fragment.buildArgs(
                    context.resources.getString(R.string.device_lossless_renew_cancel_confirm_dialog_title),
                    null,
                    context.resources.getString(R.string.cancel_new),
                    context.resources.getString(R.string.cnfirm_apply)
                ),
                CancelConfirmListener(userPadId, replaceId)
            )
        } else {
            ReplaceStatusPollingHelper.instance.cancelReplace(userPadId, replaceId)
        }
    }

    /**
     * Captures the ids when the dialog is built, so the confirmed cancel uses the record that was
     * current when the button was tapped.
     */
    class CancelConfirmListener(private val userPadId: String?, private val replaceId: Int?) :
        CommonTipDialog.TipActionListener {
        override fun onConfirm() {
            ReplaceStatusPollingHelper.instance.cancelReplace(userPadId, replaceId)
        }

        /**
         * Dismissing the dialog leaves the replacement running; no call reaches the helper.
         */
        override fun onCancel() {
        }
    }

    fun updateReplacingStatus(
        context: Context,
        padBean: PadEntity,
        statusView: ViewGroup,
        listener: PadResultCallback
    ) {
        // Chooses both the lookup key below and whether the failure actions and progress details
        // are hidden in later branches.
        val is845 = padBean.isPad845ReplacingStatus
        // 845-type pads are keyed by padCode and all others by userPadId, so the helper must have
        // stored the record under the same key.
        val replaceStatusBean = ReplaceStatusPollingHelper.instance
            .getReplaceStatus(if (is845) padBean.padCode else padBean.userPadId)
        // Without a record nothing on the card changes and no listeners are set, so the card keeps
        // whatever it showed before.
        if (replaceStatusBean == null) {
            LoggerDebug.d(
                "DeviceReplacingStatus",
                "${padBean.padCode} 更换成功了，但是设备返回的状态不对：${padBean.showStatus}"
            )
            return
        }
        // Every view is looked up on each call and treated as optional, so layouts missing some of
        // these ids still render the parts they have.
        val clReplacing = statusView.findViewById<View>(R.id.cl_pad_replacing)
        val normalLayout = statusView.findViewById<View>(R.id.cl_replacing)
        val tvTitle = statusView.findViewById<TextView>(R.id.tv_replacing_title)
        val progress = statusView.findViewById<ProgressBar>(R.id.pb_device_replacing_progress)
        val processTitle: TextView? = statusView.findViewById(R.id.tv_progress_status)
        val tvSize: TextView? = statusView.findViewById(R.id.tv_size)
        val btnCancelLayout: TextView? = statusView.findViewById(R.id.tv_cancel_btn)
        val groupProgress = statusView.findViewById<View>(R.id.group_replacing)
        val failureLayout = statusView.findViewById<View>(R.id.cl_replace_fail)
        val failureTitle1: TextView? = statusView.findViewById(R.id.tv_fail_title1)
        val failureTitle2: TextView? = statusView.findViewById(R.id.tv_fail_title2)
        val failRetryBtn: TextView? = statusView.findViewById(R.id.tv_fail_retry)
        val failCancelBtn: TextView? = statusView.findViewById(R.id.tv_fail_cancel)

        // Listeners are reset on every update, so they always carry the latest record id; the
        // header cancel and the fail-panel cancel share one path.
        btnCancelLayout?.setThrottledClickListener {
            cancelReplace(context, padBean.userPadId, replaceStatusBean.id)
        }
        // Retry reaches the helper directly, with no confirmation, unlike cancel.
        failRetryBtn?.setThrottledClickListener {
            ReplaceStatusPollingHelper.instance
                .retryReplace(padBean.userPadId, replaceStatusBean.id)
        }
        failCancelBtn?.setThrottledClickListener {
            //               点击取消
            cancelReplace(context, padBean.userPadId, replaceStatusBean.id)
        }
        // Missing byte counts become 0, which sends the progress branches below to their
        // calculating text instead of dividing.
        val transferredSize = replaceStatusBean.transferredFilesByte ?: 0L
        val totalSize = replaceStatusBean.totalFilesByte ?: 0L
        val status = replaceStatusBean.state
        // States not listed here, and the two final states at the end, leave every view as the
        // previous call left it.
        when {
            status == ReplaceStatus.QUEUE.value -> {
                //               排队中（QUEUE）
                val replaceQueueIndex = replaceStatusBean.seq ?: 0L
                // Only a position above 1 shows the queue text; for example, seq 3 shows the queue
                // string formatted with 3, while seq 1, 0 or null falls to the prepare text and
                // hides cancel.
                if (replaceQueueIndex - 1 > 0) {
                    normalLayout?.isVisible = true
                    failureLayout?.isVisible = false
                    groupProgress?.isVisible = false
                    tvTitle?.text = String.format(
                        context.resources.getString(R.string.device_lossless_renew_queue_up),
                        replaceQueueIndex
                    )
                    btnCancelLayout?.isVisible = true
                } else {
                    normalLayout?.isVisible = true
                    failureLayout?.isVisible = false
                    groupProgress?.isVisible = false
                    tvTitle?.text = context.resources.getString(R.string.device_lossless_renew_prepare)
                    //隐藏取消替换按钮
                    btnCancelLayout?.isVisible = false
                }
            }
            status == ReplaceStatus.PREPARE.value -> {
                //                准备中（PREPARE）
                normalLayout?.isVisible = true
                failureLayout?.isVisible = false
                groupProgress?.isVisible = false
                tvTitle?.text = context.resources.getString(R.string.device_lossless_renew_prepare)
                //隐藏取消替换按钮
                btnCancelLayout?.isVisible = false
            }
            // Backup is the only progressing state that keeps the cancel button; restore states
            // hide it.
            status == ReplaceStatus.BACKUP_IN.value -> {
                //               备份中（BACKUP_IN）
                normalLayout?.isVisible = true
                failureLayout?.isVisible = false
                groupProgress?.isVisible = true
                tvTitle?.text = context.resources.getString(R.string.device_lossless_renew_ing)

                processTitle?.text =
                    context.resources.getString(R.string.device_lossless_renew_backup_ing)
                processTitle?.setTextColor(Color.parseColor("#FF9929"))
                // Both sizes must be positive so the division has a real denominator and the ratio
                // means something.
                if (transferredSize > 0 && totalSize > 0) {
                    // The ratio is taken in floating point and then truncated, so 250 of 1000
                    // bytes gives 25 and 999 of 1000 gives 99, never rounding up to 100.
                    progress?.progress = (100 * (transferredSize / totalSize.toDouble())).toInt()
                    val formattedTransferred = Formatter.formatFileSize(context, transferredSize)
                    val formattedTotal = Formatter.formatFileSize(context, totalSize)
                    tvSize?.text = "$formattedTransferred/$formattedTotal"
                } else {
                    progress?.progress = 0
                    tvSize?.text =
                        context.resources.getString(R.string.device_lossless_renew_caculating)
                }
                // The drawable is reassigned every time because the restore states below set a
                // different one on the same bar.
                progress?.progressDrawable = ColorResourceHelper.getDrawable(context,R.drawable.device_replacing_progress)
                //显示取消替换按钮
                btnCancelLayout?.isVisible = true
            }
            // The failure branches leave groupProgress and the cancel button as they were, since
            // normalLayout, which they hide, already covers them.
            status == ReplaceStatus.BACKUP_FAIL.value -> {
                //               备份失败（BACKUP_FAIL）：
                //               按钮：重试、取消替换
                normalLayout?.isVisible = false
                failureLayout?.isVisible = true
                failureTitle1?.text = context.resources.getString(R.string.device_lossless_renew_fail)
                failureTitle2?.text = context.resources.getString(R.string.device_lossless_renew_backup_copy_fail)

                failRetryBtn?.text = context.resources.getString(R.string.device_lossless_renew_retry)
                //845的备份恢复页面 隐藏失败操作
                failRetryBtn?.isVisible = !is845
                failCancelBtn?.isVisible = !is845
            }
            // Backup-finished and revert-in render identically; a change to one usually needs the
            // same change in the other.
            status == ReplaceStatus.BACKUP_FINISH.value -> {
//               备份完成（BACKUP_FINISH）
                normalLayout?.isVisible = true
                failureLayout?.isVisible = false
                groupProgress?.isVisible = true
                // For 845-type pads the title is two strings joined by a newline, replacing the
                // progress details that are hidden below.
                tvTitle?.text = if (is845) {
                    "${context.resources.getString(R.string.basecomp_snapshot_restoring)}\n${
                        context.resources.getString(
                            R.string.basecomp_snapshot_restoring_tips
                        )
                    }"
                } else {
                    context.resources.getString(R.string.device_lossless_renew_ing)
                }
                //845的恢复页面 隐藏进度
                processTitle?.isVisible = !is845
                progress?.isVisible = !is845
                tvSize?.isVisible = !is845
                // Text, colour and bar are filled only for non-845 pads, because those views were
                // just hidden otherwise.
                if (!is845) {
                    processTitle?.setTextColor(Color.parseColor("#00C500"))
                    if (transferredSize > 0 && totalSize > 0) {
                        processTitle?.text =
                            context.resources.getString(R.string.device_lossless_renew_restore_ing)
                        val formattedTransferred = Formatter.formatFileSize(context, transferredSize)
                        val formattedTotal = Formatter.formatFileSize(context, totalSize)
                        tvSize?.text = "$formattedTransferred/$formattedTotal"
                        progress?.progress = (100 * (transferredSize / totalSize.toDouble())).toInt()
                    } else {
                        processTitle?.text =
                            context.resources.getString(R.string.device_lossless_renew_restore_ing)
                        tvSize?.text =
                            context.resources.getString(R.string.device_lossless_renew_caculating)
                        progress?.progress = 0
                    }
                    progress?.progressDrawable =
                        ColorResourceHelper.getDrawable(context,R.drawable.device_replace_revert_progress)
                }
                btnCancelLayout?.isVisible = false
            }
            // Mirrors the backup-finished branch, including the 845-type title and the hidden
            // progress views.
            status == ReplaceStatus.REVERT_IN.value -> {
                //               替换中（REVERT_IN）
                normalLayout?.isVisible = true
                failureLayout?.isVisible = false
                groupProgress?.isVisible = true
                tvTitle?.text = if (is845) {
                    "${context.resources.getString(R.string.basecomp_snapshot_restoring)}\n${
                        context.resources.getString(
                            R.string.basecomp_snapshot_restoring_tips
                        )
                    }"
                } else {
                    context.resources.getString(R.string.device_lossless_renew_ing)
                }
                processTitle?.isVisible = !is845
                progress?.isVisible = !is845
                tvSize?.isVisible = !is845
                if (!is845) {
                    processTitle?.setTextColor(Color.parseColor("#00C500"))
                    if (transferredSize > 0 && totalSize > 0) {
                        processTitle?.text =
                            context.resources.getString(R.string.device_lossless_renew_restore_ing)
                        val formattedTransferred = Formatter.formatFileSize(context, transferredSize)
                        val formattedTotal = Formatter.formatFileSize(context, totalSize)
                        tvSize?.text = "$formattedTransferred/$formattedTotal"
                        progress?.progress = (100 * (transferredSize / totalSize.toDouble())).toInt()
                    } else {
                        processTitle?.text =
                            context.resources.getString(R.string.device_lossless_renew_restore_ing)
                        tvSize?.text =
                            context.resources.getString(R.string.device_lossless_renew_caculating)
                        progress?.progress = 0
                    }
                    progress?.progressDrawable =
                        ColorResourceHelper.getDrawable(context,R.drawable.device_replace_revert_progress)
                }
                //隐藏取消替换按钮
                btnCancelLayout?.isVisible = false
            }
            // Same layout as the backup failure, with only the second title and the retry label
            // changed to restore wording.
            status == ReplaceStatus.REVERT_FAIL.value -> {
                //               替换失败（REVERT_FAIL）：
                //               按钮：重试、取消替换
                normalLayout?.isVisible = false
                failureLayout?.isVisible = true
                failureTitle1?.text = context.resources.getString(R.string.device_lossless_renew_fail)
                failureTitle2?.text =
                    context.resources.getString(R.string.device_lossless_renew_restore_fail_tip)
                failRetryBtn?.text =
                    context.resources.getString(R.string.device_lossless_renew_restore_retry)
                //845的恢复页面 隐藏失败操作
                failRetryBtn?.isVisible = !is845
                failCancelBtn?.isVisible = !is845
            }
            // Shows only the title; the progress group and cancel button are hidden because a
            // cancel is already underway.
            status == ReplaceStatus.REPLACE_CANCEL_IN.value -> {
//               取消替换中（REPLACE_CANCEL_IN）
                normalLayout?.isVisible = true
                failureLayout?.isVisible = false
                groupProgress?.isVisible = false
                tvTitle?.text =
                    context.resources.getString(R.string.device_lossless_renew_cancel_ing)
                //隐藏取消替换按钮
                btnCancelLayout?.isVisible = false
            }
            // Nothing is redrawn here; the card keeps its last content, and the background check
            // below still runs.
            status == ReplaceStatus.REPLACE_CANCEL_FINISH.value -> {
//               取消替换完成（REPLACE_CANCEL_FINISH）：不更新视图
            }
            status == ReplaceStatus.REPLACE_SUCCESS.value -> {
//               替换成功（REPLACE_SUCCESS）：不更新视图
            }
        }
        // Read after the when block, so it reflects the failure panel's current visibility,
        // including any value left from an earlier call in the states that skip updates.
        val unNormalStatus =
            failureLayout != null && failureLayout.visibility == View.VISIBLE
        // A visible failure panel gives the red rounded background and anything else the gray one;
        // if clReplacing is missing, the background is not set.
        clReplacing?.setBackgroundResource(if (unNormalStatus) R.drawable.bg_round_12dp_red_shape else R.drawable.bg_round_12dp_gray_shape)
        LoggerDebug.d("DeviceReplacingStatus", "unNormalStatus")
    }
}
