/*
 * Shows a tip popup beside an anchor view and hides it automatically after three seconds. The
 * popup is non-focusable, has a transparent background and closes on outside touches. A
 * main-thread Handler holds the single pending hide task, so each show restarts the timer and
 * dismiss cancels it.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.brivitor.aop.util.LoggerDebug

class TutorialTipPopup(context: Context) {
    private val binding = TutorialTipBinding.inflate(LayoutInflater.from(context))
    private val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { dismiss() }

    fun showAnchoredTo(anchor: View?): Boolean {
        if (anchor == null || !anchor.isAttachedToWindow) {
            LoggerDebug.i("NewGuideTutorialTipPopup", "tutorial tip anchor not ready, skip")
            return false
        }

        // Measure the popup content so we can position it relative to the anchor.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val contentWidth = binding.root.measuredWidth
        val contentHeight = binding.root.measuredHeight
        // showAsDropDown puts the popup below the anchor's left edge. A negative width shifts it
        // fully to the left of the anchor, and the y offset centres it vertically on the anchor.
        // For example, content 60 and anchor 40 give -50, so the popup spans -10 to 50 around the
        // anchor's centre at 20.
        val xOff = -contentWidth
        val yOff = -(contentHeight + anchor.height) / 2

        // Any failure while showing is logged and reported as false, and no hide task is
        // scheduled.
        return try {
            popup.showAsDropDown(anchor, xOff, yOff)
            handler.removeCallbacks(hideRunnable)
            handler.postDelayed(hideRunnable, 3000L)
            true
        } catch (t: Throwable) {
            LoggerDebug.e("NewGuideTutorialTipPopup", "tutorial tip show fail: ${t.message}")
            false
        }
    }

    fun dismiss() {
        handler.removeCallbacks(hideRunnable)
        if (popup.isShowing) popup.dismiss()
    }

    fun isShowing(): Boolean = popup.isShowing
}
