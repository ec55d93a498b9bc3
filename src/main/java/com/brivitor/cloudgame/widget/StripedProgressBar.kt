/*
 * Draws a pill-shaped progress bar: a light rounded track, then a gradient fill across
 * progress/max of the width, overlaid with translucent slanted stripes clipped to the fill's
 * rounded shape. All geometry comes from the view's height, so the ends are semicircles and the
 * stripe size scales with it.
 */
package com.brivitor.cloudgame.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import kotlin.jvm.JvmOverloads

class StripedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var progress: Int = 60
        set(value) {
            // Clamped against max as it is when assigned, so max must be set before progress.
            field = value.coerceIn(0, max)
            invalidate()
        }
    var max: Int = 100

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#F0F0F5")
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#33FFFFFF")
        style = Paint.Style.STROKE
        strokeWidth = 0f
    }

    private val trackRect = RectF()
    private val progressRect = RectF()

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val radius = h / 2f

        trackRect.set(0f, 0f, w, h)
        canvas.drawRoundRect(trackRect, radius, radius, backgroundPaint)

        // With zero progress only the track is drawn, since the gradient and stripes need a
        // positive width.
        if (progress <= 0) return

        // For example, w=300, progress=60 and max=100 give a 180px fill.
        val progressWidth = w * progress / max
        progressRect.set(0f, 0f, progressWidth, h)

        progressPaint.shader = LinearGradient(
            0f, 0f, progressWidth, 0f,
            intArrayOf(
                Color.parseColor("#3355FF"),
                Color.parseColor("#4488FF"),
                Color.parseColor("#33CCFF")
            ),
            null,
            Shader.TileMode.CLAMP
        )

        val clipPath = Path()
        clipPath.addRoundRect(progressRect, radius, radius, Path.Direction.CW)
        // Saved so that the restore after the stripe loop removes the clip before any later
        // drawing.
        canvas.save()
        canvas.clipPath(clipPath)
        canvas.drawRoundRect(progressRect, radius, radius, progressPaint)

        // Diagonal stripes: each slants by the full height and is followed by a gap
        val stripeWidth = h
        val stripeSpacing = h * 0.6f
        val stripeGap = stripeSpacing * 1.2f
        val stripePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#33FFFFFF")
            style = Paint.Style.FILL
        }
        // Starting one height left of zero makes the first stripe's upper edge begin at x=0, so
        // the fill's left end is covered.
        var x = -h
        while (x < progressWidth + h) {
            val path = Path().apply {
                moveTo(x, h)
                lineTo(x + stripeWidth, 0f)
                lineTo(x + stripeWidth + stripeSpacing, 0f)
                lineTo(x + stripeSpacing, h)
                close()
            }
            canvas.drawPath(path, stripePaint)
            // Each step advances 1.32h while a stripe band is 0.6h wide: with h=20, stripes are
            // 12px wide and start 26.4px apart.
            x += stripeGap + stripeSpacing
        }
        canvas.restore()
    }
}
