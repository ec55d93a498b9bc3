/*
 * Shows one reward dialog giving free time in minutes, with close and got-it buttons that both
 * dismiss it; got-it also notifies a listener.
 */
package app.core

import android.app.Activity
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.brivitor.cloudgame.R

class LoginRewardDialog {

    private var dialog: PopupDialog? = null

    fun show(activity: Activity, freeTimeInSeconds: Int?, entryName: String?, listener: BoughtClickListener?) {
        // Any dialog already showing is closed first, so at most one is open.
        dismiss()
        val safe = freeTimeInSeconds ?: 0
        // Null time counts as 0 and the division truncates, so 150 seconds shows 2.
        val freeTimeMinutes = safe / 60
        dialog = PopupDialog.AppDialogBuilder(activity)
            .setLayout(R.layout.cloudgame_dialog_login_reward_free_time)
            .setText(R.id.tvFreeTime, freeTimeMinutes.toString())
            .setCancelable(true)
            .setFullWidth()
            .setOnClickListener(R.id.btnGotIt) { view -> onGotItClick(listener, view) }
            .setOnClickListener(R.id.ivClose, ::onCloseClick)
            .build()

        val contentView = dialog?.getView(R.id.layout_cloud_game_get_free_time)
        if (contentView != null) {
            val radiusPx = DensityUtils.dpToPx(activity, 24f).toFloat()
            contentView.clipToOutline = true
            contentView.outlineProvider = RoundedOutlineProvider(radiusPx)
        }
    }

    fun dismiss() {
        // The reference is cleared only when the dialog was showing.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onGotItClick(clickListener: BoughtClickListener?, view: View) {
        // The dialog closes before the listener runs.
        dismiss()
        clickListener?.onGotIt()
    }

    interface BoughtClickListener {
        fun onGotIt()
    }

    private class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The top edge sits radius pixels above the view, so the top corners fall outside it
            // and only the bottom corners show rounded.
            outline.setRoundRect(0, (-radius).toInt(), view.width, view.height, radius)
        }
    }
}
