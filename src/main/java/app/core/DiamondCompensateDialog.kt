/*
 * Shows a non-cancelable compensation dialog with the gem amount in its title and subtitle, logs
 * show, close and redeem events with the stored cause, and routes its two buttons. show stores the
 * callback and cause, dismisses any previous dialog, builds a new CommonDialog and turns off child
 * clipping on its window views. Both buttons go through dismissAnimated, which fades the decor
 * view before dismissing. Afterwards, close navigates to the main page and redeem invokes
 * RedeemCallback.
 */
package app.core

import android.app.Activity
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.basecomp.bean.PageUtmArgBean
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.user.R

class DiamondCompensateDialog {

    private var dialog: CommonDialog? = null

    private var redeemCallback: RedeemCallback? = null
    private var utmArg: PageUtmArgBean? = null
    /**
     * Kept so the click handlers log the same cause that show logged.
     */
    private var cause: String = ""

    fun show(
        activity: Activity,
        rewardGems: String,
        utmArg: PageUtmArgBean?,
        cause: String,
        redeemCallback: RedeemCallback?
    ) {
        NewGuideLogEventHelper.diamondCompensateDialogShow(cause)
        this.redeemCallback = redeemCallback
        this.utmArg = utmArg
        this.cause = cause

        // Dismisses this instance's earlier dialog first, so repeated show calls never leave two
        // on screen.
        dismissDialog()

        val dialog = CommonDialog.CommonDialogBuilder(activity)
            .setContentView(R.layout.user_dialog_diamond_compensate)
            .applyDefaultStyle()
            .setWidth(activity.resources.getDimensionPixelSize(R.dimen.dp_296))
            .setCancelable(false)
            .setOnClickListener(R.id.diamond_compensate_close_iv) { dialogView ->
                onCloseClick(activity, utmArg, dialogView)
            }
            .setOnClickListener(R.id.diamond_compensate_redeem_tv) { dialogView ->
                onRedeemClick(redeemCallback, dialogView)
            }
            .show()

        this.dialog = dialog
        // A null dialog means nothing was shown. The fields are still updated and dismissAnimated
        // will then run its callback immediately.
        if (dialog == null) return

        // Clipping is turned off on the decor and content views so children may draw outside their
        // parents' bounds.
        dialog.window?.decorView?.let { decorView ->
            if (decorView is ViewGroup) {
                decorView.clipChildren = false
            }
        }
        val contentView = dialog.window?.findViewById<View>(android.R.id.content)
        (contentView as? ViewGroup)?.clipChildren = false

        // The gem amount is substituted into the resource before HTML parsing, e.g. "50" lands
        // inside the formatted title; the subtitle stays plain text.
        val title = Html.fromHtml(
            activity.getString(R.string.basecomp_diamond_compensate_title, rewardGems),
            Html.FROM_HTML_MODE_LEGACY
        )

        (dialog.getView(R.id.diamond_compensate_title_tv) as TextView).text = title
        (dialog.getView(R.id.diamond_compensate_sub_tv) as TextView).text =
            activity.getString(R.string.basecomp_diamond_compensate_sub, rewardGems)
    }

    private fun onCloseClick(activity: Activity, bean: PageUtmArgBean?, view: View) {
        NewGuideLogEventHelper.diamondCompensateDialogClose(cause)
        dismissAnimated {
            navigateToPage(activity, bean)
        }
    }

    private fun onRedeemClick(redeemCallback: RedeemCallback?, view: View) {
        NewGuideLogEventHelper.diamondCompensateDialogJumpRedeem(cause)
        dismissAnimated {
            invokeRedeem(redeemCallback)
        }
    }

    /**
     * Dismisses only a showing dialog, ignores any throwable from dismiss, and always clears the
     * reference.
     */
    fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            try {
                dialog?.dismiss()
            } catch (_: Throwable) {
                // ignore
            }
        }
        dialog = null
    }

    /**
     * The callback runs exactly once on every path. It runs at once with no dialog or a hidden
     * one, at once after a plain dismiss when there is no window, and otherwise at the end of the
     * 200 ms fade.
     */
    fun dismissAnimated(onDismissed: () -> Unit) {
        val dialog = dialog ?: run {
            onDismissed()
            return
        }

        if (!dialog.isShowing) {
            onDismissed()
            return
        }

        val window = dialog.window
        val decor = window?.decorView
        if (window == null || decor == null) {
            dismissDialog()
            onDismissed()
            return
        }

        // Turns off the window's own animations so they don't play over the alpha fade.
        window.setWindowAnimations(0)
        decor.animate()
            .alpha(0f)
            .setDuration(200L)
            .withEndAction {
                dismissDialog()
                onDismissed()
            }
            .start()
    }

    private fun navigateToPage(activity: Activity, bean: PageUtmArgBean?) {
        UserGuideNavigator.navigateToMain(activity, bean)
    }

    private fun invokeRedeem(redeemCallback: RedeemCallback?) {
        redeemCallback?.onRedeem()
    }

    interface RedeemCallback {
        fun onRedeem()
    }
}
