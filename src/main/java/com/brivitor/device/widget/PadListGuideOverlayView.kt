/*
 * Fills the whole view with maskPaint and punches a rounded, fully transparent hole for each entry
 * in highlightRects. Drawing happens inside saveLayer, so the CLEAR holes remove only the mask and
 * show what lies behind the view. Rects are drawn as given, in this view's own coordinates.
 */
package com.brivitor.device.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * PadList 引导：全屏遮罩 + 多个透明挖孔。
 */
class PadListGuideOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#CC000000")
        style = Paint.Style.FILL
    }

    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Keeps the caller's RectF objects themselves, so changing one later moves its hole on the
     * next redraw.
     */
    private val highlightRects = mutableListOf<RectF>()

    /**
     * Setting this does not call invalidate; the new radius appears only on the next redraw.
     */
    var highlightRadius: Float = 24f

    /**
     * Replaces every existing hole with this one; passing an empty list to setHighlightRects
     * leaves a plain mask.
     */
    fun setHighlightRect(rect: RectF) {
        highlightRects.clear()
        highlightRects.add(rect)
        invalidate()
    }

    fun setHighlightRects(rects: List<RectF>) {
        highlightRects.clear()
        highlightRects.addAll(rects)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        highlightRects.forEach { rect ->
            canvas.drawRoundRect(rect, highlightRadius, highlightRadius, holePaint)
        }
        canvas.restoreToCount(saveCount)
    }
}
