/*
 * Paints a rounded outline and fill beneath a FrameLayout's children. The vertical outline
 * gradient runs through two colors, or through three when a center color is set. The constructor
 * reads styled attributes into fields and primes the two Paint objects. dispatchDraw then rebuilds
 * both shaders from the current height on every frame, insets a shared RectF, draws the fill and
 * then the stroke, and calls super.dispatchDraw so the children appear on top. Because nothing is
 * cached between frames, a size change needs no extra handling.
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

class GradientStrokeThreeFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var strokeStartColor = Color.parseColor("#40FFFFFF")
    /**
     * This is null unless its attribute is present. When it is set, the stroke color array gains a
     * third, middle entry.
     */
    private var strokeCenterColor: Int? = null
    private var strokeEndColor = Color.parseColor("#00FFFFFF")
    
    private var fillColor = Color.parseColor("#806B6164")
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

    init {
        setWillNotDraw(false)
        attrs?.let {
            val a = context.obtainStyledAttributes(it, com.android.basecomp.R.styleable.GradientStrokeThreeFrameLayout)
            strokeStartColor = a.getColor(com.android.basecomp.R.styleable.GradientStrokeThreeFrameLayout_frame_three_stroke_start_color, strokeStartColor)
            if (a.hasValue(com.android.basecomp.R.styleable.GradientStrokeThreeFrameLayout_frame_three_stroke_center_color)) {
                strokeCenterColor = a.getColor(com.android.basecomp.R.styleable.GradientStrokeThreeFrameLayout_frame_three_stroke_center_color, 0)
            }
            strokeEndColor = a.getColor(com.android.basecomp.R.styleable.GradientStrokeThreeFrameLayout_frame_three_stroke_end_color, strokeEndColor)
            
            // The start attribute alone selects the gradient fill. In that case an absent end
            // color reads as 0 (transparent) and fill_color is never read.
            if (a.hasValue(com.android.basecomp.R.styleable.GradientStrokeThreeFrameLayout_frame_three_fill_start_color)) {
                 fillStartColor = a.getColor(com.android.basecomp.R.styleable.GradientStrokeThreeFrameLayout_frame_three_fill_start_color, 0)
                 fillEndColor = a.getColor(com.android.basecomp.R.styleable.GradientStrokeThreeFrameLayout_frame_three_fill_end_color, 0)
            } else {
                 fillColor = a.getColor(com.android.basecomp.R.styleable.GradientStrokeThreeFrameLayout_frame_three_fill_color, fillColor)
            }
            
            cornerRadius = a.getDimension(com.android.basecomp.R.styleable.GradientStrokeThreeFrameLayout_frame_three_corner_radius, cornerRadius)
            strokeWidth = a.getDimension(com.android.basecomp.R.styleable.GradientStrokeThreeFrameLayout_frame_three_stroke_width, strokeWidth)
            
            a.recycle()
        }
        strokePaint.strokeWidth = strokeWidth
        fillPaint.color = fillColor
    }



    /**
     * Overriding dispatchDraw rather than onDraw places the shapes after the background and before
     * the children, in the same pass.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Always draw custom elements

        val w = width.toFloat()
        val h = height.toFloat()

        // Even with no size the children are still dispatched; only the shapes are skipped.
        if (w <= 0 || h <= 0) {
            super.dispatchDraw(canvas)
            return
        }

        val hWid = strokeWidth / 2f

        // Prepare Stroke Shader - Logic handling for center color
        val colorsShader = if (strokeCenterColor != null) {
            intArrayOf(strokeStartColor, strokeCenterColor!!, strokeEndColor)
        } else {
            intArrayOf(strokeStartColor, strokeEndColor)
        }
        // Null positions space the colors evenly
        
        strokePaint.shader = LinearGradient(
            0f, 0f, 0f, h, colorsShader, null, Shader.TileMode.CLAMP
        )

        if (fillStartColor != null && fillEndColor != null) {
            fillPaint.shader = LinearGradient(
                0f, 0f, 0f, h, fillStartColor!!, fillEndColor!!, Shader.TileMode.CLAMP
            )
        } else {
            // Resetting the shader keeps the Paint on its solid color, since a non-null shader
            // would paint instead of fillColor.
            fillPaint.shader = null
            fillPaint.color = fillColor
        }

        // The stroke is centered on the path, so insetting by half its width keeps it inside the
        // view. With a 2px stroke the rect starts at 1px and the outer edge of the stroke lands at
        // 0.
        rect.set(hWid, hWid, w - hWid, h - hWid)

        // Draw Fill
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)
        
        // Draw Stroke
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)

        super.dispatchDraw(canvas)
    }
}
