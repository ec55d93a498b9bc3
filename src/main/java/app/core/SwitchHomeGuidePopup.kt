/*
 * Shows a non-focusable guide bubble below an anchor view and hides it after three seconds. The
 * bubble's right edge lines up with the anchor's, but the bubble is kept at least 16dp from the
 * screen's left edge, and its arrow sits over the anchor's middle. show measures the content
 * before placing it, then schedules autoDismiss on a main-thread Handler. dismissPopup and the
 * dismiss listener both remove that pending runnable, so it cannot fire after the popup has gone.
 */
package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.brivitor.aop.util.LoggerDebug
import kotlin.math.max

class SwitchHomeGuidePopup(context: Context) {
    private val binding: SwitchHomeGuideBinding =
        SwitchHomeGuideBinding.inflate(LayoutInflater.from(context))
    private val popup: PopupWindow
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val autoDismiss =
        Runnable {
            onAutoDismiss(this)
        }

    init {
        this.popup = PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popup.setBackgroundDrawable(null)
        popup.isOutsideTouchable = false
        popup.setOnDismissListener { cancelAutoDismiss(this) }
    }

    fun dismissPopup() {
        if (popup.isShowing()) {
            popup.dismiss()
        } else {
            // When the popup is showing, dismiss triggers the listener that clears the timer;
            // otherwise only the pending timer is removed here.
            handler.removeCallbacks(this.autoDismiss)
        }
    }

    fun show(anchor: View) {
        // An anchor that is not attached has no window to show in, so the popup is skipped.
        if (!anchor.isAttachedToWindow) {
            LoggerDebug.i("SwitchHomeGuidePopup", "show anchor not attached, skip")
            return
        }
        if (popup.isShowing()) {
            return
        }
        val density = anchor.getResources().displayMetrics.density
        // UNSPECIFIED specs let the content take its natural size, so the measured width is known
        // before the popup is shown.
        binding.getRoot()
            .measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        val popupWidth = binding.getRoot().getMeasuredWidth()
        val anchorWidth = anchor.getWidth()
        val loc = IntArray(2)
        anchor.getLocationOnScreen(loc)
        // Example: with the anchor at x=900, an anchor width of 100, a popup width of 300 and
        // density 2, desired is 700 and minX is 32, so xOffset is -200 and the right edges line
        // up. If the anchor is at x=100 instead, desired is -100, it is clamped to 32, and xOffset
        // is -68.
        val desired = loc[0] + (anchorWidth - popupWidth)
        val minX = (16 * density).toInt()
        val xOffset = max(desired, minX) - loc[0]
        val arrowGap = 14 * density
        // Example: with an anchor width of 100 and density 2, arrowGap is 28 and the end margin is
        // (100 - 28) / 2 = 36px. For anchors narrower than 14dp, the margin is clamped to 0.
        val arrowMarginEnd = max((anchorWidth - arrowGap) / 2, 0f).toInt()
        val arrowLp = binding.arrowIcon.getLayoutParams() as? LinearLayout.LayoutParams
        if (arrowLp != null) {
            arrowLp.marginEnd = arrowMarginEnd
            binding.arrowIcon.setLayoutParams(arrowLp)
        }
        val yOffset = (8 * density).toInt()
        // If showing fails, the error is logged and the method returns before scheduling, so no
        // timer runs for a popup that never appeared.
        try {
            popup.showAsDropDown(anchor, xOffset, yOffset)
            LoggerDebug.i(
                "SwitchHomeGuidePopup",
                "show anchorW=" + anchorWidth + " popupW=" + popupWidth + " xoff=" + xOffset + " yoff=" + yOffset + " arrowMarginEnd=" + arrowMarginEnd + " anchorLoc=[" + loc[0] + "," + loc[1] + "]"
            )
        } catch (e: Throwable) {
            LoggerDebug.e("SwitchHomeGuidePopup", "showAsDropDown fail: " + e.message)
            return
        }
        // The old callback is removed before posting, so only one dismissal is ever pending.
        handler.removeCallbacks(this.autoDismiss)
        handler.postDelayed(autoDismiss, 3000L)
    }

    companion object {
        private fun onAutoDismiss(popupHost: SwitchHomeGuidePopup) {
            LoggerDebug.i("SwitchHomeGuidePopup", "auto dismiss after 3s")
            popupHost.dismissPopup()
        }

        private fun cancelAutoDismiss(popupHost: SwitchHomeGuidePopup) {
            popupHost.handler.removeCallbacks(popupHost.autoDismiss)
        }
    }
}
