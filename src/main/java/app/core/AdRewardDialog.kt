/*
 * Shows either of two reward dialogs built on the same layout, and holds at most one open dialog.
 * Each show method first dismisses the current dialog, builds a new one, then sets its button text
 * and an HTML reward text. Button clicks slide and fade the window out, dismiss it, and only then
 * run the follow-up action. The event logs use the page, ad type and position kept in fields.
 */
package app.core

import android.app.Activity
import android.text.Html
import android.widget.TextView
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.user.R

class AdRewardDialog {
  interface HomeClickListener {
    fun onHome()
  }

  interface RewardDialogListener {
    fun onClaim()
    fun onClose()
  }

  /**
   * The only dialog owned; every dismiss sets it to null.
   */
  private var dialog: CommonDialog? = null
  private var homeCallback: HomeClickListener? = null
  private var fromPage: String = ""
  private var adType: String = ""
  private var adPosition: Int = 0
  private var rewardListener: RewardDialogListener? = null
  /**
   * Runs after the watch-ad close animation; showWatchAdDialog resets it, so it must be set after
   * showing.
   */
  private var onDismissed: (() -> Unit)? = null

  fun setOnDismissed(callback: (() -> Unit)?) {
    onDismissed = callback
  }

  /**
   * Only a showing dialog is dismissed, and failures are swallowed, but the reference is always
   * dropped.
   */
  fun dismissDialog() {
    if (dialog?.isShowing == true) {
      try {
        dialog?.dismiss()
      } catch (e: Throwable) {
        // Failures while dismissing are ignored
      }
    }
    dialog = null
  }

  /**
   * Without a window or decor view the dismiss is immediate. then always runs, at once when no
   * dialog is showing.
   */
  fun animateDismiss(then: () -> Unit) {
    val current = dialog
    if (current != null && current.isShowing) {
      val window = current.window
      val decorView = window?.decorView

      if (window != null && decorView != null) {
        // Clears the window's animation style so only the view animation below plays.
        window.setWindowAnimations(0)
        // Moves the decor view down by its own height while fading to zero over 220 ms, and
        // dismisses in the end action.
        decorView.animate()
          .translationY(decorView.height.toFloat())
          .alpha(0f)
          .setDuration(220L)
          .withEndAction {
            dismissDialog()
            then()
          }
          .start()
      } else {
        dismissDialog()
        then()
      }
    } else {
      then()
    }
  }

  fun showWatchAdDialog(activity: Activity,
                        rewardHours: String,
                        fromPage: String,
                        callback: HomeClickListener?,
                        goldEarn: Long,
                        adtype: String,
                        adPosition: Int) {
    adType = adtype
    this.adPosition = adPosition
    NewGuideLogEventHelper.watchAdCompleteDialogShow(fromPage, adtype, adPosition)
    homeCallback = callback
    this.fromPage = fromPage
    onDismissed = null

    dismissDialog()

    dialog = CommonDialog.CommonDialogBuilder(activity)
      .setLayout(R.layout.user_dialog_watch_ad_complete)
      .setFullWidth()
      .setCancelable(true)
      .setCenter()
      .setBackgroundRes(R.drawable.user_bg_watch_ad_dialog)
      .setClickListener(R.id.watch_ad_complete_close_iv) {
        // Reads fields, not parameters, so the values logged come from the latest show call.
        NewGuideLogEventHelper.watchAdCompleteDialogCloseClick(this@AdRewardDialog.fromPage, adType, this@AdRewardDialog.adPosition)
        animateDismiss {
          onDismissed?.invoke()
        }
      }
      .setClickListener(R.id.watch_ad_complete_enter_tv) {
        NewGuideLogEventHelper.watchAdCompleteDialogHomeClick(this@AdRewardDialog.fromPage, adType, this@AdRewardDialog.adPosition)
        animateDismiss {
          callback?.onHome()
        }
      }
      .build()

    val enterTv = dialog?.findView<TextView>(R.id.watch_ad_complete_enter_tv)
    enterTv?.text = activity.getString(R.string.basecomp_watch_ad_complete_back_home)

    // Example: goldEarn 50 uses the gems text with rewardHours and "50"; 0 or less uses the plain
    // text with rewardHours only.
    val reward = if (goldEarn > 0) {
      activity.getString(R.string.basecomp_watch_ad_complete_get_with_gems, rewardHours, goldEarn.toString())
    } else {
      activity.getString(R.string.basecomp_watch_ad_complete_get, rewardHours)
    }

    val spanned = Html.fromHtml(reward, Html.FROM_HTML_MODE_LEGACY)
    val tv = dialog?.findView<TextView>(R.id.watch_ad_complete_reward_tv)
    tv?.text = spanned
  }

  /**
   * Does not reset onDismissed, and neither of its buttons invokes it.
   */
  fun showClaimDialog(activity: Activity,
                      goldEarn: Long,
                      fromPage: String,
                      isShowWatchMore: Boolean,
                      rewardDialogListener: RewardDialogListener?) {
    NewGuideLogEventHelper.claimSuccessDialogShow(fromPage)
    rewardListener = rewardDialogListener
    this.fromPage = fromPage

    dismissDialog()

    dialog = CommonDialog.CommonDialogBuilder(activity)
      .setLayout(R.layout.user_dialog_watch_ad_complete)
      .setFullWidth()
      .setCancelable(true)
      .setCenter()
      .setBackgroundRes(R.drawable.user_bg_watch_ad_dialog)
      .setClickListener(R.id.watch_ad_complete_close_iv) {
        animateDismiss {
          rewardDialogListener?.onClose()
        }
      }
      .setClickListener(R.id.watch_ad_complete_enter_tv) {
        animateDismiss {
          // The main button claims only when isShowWatchMore is set, and otherwise acts like
          // close.
          if (isShowWatchMore) {
            rewardDialogListener?.onClaim()
          } else {
            rewardDialogListener?.onClose()
          }
        }
      }
      .build()

    val enterTv = dialog?.findView<TextView>(R.id.watch_ad_complete_enter_tv)
    enterTv?.text = activity.getString(if (isShowWatchMore) R.string.basecomp_claim_more else R.string.basecomp_watch_ad_complete_enter)
    // The amount is the gold value plus "-min", e.g. 30 gives "30-min".
    val reward = activity.getString(R.string.basecomp_watch_ad_complete_get, "$goldEarn-min")
    val spanned = Html.fromHtml(reward, Html.FROM_HTML_MODE_LEGACY)
    val tv = dialog?.findView<TextView>(R.id.watch_ad_complete_reward_tv)
    tv?.text = spanned
  }
}
