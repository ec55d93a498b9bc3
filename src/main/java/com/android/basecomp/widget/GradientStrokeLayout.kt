/*
 * Paints a rounded rectangle behind a LinearLayout's children: a vertical gradient outline over a
 * solid or gradient fill, with colors that can be changed at runtime. The constructor loads
 * attributes into fields and seeds the two Paint objects. onDraw builds each LinearGradient only
 * when its Paint has no shader, then reuses it on later frames. updateColors stores new colors,
 * clears both shaders so the next onDraw rebuilds them, and requests a redraw. On a low-end device
 * that supplies a low-end drawable, that drawable replaces the custom painting for the life of the
 * view.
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
import android.widget.LinearLayout
import app.core.DeviceInfo
import com.android.basecomp.R

/**
 * GradientStrokeLayout - LinearLayout with gradient stroke and solid or gradient fill.
 * Shaders are built lazily, and a background fallback replaces the custom drawing
 * on low-end devices.
 */
class GradientStrokeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var strokeStartColor = Color.parseColor("#40FFFFFF")
    private var strokeEndColor = Color.parseColor("#00FFFFFF")
    
    private var fillColor = Color.parseColor("#806B6164") // Default semi-transparent grey
    private var fillStartColor: Int? = null
    private var fillEndColor: Int? = null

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
        setWillNotDraw(false) // Required for onDraw to be called
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.GradientStrokeLayout)
            strokeStartColor = a.getColor(R.styleable.GradientStrokeLayout_gsl_stroke_start_color, strokeStartColor)
            strokeEndColor = a.getColor(R.styleable.GradientStrokeLayout_gsl_stroke_end_color, strokeEndColor)
            
             // The gradient fill is chosen by the start attribute alone. An absent end color
             // becomes 0, which is transparent, and fill_color is then ignored.
             if (a.hasValue(R.styleable.GradientStrokeLayout_gsl_fill_start_color)) {
                 fillStartColor = a.getColor(R.styleable.GradientStrokeLayout_gsl_fill_start_color, 0)
                 fillEndColor = a.getColor(R.styleable.GradientStrokeLayout_gsl_fill_end_color, 0)
            } else {
                 fillColor = a.getColor(R.styleable.GradientStrokeLayout_gsl_fill_color, fillColor)
            }

            cornerRadius = a.getDimension(R.styleable.GradientStrokeLayout_gsl_corner_radius, cornerRadius)
            strokeWidth = a.getDimension(R.styleable.GradientStrokeLayout_gsl_stroke_width, strokeWidth)

            val lowEndBg = a.getDrawable(R.styleable.GradientStrokeLayout_gsl_lowend_bg)
            if (lowEndBg != null && DeviceInfo.isLowEndDevice(context)) {
                background = lowEndBg
                // This flag is never cleared, and onDraw checks it again, so the custom shapes
                // stay off even if drawing is later re-enabled.
                lowEndActive = true
                setWillNotDraw(true) // 如果完全替換了背景，跳過自定義繪製
            }

            a.recycle()
        }
        strokePaint.strokeWidth = strokeWidth
        fillPaint.color = fillColor
    }

    /**
     * Stroke colors are always replaced. The fill becomes a gradient only when both fillStart and
     * fillEnd are non-null, and a non-null fillColor wins over them. For example, updateColors(a,
     * b, x, y, fillColor = c) draws a solid c fill. Passing null for all three fill arguments
     * keeps whatever solid color fillPaint already holds.
     */
    fun updateColors(strokeStart: Int, strokeEnd: Int, fillStart: Int? = null, fillEnd: Int? = null, fillColor: Int? = null) {
        this.strokeStartColor = strokeStart
        this.strokeEndColor = strokeEnd
        
        // Force shader rebuild next onDraw
        strokePaint.shader = null
         
        this.fillStartColor = fillStart
        this.fillEndColor = fillEnd
        // The shader is cleared even when no gradient follows, so a solid fill never keeps an
        // earlier gradient shader.
        fillPaint.shader = null

        if (fillColor != null) {
            this.fillColor = fillColor
            this.fillPaint.color = fillColor
            this.fillStartColor = null // Clear gradient if color is forced
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Gradients depend on the height, so rebuild them on the next onDraw
        strokePaint.shader = null
        fillPaint.shader = null
    }

    /**
     * This runs after the background is drawn and before dispatchDraw draws the children, so the
     * shapes sit between them.
     */
    override fun onDraw(canvas: Canvas) {
        // Skip custom drawing when the low-end background is in use
        if (lowEndActive) {
            super.onDraw(canvas)
            return
        }

        val w = width.toFloat()
        val h = height.toFloat()

        // Returning before super.onDraw also skips LinearLayout's own onDraw painting for this
        // frame.
        if (w <= 0 || h <= 0) {
            return
        }

        val hWid = strokeWidth / 2f

        // 1. Apply Gradient Stroke (Lazy evaluation)
        if (strokePaint.shader == null) {
            // The gradient spans 0 to h using the height seen on the first draw after a clear. It
            // is kept for later frames until updateColors or a size change sets the shader back to null.
            strokePaint.shader = LinearGradient(
                0f, 0f, 0f, h,
                strokeStartColor, strokeEndColor, Shader.TileMode.CLAMP
            )
        }

        // 2. Apply Fill (Lazy evaluation)
        if (fillStartColor != null && fillEndColor != null) {
            if (fillPaint.shader == null) {
                fillPaint.shader = LinearGradient(
                    0f, 0f, 0f, h,
                    fillStartColor!!, fillEndColor!!, Shader.TileMode.CLAMP
                )
            }
        }
        // else: fillPaint uses solid fillColor

        // 3. Update Rect
        rect.set(hWid, hWid, w - hWid, h - hWid)

        // 4. Draw Background (Fill)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)

        // 5. Draw Stroke (The Border)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)

        // This is called last, so anything LinearLayout paints in its own onDraw lands over the
        // stroke.
        super.onDraw(canvas)
    }
}
