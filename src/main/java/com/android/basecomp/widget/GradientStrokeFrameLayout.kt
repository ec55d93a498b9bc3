/*
 * Draws a rounded panel behind a FrameLayout's children: a vertical gradient outline over a solid
 * or vertical-gradient fill. The constructor reads styled attributes once and copies the stroke
 * width and fill color into two reusable Paint objects. On every frame, dispatchDraw rebuilds both
 * shaders from the current height, insets a shared RectF, and paints the fill and then the stroke
 * before FrameLayout draws the children. When a low-end background drawable is given and
 * DeviceInfo reports a low-end device, that drawable becomes the background and the custom
 * painting is skipped.
 */
package com.android.basecomp.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.DeviceInfo
import com.android.basecomp.R

/**
 * GradientStrokeFrameLayout - FrameLayout variant with gradient stroke,
 * solid or gradient fill, and a background fallback on low-end devices.
 * The stroke and fill are drawn behind the children in dispatchDraw.
 */
class GradientStrokeFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var strokeStartColor = Color.parseColor("#40FFFFFF")
    private var strokeEndColor = Color.parseColor("#00FFFFFF")
    
    private var fillColor = Color.parseColor("#806B6164")
    private var fillStartColor: Int? = null
    private var fillEndColor: Int? = null

    /**
     * The value is in dp and scaled to pixels, so at density 2.0 it is 24px. A value read through
     * getDimension is already in pixels.
     */
    private var cornerRadius = 12f * context.resources.displayMetrics.density
    private var strokeWidth = 1f * context.resources.displayMetrics.density

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val rect = RectF()
    
    private var lowEndActive = false

    init {
        setWillNotDraw(false)
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.GradientStrokeFrameLayout)
            strokeStartColor = a.getColor(R.styleable.GradientStrokeFrameLayout_frame_gsl_stroke_start_color, strokeStartColor)
            strokeEndColor = a.getColor(R.styleable.GradientStrokeFrameLayout_frame_gsl_stroke_end_color, strokeEndColor)
            
            // Only the start attribute selects the gradient fill. A missing end color then reads
            // as 0, which is fully transparent, and fill_color is not read.
            if (a.hasValue(R.styleable.GradientStrokeFrameLayout_frame_gsl_fill_start_color)) {
                 fillStartColor = a.getColor(R.styleable.GradientStrokeFrameLayout_frame_gsl_fill_start_color, 0)
                 fillEndColor = a.getColor(R.styleable.GradientStrokeFrameLayout_frame_gsl_fill_end_color, 0)
            } else {
                 fillColor = a.getColor(R.styleable.GradientStrokeFrameLayout_frame_gsl_fill_color, fillColor)
            }

            cornerRadius = a.getDimension(R.styleable.GradientStrokeFrameLayout_frame_gsl_corner_radius, cornerRadius)
            strokeWidth = a.getDimension(R.styleable.GradientStrokeFrameLayout_frame_gsl_stroke_width, strokeWidth)
            

            val lowEndBg = a.getDrawable(R.styleable.GradientStrokeFrameLayout_frame_gsl_lowend_bg)
            // Both the drawable and a low-end device are needed. Otherwise lowEndActive stays
            // false and the custom drawing runs, even if the drawable was supplied.
            if (lowEndBg != null && DeviceInfo.isLowEndDevice(context)) {
                background = lowEndBg
                lowEndActive = true
            }
            
            a.recycle()
        }
        strokePaint.strokeWidth = strokeWidth
        fillPaint.color = fillColor
    }

    /**
     * Painting here puts the shapes above the view background but beneath the children, because
     * super.dispatchDraw runs last.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (lowEndActive) {
            super.dispatchDraw(canvas)
            return
        }

        val w = width.toFloat()
        val h = height.toFloat()

        // A view with no size yet has no height for the gradient, so only the children are
        // dispatched.
        if (w <= 0 || h <= 0) {
            super.dispatchDraw(canvas)
            return
        }

        val hWid = strokeWidth / 2f

        // Apply Gradient Stroke
        strokePaint.shader = LinearGradient(
            0f, 0f, 0f, h,
            strokeStartColor, strokeEndColor, Shader.TileMode.CLAMP
        )

        // Apply Fill (Gradient or Color)
        if (fillStartColor != null && fillEndColor != null) {
            fillPaint.shader = LinearGradient(
                0f, 0f, 0f, h,
                fillStartColor!!, fillEndColor!!, Shader.TileMode.CLAMP
            )
        } else {
            fillPaint.shader = null // Effectively no shader means use color
            fillPaint.color = fillColor
        }

        // The rect is inset by half the stroke so the centered stroke stays inside the bounds. For
        // example, a 100px width with a 3px stroke gives a rect from 1.5 to 98.5, and the stroke
        // then covers 0 to 100.
        rect.set(hWid, hWid, w - hWid, h - hWid)


        // Draw Background (Fill)
        // 1. Draw Fill
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
        // 2. Draw Stroke
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)

        super.dispatchDraw(canvas)
    }
}
