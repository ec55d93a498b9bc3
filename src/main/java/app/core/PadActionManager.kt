/*
 * The pre-maintenance notice of a cloud phone (action code 6 of the list): shows the maintenance
 * text that the pad list delivered for the pad's maintenance task (or the default text) and, on
 * confirm, tells the backend that the notice was read; when that request ends, the notice closes
 * and the caller refreshes its list.
 */
package app.core

import android.content.Context
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.R
import com.brivitor.device.presenter.imp.PreMaintainPresenterImp
import com.brivitor.device.view.PreMaintainView

class PadActionManager private constructor() : PreMaintainView {

    private var dialog: CommonDialog? = null
    private var onClosed: (() -> Unit)? = null

    fun handlePadAction(context: Context?, pad: PadEntity?, onClosed: () -> Unit) {
        if (context == null || pad == null) return
        dismiss()
        this.onClosed = onClosed
        val content = PadDataManager.getInstance().getMaintainInfo(pad.padMaintainTaskId)?.content
        dialog = CommonDialog.CommonDialogBuilder(context)
            .setContentView(R.layout.device_dialog_pre_maintain)
            .setText(R.id.tv_content, if (content.isNullOrEmpty()) context.getString(R.string.maintain_def_des) else content)
            .setOnClickListener(R.id.tv_confirm) { PreMaintainPresenterImp(this).readMaintainLog(context, pad.padCode) }
            .setWidth((0.8 * ScreenUtils.getScreenWidth(context)).toInt())
            .show()
    }

    override fun onReadMaintainCompile() {
        dismiss()
        onClosed?.invoke()
        onClosed = null
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    override fun onLoading() {}

    override fun onEnd() {}

    override fun onRequestFail(requestCode: Int, errMsg: String?) {}

    override fun onError(requestCode: Int, msg: String?) {}

    companion object {
        private val sInstance by lazy { PadActionManager() }

        @JvmStatic
        fun getInstance(): PadActionManager = sInstance
    }
}
