/*
 * Shows one of four things over a pad's tile: a disconnect summary, a kill notice, both stacked,
 * or nothing. bind stores the pad, display mode, status and renew flag, then calls applyState.
 * applyState picks the case through RobloxKillStateManager and hides the whole view when nothing
 * applies. When something shows, it sets sizes from the display mode and line limits from the
 * layout bucket, then fills the chosen panels with counts and styled text. Both close buttons call
 * a shared manager or reporter and then rerun applyState, so visibility is always recomputed from
 * the stored fields rather than toggled directly.
 */
package com.brivitor.device.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.GridLayoutType
import app.core.KillReconnectState
import com.brivitor.device.widget.status.PadStatus
import app.core.RobloxKillStateManager
import app.core.RobloxViewReporter
import app.core.setGone
import com.android.basecomp.extension.intOrDefault
import com.android.basecomp.extension.stringOrDefault
import com.brivitor.aop.helper.RobloxReconnectLogHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.databaseapi.pad.entity.RobloxDisconnectDetail
import com.brivitor.databaseapi.pad.entity.RobloxMultiOpenKillDeviceDetail
import com.brivitor.device.R

/**
 * 多开 Roblox：断连 / 被踢提示。
 * 断连：成功/失败/重连中三个小组。
 */
class PadReconnectOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Two sibling panels that applyState toggles independently, so both can be visible at once.
     */
    private val reconnectContent: LinearLayout
    private val killContent: LinearLayout

    /**
     * Each group holds a count and a label; bindReconnectDetail hides a group when its count is
     * zero or the mode's slot limit is already used.
     */
    private val reconnectSuccessGroup: LinearLayout
    private val reconnectFailedGroup: LinearLayout
    private val reconnectingGroup: LinearLayout
    private val successCountView: TextView
    private val failedCountView: TextView
    private val reconnectingCountView: TextView
    private val subtitleView: TextView

    private val killTitleView: TextView
    private val killSubtitleView: TextView

    private val reconnectCloseButton: ImageView
    private val killCloseButton: ImageView

    /**
     * Inputs from the last bind; the click listeners and onAttachedToWindow reuse them, so they
     * must stay current between binds.
     */
    private var pad: PadEntity? = null
    private var displayMode: PadDisplayModeEntity? = null
    private var padStatus: PadStatus? = null
    private var renewShowing = false

    init {
        View.inflate(context, R.layout.device_reconnect_overlay, this)
        reconnectContent = findViewById(R.id.layout_reconnect_content)!!
        killContent = findViewById(R.id.layout_kill_content)!!
        reconnectSuccessGroup = findViewById(R.id.reconnect_group_success)!!
        reconnectFailedGroup = findViewById(R.id.reconnect_group_failed)!!
        reconnectingGroup = findViewById(R.id.reconnect_group_reconnecting)!!
        successCountView = findViewById(R.id.reconnect_count_success)!!
        failedCountView = findViewById(R.id.reconnect_count_failed)!!
        reconnectingCountView = findViewById(R.id.reconnect_count_reconnecting)!!
        subtitleView = findViewById(R.id.reconnect_subtitle)!!
        killTitleView = findViewById(R.id.kill_title)!!
        killSubtitleView = findViewById(R.id.kill_subtitle)!!
        reconnectCloseButton = findViewById(R.id.reconnect_close)!!
        killCloseButton = findViewById(R.id.kill_close)!!

        // Running applyState after the report recomputes visibility from the stored fields instead
        // of hiding the panel directly.
        reconnectCloseButton.setOnClickListener {
            RobloxViewReporter.reportRobloxView(pad)
            applyState()
        }
        killCloseButton.setOnClickListener {
            RobloxKillStateManager.clearKillDetail(pad)
            applyState()
        }
        // The view starts hidden until bind supplies a pad and a display mode.
        visibility = View.GONE
    }

    fun bind(
        pad: PadEntity?,
        displayMode: PadDisplayModeEntity,
        padStatus: PadStatus?,
        renewShowing: Boolean,
    ) {
        this.pad = pad
        this.displayMode = displayMode
        this.padStatus = padStatus
        this.renewShowing = renewShowing
        applyState()
    }

    /**
     * Recomputes the whole overlay from the stored fields. It can be called repeatedly because
     * every visible pass sets the visibility of each panel it governs.
     */
    fun applyState() {
        val targetPad = pad
        val mode = displayMode
        // Without a pad or display mode nothing can be decided, so the view is hidden; this is
        // also the state before the first bind.
        if (targetPad == null || mode == null) {
            setGone()
            return
        }
        val padStatus1 = padStatus
        // Disconnect and kill notices count only while the status is one of these two values; any
        // other status, or null, forces both flags false.
        val statusShowing = padStatus1 == PadStatus.NORMAL ||
                padStatus1 == PadStatus.SCREENTING_SHOT
        val disconnectDetail = targetPad.robloxDetail
        val killDetail = targetPad.robloxKillDetail
        // A detail that exists with a zero count is treated like no detail; for example,
        // killedCount 0 leaves hasKill false.
        val hasDisconnect = disconnectDetail != null &&
                disconnectDetail.disconnectCount > 0 &&
                statusShowing
        val hasKill = killDetail != null &&
                killDetail.killedCount > 0 &&
                statusShowing
        val manager = RobloxKillStateManager
        val layoutType = manager.resolveLayoutType(mode.mode, mode.vertical)
        val singleVertical = layoutType == GridLayoutType.SINGLE_VERTICAL
        // The state combines the renew flag, both notice flags and whether the bucket is
        // SINGLE_VERTICAL; the mapping itself is in the manager.
        val state = manager.resolveKillAction(renewShowing, hasDisconnect, hasKill, singleVertical)

        LoggerDebug.i(
            TAG,
            "applyState padCode=${targetPad.padCode} state=$state bucket=$layoutType " +
                    "mode=${mode.mode} vertical=${mode.vertical} padStatus=$padStatus1 renewShowing=$renewShowing",
        )

        if (state == KillReconnectState.NONE) {
            setGone()
            return
        }

        // Sizes and line limits are set on every visible pass because the mode or bucket can
        // change between binds.
        applyDisplayMode(mode)
        applyLayoutBucket(layoutType)

        val showReconnect = state == KillReconnectState.RECONNECT || state == KillReconnectState.BOTH
        val showKill = state == KillReconnectState.KILL || state == KillReconnectState.BOTH
        reconnectContent.visibility = if (showReconnect) View.VISIBLE else View.GONE
        killContent.visibility = if (showKill) View.VISIBLE else View.GONE
        // The 12dp gap applies only when the kill panel sits under the reconnect panel; otherwise
        // the margin is reset to 0 so an earlier BOTH state leaves no gap.
        setKillTopMargin(if (state == KillReconnectState.BOTH) 12 else 0)

        // The non-null assertions rely on resolveKillAction returning RECONNECT or BOTH only when
        // hasDisconnect was true, and KILL or BOTH only when hasKill was true, because those flags
        // already checked for null.
        if (showReconnect) {
            bindReconnectDetail(targetPad, disconnectDetail!!, mode)
        }
        if (showKill) {
            bindKillDetail(killDetail!!, mode)
        }
        visibility = View.VISIBLE
    }

    /**
     * Each branch sets every property the other branch changes, because the same views are reused
     * across buckets; the else path must restore the killSubtitleView visibility that NINE_GRID
     * hid.
     */
    fun applyLayoutBucket(bucket: GridLayoutType) {
        when (bucket) {
            GridLayoutType.NINE_GRID -> {
                subtitleView.maxLines = Int.MAX_VALUE
                subtitleView.ellipsize = null
                killTitleView.maxLines = 3
                killTitleView.ellipsize = TextUtils.TruncateAt.END
                killSubtitleView.setGone()
            }
            else -> {
                subtitleView.maxLines = 2
                subtitleView.ellipsize = TextUtils.TruncateAt.END
                killTitleView.maxLines = 2
                killTitleView.ellipsize = TextUtils.TruncateAt.END
                killSubtitleView.visibility = View.VISIBLE
                killSubtitleView.maxLines = 2
                killSubtitleView.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    /**
     * Takes one SizePrefs set for the mode and applies the padding, text sizes, subtitle top
     * margins and close-button sizes; the vertical flag is not consulted here.
     */
    fun applyDisplayMode(mode: PadDisplayModeEntity) {
        val prefs = sizePrefsForMode(mode.mode)
        val paddingH = dpToPx(prefs.padHDp)
        val paddingV = dpToPx(prefs.padVDp)
        reconnectContent.setPaddingRelative(paddingH, paddingV, paddingH, paddingV)
        killContent.setPaddingRelative(paddingH, paddingV, paddingH, paddingV)

        successCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.countSp.toFloat())
        failedCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.countSp.toFloat())
        reconnectingCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.countSp.toFloat())
        reconnectSuccessGroup.findViewById<TextView>(R.id.reconnect_label_success)!!.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            prefs.labelSp.toFloat(),
        )
        reconnectFailedGroup.findViewById<TextView>(R.id.reconnect_label_failed)!!.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            prefs.labelSp.toFloat(),
        )
        reconnectingGroup.findViewById<TextView>(R.id.reconnect_label_reconnecting)!!.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            prefs.labelSp.toFloat(),
        )
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.subtitleSp.toFloat())
        // Assumes the subtitle's parent supplies margin layout params; reassigning the params
        // makes the new margin take effect.
        val subtitleLp = subtitleView.layoutParams as ViewGroup.MarginLayoutParams
        subtitleLp.topMargin = dpToPx(prefs.subtitleMarginTopDp)
        subtitleView.layoutParams = subtitleLp
        subtitleView.requestLayout()

        killSubtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.subtitleSp.toFloat())
        val killSubtitleLp = killSubtitleView.layoutParams as ViewGroup.MarginLayoutParams
        killSubtitleLp.topMargin = dpToPx(prefs.subtitleMarginTopDp)
        killSubtitleView.layoutParams = killSubtitleLp
        killSubtitleView.requestLayout()

        setSquareSize(reconnectCloseButton, prefs.closeDp)
        setSquareSize(killCloseButton, prefs.closeDp)
    }

    /**
     * Builds the kill title from a format string, enlarging and bolding the count and setting the
     * rest at label size. For killedCount 3 in mode 2, the first "3" in the text gets 12sp bold
     * and the text around it gets 10sp. If the count string is not found, the whole title is set
     * at label size.
     */
    fun bindKillDetail(detail: RobloxMultiOpenKillDeviceDetail, mode: PadDisplayModeEntity) {
        val prefs = sizePrefsForMode(mode.mode)
        val countStr = detail.killedCount.toString()
        val text = context.getString(R.string.roblox_kill_title_format, countStr)
        val styled = SpannableString(text)
        // AbsoluteSizeSpan takes pixels here, so the sp values are converted first.
        val countPx = spToPx(prefs.countSp)
        val labelPx = spToPx(prefs.labelSp)
        // indexOf finds the first match, so if the format's fixed text contains the same digits,
        // that earlier occurrence is styled instead.
        val index = text.indexOf(countStr)
        if (index >= 0) {
            styled.setSpan(AbsoluteSizeSpan(countPx), index, index + countStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            styled.setSpan(StyleSpan(Typeface.BOLD), index, index + countStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (index > 0) {
                styled.setSpan(AbsoluteSizeSpan(labelPx), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val after = index + countStr.length
            if (after < text.length) {
                styled.setSpan(AbsoluteSizeSpan(labelPx), after, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            styled.setSpan(AbsoluteSizeSpan(labelPx), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        killTitleView.text = styled
    }

    /**
     * Shows the success, failed and reconnecting groups in that order until the mode's slot limit
     * is used up, then logs the counts. Mode 3 has one slot: with recover 0, fail 2 and
     * reconnecting 5, success hides, failed shows, and reconnecting hides because no slot is left.
     */
    fun bindReconnectDetail(
        pad: PadEntity,
        detail: RobloxDisconnectDetail,
        mode: PadDisplayModeEntity,
    ) {
        val maxGroups = reconnectSlotsForMode(mode.mode)
        var shown = 0
        if (showCountGroup(reconnectSuccessGroup, successCountView, detail.recoverCount, shown < maxGroups)) {
            shown++
        }
        if (showCountGroup(reconnectFailedGroup, failedCountView, detail.failCount, shown < maxGroups)) {
            shown++
        }
        showCountGroup(reconnectingGroup, reconnectingCountView, detail.reconnectCount, shown < maxGroups)
        // The summary is logged on every bind, however many groups ended up visible.
        RobloxReconnectLogHelper.robloxReconnectDeviceStatusSummary(
            pad.padCode.stringOrDefault(),
            detail.recoverCount.intOrDefault(),
            detail.failCount.intOrDefault(),
            detail.reconnectCount.intOrDefault(),
            detail.disconnectCount.intOrDefault(),
        )
    }

    /**
     * Returns whether the group became visible so the caller can count used slots; a zero or
     * negative count hides the group even when a slot is free.
     */
    fun showCountGroup(
        group: LinearLayout,
        countView: TextView,
        count: Int,
        allowed: Boolean,
    ): Boolean {
        if (count <= 0 || !allowed) {
            group.setGone()
            return false
        }
        group.visibility = View.VISIBLE
        countView.text = count.toString()
        return true
    }

    // 不同显示模式下最多可显示的断连分组数
    fun reconnectSlotsForMode(mode: Int): Int = when (mode) {
        2 -> 2
        3 -> 1
        else -> 3
    }

    /**
     * Reapplies sizes from the last bound mode once attached; before any bind, displayMode is null
     * and nothing happens.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        displayMode?.let { applyDisplayMode(it) }
    }

    /**
     * Modes other than 2 and 3 fall back to the last set. By position it means 12dp horizontal and
     * vertical padding, 14sp count, 12sp label, 10sp subtitle, a 16dp close button and a 6dp
     * subtitle margin.
     */
    fun sizePrefsForMode(mode: Int): SizePrefs = when (mode) {
        2 -> SizePrefs(
            padHDp = 12,
            padVDp = 8,
            countSp = 12,
            labelSp = 10,
            subtitleSp = 9,
            closeDp = 14,
            subtitleMarginTopDp = 4,
        )
        3 -> SizePrefs(
            padHDp = 6,
            padVDp = 5,
            countSp = 12,
            labelSp = 10,
            subtitleSp = 7,
            closeDp = 14,
            subtitleMarginTopDp = 2,
        )
        else -> SizePrefs(12, 12, 14, 12, 10, 16, 6)
    }

    private fun setKillTopMargin(dp: Int) {
        val lp = killContent.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = dpToPx(dp)
        killContent.layoutParams = lp
    }

    /**
     * Overwrites both dimensions of the existing params, so the view must already have layout
     * params from inflation.
     */
    fun setSquareSize(view: View, dp: Int) {
        val px = dpToPx(dp)
        val lp = view.layoutParams
        lp.width = px
        lp.height = px
        view.layoutParams = lp
        view.requestLayout()
    }

    /**
     * The result is truncated, not rounded: 14dp at density 2.625 gives 36.75, stored as 36.
     */
    fun dpToPx(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics,
    ).toInt()

    fun spToPx(sp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp.toFloat(),
        resources.displayMetrics,
    ).toInt()

    /**
     * One row of sizes per display mode; dp fields become pixels through dpToPx, and sp fields
     * feed setTextSize or spToPx.
     */
    data class SizePrefs(
        val padHDp: Int,
        val padVDp: Int,
        val countSp: Int,
        val labelSp: Int,
        val subtitleSp: Int,
        val closeDp: Int,
        val subtitleMarginTopDp: Int,
    )

    companion object {
        private const val TAG = "PadReconnectOverlay"
    }
}
