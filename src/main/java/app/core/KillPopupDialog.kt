/*
 * The tip that drops from the top of the device list when Roblox multi-open stopped some cloud
 * phones: it names how many, closes on a tap or after a few seconds, and then runs the callback
 * that show was given (the host shows the upgrade guide there). One instance is reused; show
 * replaces a tip that is still up.
 */
package app.core

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.brivitor.device.R

class KillPopupDialog(private val context: Context) {

    private var popup: PopupWindow? = null

    fun show(anchor: View, topOffset: Int, count: Int, onDismiss: () -> Unit) {
        dismiss()
        val content = LayoutInflater.from(context).inflate(R.layout.device_popup_roblox_kill, null)
        content.findViewById<TextView>(R.id.roblox_kill_text)!!.text =
            context.getString(R.string.device_roblox_kill_popup, count)
        val window = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setOnDismissListener {
            if (popup === window) popup = null
            onDismiss()
        }
        content.setOnClickListener { window.dismiss() }
        popup = window
        window.showAtLocation(anchor, Gravity.TOP, 0, topOffset)
        content.postDelayed({ if (window.isShowing) window.dismiss() }, SHOW_MILLIS)
    }

    fun dismiss() {
        popup?.dismiss()
    }

    private companion object {
        const val SHOW_MILLIS = 3000L
    }
}
