/*
 * Shows a bottom-sheet list of ad groups for the user to pick from, and logs when it is shown,
 * closed, chosen from, and how long it stayed open. show() closes any earlier dialog, resets the
 * timing state, builds the popup, then fills the list or hides it when there is nothing to list.
 * The close button and a list choice both go through dismissWithAnimation. It logs the stay once,
 * slides the window away, then dismisses and runs the caller's callback.
 */
package app.core

import android.app.Activity
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.mallapi.bean.NewGuideIntegrateBean
import com.brivitor.user.R

class WatchAdDialog {
    interface AdSelectListener {
        fun onAdSelected(bean: NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean)
    }

    /**
     * Non-null only while a dialog from show() exists; dismissDialog nulls it, so later
     * dismissWithAnimation calls just run their callback.
     */
    private var dialog: PopupDialog? = null
    private var onDismiss: (() -> Unit)? = null
    private var startTime: Long = 0L
    /**
     * Reset by each show() so the stay event fires at most once per display, even if close and
     * choose both trigger a dismiss.
     */
    private var stayLogged: Boolean = false

    /**
     * Kept in fields because the click handlers read them later through this, rather than
     * capturing the show() arguments.
     */
    private var fromPage: String = ""
    private var adType: String = ""

    fun setOnDismiss(callback: (() -> Unit)?) {
        this.onDismiss = callback
    }

    fun show(activity: Activity, adGroupList: List<NewGuideIntegrateBean.ResultInfoBean.AdGroupVoBean>?, fromPage: String, adType: String, listener: AdSelectListener?) {
        // Closing the previous dialog first keeps a single instance; this path does not log a stay
        // for the old one.
        dismissDialog()
        NewGuideLogEventHelper.watchAdDialogShow(fromPage, adType)
        startTime = SystemClock.elapsedRealtime()
        this.fromPage = fromPage
        this.adType = adType
        stayLogged = false

        dialog = PopupDialog.AppDialogBuilder(activity)
            .setLayout(R.layout.user_dialog_watch_ad)
            .setFullWidth()
            .setCancelable(true)
            .setGravityBottom()
            .setBackground(R.drawable.user_bg_watch_ad_dialog)
            .setText(R.id.watch_ad_title_tv, activity.getString(R.string.basecomp_watch_ad_title))
            .setText(R.id.watch_ad_subtitle_tv, activity.getString(R.string.basecomp_watch_ad_subtitle))
            .setOnClickListener(R.id.watch_ad_close_iv) {
                NewGuideLogEventHelper.watchAdDialogClose(this.fromPage, this.adType)
                dismissWithAnimation {
                    onDismiss?.invoke()
                }
            }
            .show() ?: return

        // The layout must contain a RecyclerView with this id, or the cast throws.
        val rv = (dialog as PopupDialog).getView(R.id.watch_ad_rv) as RecyclerView
        // Both a null list and an empty list hide the list view.
        if (adGroupList.isNullOrEmpty()) {
            rv.visibility = View.GONE
        } else {
            rv.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            rv.adapter = WatchAdAdapter(activity, adGroupList) { bean ->
                NewGuideLogEventHelper.watchAdDialogAdChoose(this.fromPage, bean.watchNum, bean.posKey, bean.adConfigId, this.adType)
                dismissWithAnimation {
                    listener?.onAdSelected(bean)
                }
            }
        }
    }

    // Logs the stay duration once, then slides the dialog out before running the callback.
    fun dismissWithAnimation(afterDismiss: () -> Unit) {
        if (!stayLogged) {
            stayLogged = true
            // A startTime of 0 gives a duration of 0. For example, shown at 10000 ms elapsed and
            // closed at 13500 ms gives 3500.
            val durationMs = if (startTime > 0) SystemClock.elapsedRealtime() - startTime else 0L
            NewGuideLogEventHelper.watchAdDialogStay(fromPage, durationMs, adType)
        }
        val currentDialog = dialog
        if (currentDialog == null || !currentDialog.isShowing) {
            afterDismiss()
            return
        }

        val window = currentDialog.window
        val decorView = window?.decorView
        // Without a window there is nothing to animate, so the dialog is dismissed at once.
        if (window == null || decorView == null) {
            dismissDialog()
            afterDismiss()
            return
        }

        // Clears the window's own exit animation so it does not play on top of the manual slide.
        window.setWindowAnimations(0)
        // Moves the view down by its own height while fading it out over 220 ms; the callback runs
        // only after the animation ends.
        decorView.animate()
            .translationY(decorView.height.toFloat())
            .alpha(0f)
            .setDuration(220L)
            .withEndAction {
                if (dialog === currentDialog) dismissDialog()
                afterDismiss()
            }
            .start()
    }

    fun dismissDialog() {
        if (dialog?.isShowing == true) {
            // Any exception from dismiss is swallowed, and the reference is still cleared below.
            try {
                dialog?.dismiss()
            } catch (e: Throwable) {
            }
        }
        dialog = null
    }
}
