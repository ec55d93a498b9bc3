/*
 * Clips the image so its bottom edge is a quadratic curve, rebuilding the path on each draw from
 * the current size and concaveDepthDp scaled by screen density.
 */
package com.brivitor.cloudgame.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.JvmOverloads

class BottomConcaveImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val density = context.resources.displayMetrics.density
    var concaveDepthDp: Float = 12f
        set(value) {
            field = value
            invalidate()
        }

    private fun getConcaveDepthPx(): Float = concaveDepthDp * density

    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val cv = getConcaveDepthPx()
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(w, 0f)
        path.lineTo(w, h - cv)
        // Endpoints sit cv above the bottom and the control point sits cv below, so the curve's
        // midpoint lands exactly at h: with h=200 and cv=24, the corners are at 176 and the centre
        // at 200.
        path.quadTo(w / 2, h + cv, 0f, h - cv)
        path.close()
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
