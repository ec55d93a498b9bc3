/*
 * Covers the whole view with a translucent mask and cuts rounded transparent holes at the
 * highlight rectangles. Each setter replaces the whole list and then invalidates. onDraw draws the
 * mask into an offscreen layer, erases each rectangle from it, and composites the result, so
 * content beneath shows through only at the holes.
 */
package com.brivitor.global.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class WelfareGuideOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#CC000000")
        style = Paint.Style.FILL
    }

    /**
     * CLEAR sets every pixel it covers to fully transparent, whatever the paint's color.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val highlightRects = mutableListOf<RectF>()
    /**
     * The corner radius is in pixels; setting it does not invalidate, so a change only shows on
     * the next redraw.
     */
    var highlightRadius = 24f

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

    fun clearHighlights() {
        highlightRects.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing into the layer means CLEAR erases only the mask drawn here, and restoreToCount
        // then composites the masked layer over the view's backdrop.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        for (rect in highlightRects) {
            canvas.drawRoundRect(rect, highlightRadius, highlightRadius, clearPaint)
        }
        canvas.restoreToCount(saveCount)
    }
}
