/*
 * Shows a popup listing line-switch modes, saves the chosen mode's id and notifies one shared
 * listener. All state lives in this singleton: the current dialog, the pending dismiss callback
 * and the listener, so only one dialog is tracked at a time. show builds the rows with
 * buildModeList, and an item tap runs onModeSelected, which saves the id, notifies and closes. The
 * caller's dismiss callback runs only when the dialog closes without a selection.
 */
package app.core

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.basecomp.config.BriviTorConfigManager
import com.brivitor.device.R
import com.brivitor.device.bean.LineSwitchModeBean

object LineSwitchDialog {
    private var dialog: CommonDialog? = null
    private var dismissCallback: (() -> Unit)? = null
    private var modeListener: ModeSelectListener? = null

    interface ModeSelectListener {
        fun onModeSelected(modeBean: LineSwitchModeBean?)
    }

    fun setModeListener(listener: ModeSelectListener?) {
        modeListener = listener
    }

    fun show(context: Context, dismiss: (() -> Unit)?) {
        // Closing any earlier dialog first keeps the single shared dialog field pointing at one
        // instance.
        dismissDialog()
        dismissCallback = dismiss
        // Both the item callback and the dismiss listener capture this flag. It is set before
        // onModeSelected closes the dialog, so closing after a pick skips the caller's dismiss
        // callback.
        var isModeSelected = false
        val rootView = PadPopupMoreToolBinding.inflate(LayoutInflater.from(context))
        val view = rootView.root
        if (DeviceInfo.isTablet(context)) {
            rootView.ivMoreToolDecorTop.visibility = View.GONE
            rootView.ivMoreToolDecorBottom.visibility = View.GONE
        }
        dialog = CommonDialog.CommonDialogBuilder(context)
            .setContentView(view)
            .setWidth(ScreenUtils.dpToPx(context, 295.0f))
            .setText(R.id.tv_title, context.getString(R.string.back))
            .setClickListener(
                R.id.iv_back, CommonDialog.OnDialogClickListener { v -> dismissDialog() }
            )
            .setClickListener(
                R.id.tv_title, CommonDialog.OnDialogClickListener { v -> dismissDialog() }
            )
            .setCancelable(true)
            .build()
        dialog?.setOnDismissListener(DialogInterface.OnDismissListener {
            if (!isModeSelected) {
                dismiss?.invoke()
            }
            // The listener runs the callback given to its own show call and clears the shared
            // field only while it still holds that callback.
            if (dismissCallback === dismiss) {
                dismissCallback = null
            }
        })
        val recyclerView = rootView.rvMoreTools
        rootView.ivBack.setOnClickListener { v -> dismissDialog() }
        val modeList = buildModeList(context)
        val adapter = LineSwitchModeAdapter(
            context, modeList, R.layout.pad_item_pad_ope_tool_more
        ) { bean, _ ->
            isModeSelected = true
            onModeSelected(bean)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    fun dismissDialog() {
        // Any throwable from dismiss is swallowed, and the field then stays set.
        try {
            dialog?.dismiss()
            dialog = null
        } catch (throwable: Throwable) {
        }
    }

    private fun onModeSelected(selectedMode: LineSwitchModeBean) {
        MmkvStore.putInt2("config_line_switch_mode_id", selectedMode.id)
        modeListener?.onModeSelected(selectedMode)
        dismissDialog()
    }

    fun buildModeList(context: Context): List<LineSwitchModeBean> {
        val modeList: MutableList<LineSwitchModeBean> = ArrayList<LineSwitchModeBean>()
        val sharedConfig = BriviTorConfigManager.getInstance()
        // The stored id decides which entry is checked. It is 0 when never saved, so the default
        // line is checked, and an id other than 0 or 1 leaves both entries unchecked.
        val currentModeId = sharedConfig.getInt("config_line_switch_mode_id", 0)
        
        // 默认线路 - mode = "0", id = 0
        val defaultMode = LineSwitchModeBean().apply {
            id = 0
            mode = "0"
            modeName = context.resources.getString(R.string.line_switch_mode_default)
            isCheck = (currentModeId == 0)
        }
        modeList.add(defaultMode)

        // 自动选择线路 - mode = "1", id = 1
        val autoMode = LineSwitchModeBean().apply {
            id = 1
            mode = "1"
            modeName = context.resources.getString(R.string.line_switch_mode_auto)
            isCheck = (currentModeId == 1)
        }
        modeList.add(autoMode)

        return modeList
    }
}
