/*
 * The "more" panel of the play screen's side toolbar. When the toolbar has no room for every tool,
 * PadFunctionRvSetHelper hands the hidden ones to its listener (onMoreToolsClicked); bind shows
 * them in a panel beside the toolbar, with the same rows, and a tap runs the tool and closes the
 * panel. refresh closes a panel that is open, because the set of tools has just changed (the
 * guide entry was turned on or off) and the toolbar rebuilds its "more" row.
 */
package app.core

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.device.R
import com.brivitor.deviceapi.bean.PadToolItem

object PadToolbar {
    private var popup: PopupWindow? = null

    fun bind(toolbar: RecyclerView?, activity: Activity, tools: List<PadToolItem>?) {
        if (toolbar == null || activity.isFinishing || tools.isNullOrEmpty() || toolbar.windowToken == null) return
        refresh()
        val list = RecyclerView(activity)
        list.setBackgroundColor(0xE6222831.toInt())
        list.layoutManager = LinearLayoutManager(activity)
        // Each row runs its tool and then closes the panel.
        val rows = tools.map { tool -> tool.copy(action = { refresh(); tool.action() }) }
        list.adapter = ToolListAdapter(activity, rows, R.layout.pad_item_pad_ope_tool_side)
        val window = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.isOutsideTouchable = true
        window.setOnDismissListener { if (popup === window) popup = null }
        popup = window
        val location = IntArray(2)
        toolbar.getLocationOnScreen(location)
        list.measure(0, 0)
        window.showAtLocation(toolbar, Gravity.NO_GRAVITY, location[0] - list.measuredWidth, location[1])
    }

    fun refresh() {
        popup?.let { if (it.isShowing) it.dismiss() }
        popup = null
    }
}
