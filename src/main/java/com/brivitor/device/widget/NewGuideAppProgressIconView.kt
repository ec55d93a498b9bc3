/*
 * Draws a rounded mask over the image and cuts a pie-shaped hole in it as progress grows.
 * setProgress is the only input; it stores the state and calls invalidate only when something
 * changed. onDraw builds the mask in an offscreen layer each time, so the CLEAR arc erases only
 * the mask and not the image drawn by super.onDraw.
 */
package com.brivitor.device.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.core.ColorStateUtils
import com.android.basecomp.R

/**
 * 新手指导：APP 图标进度遮罩。
 * 圆角遮罩覆盖图标，按进度从 12 点方向顺时针以扇形清除遮罩。
 */
class NewGuideAppProgressIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val cornerRadius = 12f * density
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ColorStateUtils.getColor(context, R.color.n_black_mask)
    }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val layerRect = RectF()
    private val arcRect = RectF()
    /**
     * While false, onDraw draws only the image, with no mask at all.
     */
    private var active = true
    private var progress = 0

    fun setProgress(isActive: Boolean, percent: Int) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0; a call with the
        // current values skips invalidate.
        val clamped = percent.coerceIn(0, 100)
        if (active == isActive && progress == clamped) {
            return
        }
        active = isActive
        progress = clamped
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!active || width == 0 || height == 0) {
            return
        }

        layerRect.set(0f, 0f, width.toFloat(), height.toFloat())
        // Without this layer, CLEAR would also wipe the image pixels already drawn to the canvas.
        val save = canvas.saveLayer(layerRect, null)
        canvas.drawRoundRect(layerRect, cornerRadius, cornerRadius, maskPaint)

        if (progress > 0) {
            val cx = width / 2f
            val cy = height / 2f
            // The radius is half the diagonal, so the circle reaches the corners. For example, an
            // 80x60 view gives cx 40, cy 30 and radius 50.
            val radius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius)
            // progress 25 gives a 90° sweep from -90° (12 o'clock); at 100 the whole rounded mask
            // is cleared.
            val sweep = 360f * progress / 100f
            canvas.drawArc(arcRect, -90f, sweep, true, clearPaint)
        }
        canvas.restoreToCount(save)
    }
}
