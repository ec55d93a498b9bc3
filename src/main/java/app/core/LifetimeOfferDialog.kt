/*
 * Shows one lifetime-offer dialog at a time and removes it with a slide-and-fade before running
 * the caller's callback. show logs the exposure, stores fromPage and timestamp, and dismisses any
 * earlier dialog and timer. It then builds a CommonDialog and fills its text, image, countdown and
 * visibility from LifetimeOfferData. The close, primary and secondary clicks all go through
 * dismissWithAnimation, so each callback runs only after the dialog and countdown are gone. dialog
 * and countDownTimer are shared state, and dismiss is the only place that clears both.
 */
package app.core

import android.app.Activity
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brivitor.aop.helper.NewGuideLogEventHelper
import com.brivitor.user.R

/**
 * Lifetime offer dialog built on CommonDialog with the user_dialog_lifetime_offer layout.
 */
class LifetimeOfferDialog {

    /**
     * remainingTime is in seconds and countdownEndTimeMillis is an absolute time in milliseconds.
     * When the end time is positive, bindCountdown uses it first.
     */
    data class LifetimeOfferData(
        val imageUrl: String?,
        val packageSummary: String?,
        val packageNameMain: String?,
        val packageNameSub: String?,
        val priceMain: String?,
        val priceUnit: String?,
        val remainingTime: Long,
        val countdownEndTimeMillis: Long,
        val cancelHint: String?,
        val primaryButtonText: String?,
        val secondaryButtonText: String?,
        val checkoutDisclaimer: String?,
    )

    private var dialog: CommonDialog? = null
    private var countDownTimer: CountDownTimer? = null
    private var timestamp: Long = 0L
    /**
     * Kept as a field because the click lambdas log it after show returns, always with the
     * fromPage of the most recent show.
     */
    private var fromPage: String = ""

    fun show(
        activity: Activity,
        data: LifetimeOfferData,
        fromPage: String,
        timestamp: Long,
        onClaimOffer: () -> Unit,
        onClaimTrial: () -> Unit,
        onClose: (() -> Unit)?,
    ) {
        NewGuideLogEventHelper.pulloutFloatingShow(fromPage)
        this.fromPage = fromPage
        this.timestamp = timestamp
        // Tearing down first means a second show never leaves the earlier dialog or its countdown
        // running.
        dismiss()
        dialog = CommonDialog.CommonDialogBuilder(activity)
            .layout(R.layout.user_dialog_lifetime_offer)
            .fullWidth()
            .cancelable(true)
            .gravityCenter()
            .background(R.drawable.user_bg_watch_ad_dialog)
            .text(R.id.lifetime_offer_cancel_hint_tv, data.cancelHint.orEmpty())
            .text(R.id.lifetime_offer_secondary_btn, data.secondaryButtonText.orEmpty())
            .onClick(R.id.lifetime_offer_close_iv) {
                closeClick(onClose)
            }
                  .onClick(R.id.lifetime_offer_primary_btn) { dismissWithAnimation { onClaimOffer() } }
            .onClick(R.id.lifetime_offer_secondary_btn) {
                NewGuideLogEventHelper.pulloutFloatingFreeGetClick(this@LifetimeOfferDialog.fromPage)
                dismissWithAnimation { onClaimTrial() }
            }
            .build()
            ?.also { created ->
                bindText(created, data)
                bindImage(created, data)
                bindCountdown(created, data)
                bindVisibility(created, data)
            }
    }

    private fun closeClick(onClose: (() -> Unit)?) {
        NewGuideLogEventHelper.pulloutFloatingCloseClick(fromPage)
        dismissWithAnimation {
            onClose?.invoke()
        }
    }

    private fun bindCountdown(dialog: CommonDialog, data: LifetimeOfferData) {
        // If the layout lacks this view, no timer is created at all.
        val timeView = dialog.getView(R.id.lifetime_offer_countdown_tv) as TextView? ?: return
        val currentTime = System.currentTimeMillis()
        // For example, with countdownEndTimeMillis 0 and remainingTime 90, the end is now + 90000
        // ms. If both are non-positive the end is 0, so the view is hidden.
        val endTime = when {
            data.countdownEndTimeMillis > 0L -> data.countdownEndTimeMillis
            data.remainingTime > 0L -> currentTime + data.remainingTime * 1000L
            else -> 0L
        }
        if (endTime <= currentTime) {
            timeView.visibility = View.GONE
            return
        }
        timeView.visibility = View.VISIBLE
        val remain = endTime - currentTime
        countDownTimer = object : CountDownTimer(remain, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The division truncates, e.g. 89600 ms becomes 89 s and shows "00:01:29".
                timeView.text = formatTime(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                // dismiss cancels the timer, so this cannot fire after teardown.
                timeView.visibility = View.GONE
            }
        }.start()
        // Set synchronously so the view shows a value at once instead of waiting for the timer's
        // first callback.
        timeView.text = formatTime(remain / 1000)
    }

