/*
 * Shows a small reminder bubble from an inflated layout in a focusable PopupWindow that wraps its
 * content and closes on an outside touch or on the reminderGotIt button. show measures the content
 * itself before display, because the popup has no size until shown, and uses that size to place it
 * beside the anchor. It returns false instead of showing when the anchor is null or detached, or
 * when the window call throws. dismiss does nothing when the popup is not showing.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.brivitor.aop.util.LoggerDebug

class GuideReminderPopup(context: Context) {
    private val binding = ReminderPopupBinding.inflate(LayoutInflater.from(context))
    /**
     * -2 is WRAP_CONTENT for both width and height, and the final true makes the window focusable.
     */
    private val popupWindow = PopupWindow(binding.root, -2, -2, true).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }

    init {
        binding.tvReminderGotIt.setOnClickListener {
            onCloseClick(this, it)
        }
    }

    fun dismiss() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    fun show(anchor: View?): Boolean {
        if (anchor == null || !anchor.isAttachedToWindow) {
            LoggerDebug.i("NewGuideReminderPopup", "reminder anchor not ready, skip")
            return false
        }
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val width = binding.root.measuredWidth
        val height = binding.root.measuredHeight
        // places the popup to the left of the anchor, vertically centred on it
        val offsetX = -width
        // Example: a popup 100 tall beside an anchor 40 tall gets offsetY -70, which moves its top
        // from the anchor's bottom edge up to -30, so both centres sit at 20.
        val offsetY = -((height + anchor.height) / 2)
        // Throwable is caught so that a failure at show time is logged and reported as false
        // rather than crashing the caller.
        return try {
            popupWindow.showAsDropDown(anchor, offsetX, offsetY)
            true
        } catch (error: Throwable) {
            LoggerDebug.e("NewGuideReminderPopup", "reminder show fail: " + error.message)
            false
        }
    }

    companion object {
        private fun onCloseClick(popup: GuideReminderPopup, view: View) {
            popup.dismiss()
        }
    }
}
