/*
 * Shows an expiry countdown with a renew button over a pad tile when the pad is close to expiring.
 * bind sizes the views for the display mode, fills in the remaining-time text and decides
 * visibility. It also reports an analytics event each time it leaves the overlay shown. Clicks go
 * out through two nullable listeners that the host assigns; the close button also hides the view
 * itself.
 */
package com.brivitor.device.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivitor.device.widget.status.PadStatus
import app.core.PadTimeFormatter2
import app.core.UserSession
import app.core.setGone
import app.core.setVisible
import com.brivitor.aop.buired.BidDataBuiredManager
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.R

/**
 * 到期续费浮层。
 */
class PadRenewOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val closeButton: ImageView
    private val hourglassView: ImageView
    private val timeText: TextView
    private val renewButton: TextView

    /**
     * Both listeners are optional; with none assigned, a click does nothing beyond the close
     * button hiding the view.
     */
    var onRenewClickListener: (() -> Unit)? = null
    var onCloseListener: (() -> Unit)? = null

    init {
        View.inflate(context, R.layout.device_renew_overlay, this)
        closeButton = findViewById(R.id.overlay_close)!!
        hourglassView = findViewById(R.id.overlay_hourglass)!!
        timeText = findViewById(R.id.overlay_time)!!
        renewButton = findViewById(R.id.overlay_renew)!!

        // Hiding here is local only; the next bind can show the overlay again if the pad is still
        // eligible.
        closeButton.setOnClickListener {
            visibility = View.GONE
            onCloseListener?.invoke()
        }
        renewButton.setOnClickListener {
            onRenewClickListener?.invoke()
        }
        visibility = View.GONE
    }

    fun bind(
        displayMode: PadDisplayModeEntity,
        pad: PadEntity,
        padStatus: PadStatus?,
    ) {
        // A null vertical flag is treated as horizontal.
        applySizes(displayMode.mode, displayMode.vertical == true)
        timeText.text = PadTimeFormatter2.formatRemainingTime(context, pad, padStatus).orEmpty()
        // Shown only when the pad is expiring soon, is not already EXPIRED, and the session's user
        // flag is off; the time text is set even when the overlay stays hidden.
        val eligible = PadTimeFormatter2.isExpiringSoon(pad, padStatus) &&
                padStatus != PadStatus.EXPIRED &&
                !UserSession.getInstance().userFlag
        visibility = if (eligible) View.VISIBLE else View.GONE
        // The show event fires on every bind that leaves the overlay visible, so repeated binds
        // report it repeatedly.
        if (eligible) {
            BidDataBuiredManager.buired(
                "cloud_phone",
                "renew_show",
                PadTimeFormatter2.getTwelveHourTag(pad),
                "PhoneList",
            )
        }
    }

    /**
     * SizePrefs is positional: image, close, text, renew text, renew height, renew top margin.
     * Horizontal mode 3 gives no hourglass, an 8dp close button, 9sp texts, a 24dp button and a
     * 5dp gap.
     */
    fun applySizes(mode: Int, vertical: Boolean) {
        val prefs = if (vertical) {
            when (mode) {
                2 ->
                    SizePrefs(32, 14, 10, 10, 24, 20)
                3 ->
                    SizePrefs(32, 8, 10, 10, 24, 20)
                else ->
                    SizePrefs(48, 14, 12, 12, 32, 12)
            }
        } else {
            when (mode) {
                2 ->
                    SizePrefs(0, 12, 10, 10, 24, 12)
                3 ->
                    SizePrefs(0, 8, 9, 9, 24, 5)
                else ->
                    SizePrefs(32, 14, 10, 10, 24, 20)
            }
        }

        setViewSize(hourglassView, prefs.imageDp)
        setViewSize(closeButton, prefs.closeDp)
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.textSp.toFloat())
        renewButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.renewTextSp.toFloat())
        // The renew button, like the views passed to setViewSize, must sit in a ConstraintLayout
        // or this cast fails.
        val lp = renewButton.layoutParams as ConstraintLayout.LayoutParams
        lp.height = dpToPx(prefs.renewHeightDp)
        lp.topMargin = dpToPx(prefs.renewMarginTopDp)
        renewButton.layoutParams = lp
        renewButton.requestLayout()
    }

    fun setViewSize(view: View, sizeDp: Int) {
        // A size of 0 hides the view and also sets its params to 0 by 0, so showing it again later
        // needs a nonzero size.
        if (sizeDp == 0) {
            view.setGone()
        } else {
            view.setVisible()
        }
        val px = dpToPx(sizeDp)
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        lp.width = px
        lp.height = px
        view.layoutParams = lp
        view.requestLayout()
    }

    fun dpToPx(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics,
    ).toInt()

    data class SizePrefs(
        val imageDp: Int,
        val closeDp: Int,
        val textSp: Int,
        val renewTextSp: Int,
        val renewHeightDp: Int,
        val renewMarginTopDp: Int,
    )
}
