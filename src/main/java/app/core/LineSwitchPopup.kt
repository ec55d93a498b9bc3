/*
 * Shows a small non-focusable popup next to an anchor view, listing two line switch modes: default
 * and auto. show first dismisses any popup this instance is showing and builds the mode list with
 * the saved ID checked. It then wires item clicks to store the chosen ID, notify the listener and
 * close the popup, and finally places the popup by gravity. Only one PopupWindow is held at a
 * time, in popupWindow.
 */
package app.core

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.basecomp.config.BriviTorConfigManager
import com.brivitor.device.R
import com.brivitor.device.bean.LineSwitchModeBean

/**
 * 线路切换模式选择弹窗。
 * 使用方式：
 * ```
 * LineSwitchPopup().show(context, anchorView, gravity, listener)
 * ```
 */
class LineSwitchPopup {

    private var popupWindow: PopupWindow? = null

    interface OnModeSelectedListener {
        fun onModeSelected(bean: LineSwitchModeBean)
    }

    /**
     * 构建线路模式列表，并按已保存的模式 ID 标记选中项。
     */
    fun buildLineSwitchModes(context: Context): MutableList<LineSwitchModeBean> {
        val modes = mutableListOf<LineSwitchModeBean>()
        // A missing key falls back to 0, the default mode, and any ID other than 0 or 1 leaves
        // neither mode checked.
        val savedId = BriviTorConfigManager.getInstance().getInt("config_line_switch_mode_id", 0)

        val defaultMode = LineSwitchModeBean().apply {
            id = 0
            mode = "0"
            modeName = context.resources.getString(R.string.line_switch_mode_default)
            isCheck = savedId == 0
        }
        modes.add(defaultMode)

        val autoMode = LineSwitchModeBean().apply {
            id = 1
            mode = "1"
            modeName = context.resources.getString(R.string.line_switch_mode_auto)
            isCheck = savedId == 1
        }
        modes.add(autoMode)

        return modes
    }

    fun dismissPopup() {
        popupWindow?.let {
            // Only a showing popup is dismissed and released; one that is already hidden stays
            // referenced until show replaces it.
            if (it.isShowing) {
                it.dismiss()
                popupWindow = null
            }
        }
    }

    /**
     * 显示线路切换模式弹窗。
     *
     * @param context       调用者上下文
     * @param anchorView    参考锚点 View
     * @param gravity       显示位置：Gravity.TOP / Gravity.BOTTOM / Gravity.LEFT / Gravity.RIGHT
     * @param listener      模式选中回调
     */
    fun show(context: Context, anchorView: View, gravity: Int, listener: OnModeSelectedListener?) {
        dismissPopup()

        val contentView = View.inflate(context, R.layout.dialog_line_switch_mode, null)
        // Width is fixed at 108 dp and height wraps the list. The last argument makes the window
        // non-focusable, matching setFocusable(false) below.
        val popup = PopupWindow(
            contentView,
            ScreenUtils.dpToPx(context, 108f),
            WindowManager.LayoutParams.WRAP_CONTENT,
            false
        )
        popupWindow = popup
        popup.setBackgroundDrawable(context.getDrawable(R.drawable.popup_window_background))
        popup.setOutsideTouchable(true)
        popup.setFocusable(false)
        popup.setElevation(12f)
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        popup.setAnimationStyle(0)
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED)

        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_line_switch_mode)!!
        val modes = buildLineSwitchModes(context)

        val adapter = LineSwitchModeAdapter(
            context, modes, R.layout.item_quailty
        ) { view, position ->
            if (listener != null && position < modes.size) {
                val bean = modes[position]
                // 持久化保存
                MmkvStore.putInt("config_line_switch_mode_id", bean.id)
                listener.onModeSelected(bean)
            }
            dismissPopup()
        }

        recyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        recyclerView.adapter = adapter

        // 设置弹窗显示位置
        showAtPosition(anchorView, gravity)
    }

    /**
     * Needs popupWindow to exist already, as show ensures right before calling it. Any gravity
     * other than the four handled leaves the popup unshown.
     */
    fun showAtPosition(anchorView: View, gravity: Int) {
        when (gravity) {
            Gravity.TOP -> {
                // For TOP, the y offset lifts the popup above the anchor's bottom edge. For
                // example, a 40 px anchor with 8 dp at 3 px per dp gives -80 + 24 = -56 px.
                popupWindow!!.showAsDropDown(
                    anchorView,
                    ScreenUtils.dpToPx(anchorView.context, 10f),
                    -anchorView.height * 2 + ScreenUtils.dpToPx(anchorView.context, 8f)
                )
            }
            Gravity.BOTTOM -> {
                popupWindow!!.showAsDropDown(
                    anchorView,
                    -ScreenUtils.dpToPx(anchorView.context, 16f),
                    ScreenUtils.dpToPx(anchorView.context, 20f)
                )
            }
            Gravity.LEFT -> {
                // LEFT and RIGHT use the anchor only to reach its window. They place the popup at
                // that window's start or end side with small offsets.
                popupWindow!!.showAtLocation(
                    anchorView,
                    Gravity.START,
                    ScreenUtils.dpToPx(anchorView.context, 10f),
                    ScreenUtils.dpToPx(anchorView.context, 8f)
                )
            }
            Gravity.RIGHT -> {
                popupWindow!!.showAtLocation(
                    anchorView,
                    Gravity.END,
                    ScreenUtils.dpToPx(anchorView.context, 10f),
                    ScreenUtils.dpToPx(anchorView.context, 8f)
                )
            }
        }
    }
}