    private fun bindImage(dialog: CommonDialog, data: LifetimeOfferData) {
        val imageView = dialog.getView(R.id.lifetime_offer_image_iv) as ImageView? ?: return
        if (data.imageUrl.isNullOrEmpty()) {
            imageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.VISIBLE
            ImageLoader.load(imageView, data.imageUrl)
        }
    }

    /**
     * The package name uses 24 for the main part and 16 for the suffix. The price uses 17 and 16,
     * and both lines are bold.
     */
    private fun bindText(dialog: CommonDialog, data: LifetimeOfferData) {
        (dialog.getView(R.id.lifetime_offer_package_name_tv) as TextView?)?.text =
            buildStyledText(
                primary = data.packageNameMain,
                secondary = data.packageNameSub,
                primaryTextSize = 24,
                secondaryTextSize = 16,
                bold = true
            )
        (dialog.getView(R.id.lifetime_offer_price_tv) as TextView?)?.text =
            buildStyledText(
                primary = data.priceMain,
                secondary = data.priceUnit,
                primaryTextSize = 17,
                secondaryTextSize = 16,
                bold = true
            )
    }

    private fun bindVisibility(dialog: CommonDialog, data: LifetimeOfferData) {
        // The card is shown if any of these five texts exists, and each row below is hidden
        // separately when its own texts are empty.
        val hasOfferTexts = !data.packageNameMain.isNullOrEmpty() ||
                !data.packageNameSub.isNullOrEmpty() ||
                !data.priceMain.isNullOrEmpty() ||
                !data.priceUnit.isNullOrEmpty() ||
                !data.cancelHint.isNullOrEmpty()
        dialog.getView<View>(R.id.lifetime_offer_package_card_fl)?.visibility =
            if (hasOfferTexts) View.VISIBLE else View.GONE
        (dialog.getView(R.id.lifetime_offer_package_name_tv) as TextView?)?.visibility =
            if (data.packageNameMain.isNullOrEmpty() && data.packageNameSub.isNullOrEmpty()) View.GONE else View.VISIBLE
        (dialog.getView(R.id.lifetime_offer_price_tv) as TextView?)?.visibility =
            if (data.priceMain.isNullOrEmpty() && data.priceUnit.isNullOrEmpty()) View.GONE else View.VISIBLE
        (dialog.getView(R.id.lifetime_offer_cancel_hint_tv) as TextView?)?.visibility =
            if (data.cancelHint.isNullOrEmpty()) View.GONE else View.VISIBLE
        (dialog.getView(R.id.lifetime_offer_secondary_btn) as TextView?)?.visibility =
            if (data.secondaryButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Sizes are in dip, because the span's second argument is true. Each part gets spans over its
     * own [start, end) range with exclusive flags, so text appended after it does not take on its
     * style. If both parts are null or empty, the result is an empty builder.
     */
    private fun buildStyledText(
        primary: String?,
        secondary: String?,
        primaryTextSize: Int,
        secondaryTextSize: Int,
        bold: Boolean,
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        if (!primary.isNullOrEmpty()) {
            var start = builder.length
            builder.append(primary)
            builder.setSpan(
                AbsoluteSizeSpan(primaryTextSize, true),
                start,
                builder.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (bold) {
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    builder.length,
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        if (!secondary.isNullOrEmpty()) {
            var start = builder.length
            builder.append(secondary)
            builder.setSpan(
                AbsoluteSizeSpan(secondaryTextSize, true),
                start,
                builder.length,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (bold) {
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    builder.length,
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return builder
    }

    /**
     * Can run repeatedly. Without a dialog it only clears the fields, and any exception from
     * dismissing the window is swallowed.
     */
    fun dismiss() {
        countDownTimer?.cancel()
        countDownTimer = null
        if (dialog?.isShowing == true) {
            try {
                dialog?.dismiss()
            } catch (_: Throwable) {
            }
        }
        dialog = null
    }

    /**
     * With no visible dialog the callback runs at once, and with no window the dialog is dismissed
     * without animation. Otherwise the system window animation is turned off so it does not play
     * over the custom one. The decor view then slides down by its own height while fading out over
     * 220 ms, and only then are dismiss and the callback run.
     */
    private fun dismissWithAnimation(onEnd: () -> Unit) {
        val current = dialog
        if (current == null || !current.isShowing) {
            onEnd.invoke()
            return
        }
        val window = current.window
        val root = window?.decorView
        if (window == null || root == null) {
            dismiss()
            onEnd.invoke()
            return
        }
        window.setWindowAnimations(0)
        root.animate()
            .translationY(root.height.toFloat())
            .alpha(0f)
            .setDuration(220L)
            .withEndAction {
                dismiss()
                onEnd.invoke()
            }
            .start()
    }

    /**
     * Takes seconds, e.g. 3725 gives 1 h, 2 min, 5 s, shown as "01:02:05". Hours are not capped,
     * so 360000 s shows as "100:00:00".
     */
    private fun formatTime(timeStamp: Long): String {
        val hour = timeStamp / 3600
        val minute = (timeStamp % 3600) / 60
        val second = timeStamp % 60
        return String.format("%02d:%02d:%02d", hour, minute, second)
    }

    val isShowing: Boolean get() = dialog?.isShowing == true

    companion object
}
