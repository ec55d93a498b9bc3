/*
 * The batch renewal chooser's helper (BaseBatchChoosePadActivity and its CommonPadGradeFragment
 * tabs): createPadMessage turns a checked pad and its group into the CommonChoosePadEntity that
 * the chooser pays for; show asks to confirm the renewal of the chosen phones (their names, one a
 * line) and runs onConfirm once the user confirms. Cancel only closes the dialog.
 */
package app.core

import android.app.Activity
import android.view.View
import com.brivitor.databaseapi.pad.entity.CommonChoosePadEntity
import com.brivitor.device.R
import com.brivitor.deviceapi.bean.PadGroupBean

class BatchRenewDialogHelper {

    companion object {

        fun createPadMessage(pad: PadGroupBean.GroupListBean.PadListBean, group: PadGroupBean.GroupListBean): CommonChoosePadEntity {
            return CommonChoosePadEntity(
                pad.padId ?: "", pad.userPadId, pad.padCode, pad.padName, pad.padClassify,
                pad.leftOnlineTime, System.currentTimeMillis(), group.userPadGroupId, pad.romVersion, pad.padGrade
            )
        }

        fun show(activity: Activity, pads: List<*>, onConfirm: () -> Unit?) {
            val names = pads.filterIsInstance<CommonChoosePadEntity>()
                .joinToString("\n") { if (it.padName.isNullOrEmpty()) it.padCode ?: "" else it.padName }
            var dialog: CommonDialog? = null
            dialog = CommonDialog.CommonDialogBuilder(activity)
                .setContentView(R.layout.basecomp_dialog_botton_confirm_with_cancel_title_notify)
                .setText(R.id.tv_title, activity.getString(R.string.device_batch_renew_confirm_title, pads.size.toString()))
                .setText(R.id.tv_content, names)
                .setWidth((ScreenUtils.getScreenWidth(activity) * 0.86).toInt())
                .setOnClickListener(R.id.tv_cancel) { _: View -> dialog?.dismiss() }
                .setOnClickListener(R.id.tv_confirm) { _: View ->
                    dialog?.dismiss()
                    onConfirm()
                }
                .show()
        }
    }
}
