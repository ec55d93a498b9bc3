/*
 * Draws a rounded outline and fill behind a LinearLayout's children, where the vertical outline
 * gradient can pass through an optional middle color. Colors, radius and stroke width come only
 * from layout attributes read in the constructor. onDraw creates each shader lazily and caches it
 * on its Paint. onSizeChanged clears both cached shaders so that the next onDraw builds them for
 * the new height.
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

class GradientStrokeLiearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var strokeStartColor = Color.parseColor("#40FFFFFF")
    /**
     * This stays null unless the center attribute is set. A non-null value switches the stroke to
     * a three-stop gradient.
     */
    private var strokeCenterColor: Int? = null
    private var strokeEndColor = Color.parseColor("#00FFFFFF")
    
    private var fillColor = Color.parseColor("#806B6164") // Default semi-transparent grey
    private var fillStartColor: Int? = null
    private var fillEndColor: Int? = null

    private var cornerRadius = 12f * context.resources.displayMetrics.density
    /**
     * At density 3.0 this gives a stroke about 1.8px wide.
     */
    private var strokeWidth = 0.6f * context.resources.displayMetrics.density // Default 0.6dp

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
     
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val rect = RectF()
    
    init {
        setWillNotDraw(false) // Required for onDraw to be called
        attrs?.let {
            val a = context.obtainStyledAttributes(it, com.android.basecomp.R.styleable.GradientStrokeLiearLayout)
            strokeStartColor = a.getColor(com.android.basecomp.R.styleable.GradientStrokeLiearLayout_liear_gsl_stroke_start_color, strokeStartColor)
            if (a.hasValue(com.android.basecomp.R.styleable.GradientStrokeLiearLayout_liear_gsl_stroke_center_color)) {
                strokeCenterColor = a.getColor(com.android.basecomp.R.styleable.GradientStrokeLiearLayout_liear_gsl_stroke_center_color, 0)
            }
            strokeEndColor = a.getColor(com.android.basecomp.R.styleable.GradientStrokeLiearLayout_liear_gsl_stroke_end_color, strokeEndColor)
            
             // Having the start attribute is what picks the gradient fill. If the end attribute is
             // absent, it reads as 0 (transparent) and fill_color is skipped.
             if (a.hasValue(com.android.basecomp.R.styleable.GradientStrokeLiearLayout_liear_gsl_fill_start_color)) {
                 fillStartColor = a.getColor(com.android.basecomp.R.styleable.GradientStrokeLiearLayout_liear_gsl_fill_start_color, 0)
                 fillEndColor = a.getColor(com.android.basecomp.R.styleable.GradientStrokeLiearLayout_liear_gsl_fill_end_color, 0)
            } else {
                 fillColor = a.getColor(com.android.basecomp.R.styleable.GradientStrokeLiearLayout_liear_gsl_fill_color, fillColor)
            }

            cornerRadius = a.getDimension(com.android.basecomp.R.styleable.GradientStrokeLiearLayout_liear_gsl_corner_radius, cornerRadius)
            strokeWidth = a.getDimension(com.android.basecomp.R.styleable.GradientStrokeLiearLayout_liear_gsl_stroke_width, strokeWidth)

            a.recycle()
        }
        // These are copied into the Paints only once; onDraw never writes strokeWidth or fillColor
        // to them again.
        strokePaint.strokeWidth = strokeWidth
        fillPaint.color = fillColor
    }
 
 

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()

        // At zero size the method returns without calling super.onDraw, so neither the shapes nor
        // LinearLayout's own painting appear for that frame.
        if (w <= 0 || h <= 0) {
            return
        }

        val hWid = strokeWidth / 2f

        // 1. Apply Gradient Stroke (Lazy evaluation)
        if (strokePaint.shader == null) {
            // With null positions, the three colors sit at 0, 0.5 and 1 of the height. For h =
            // 200px, the center color falls at y = 100.
            val shader = if (strokeCenterColor != null) {
                LinearGradient(
                    0f, 0f, 0f, h,
                    intArrayOf(strokeStartColor, strokeCenterColor!!, strokeEndColor),
                    null, Shader.TileMode.CLAMP
                )
            } else {
                LinearGradient(
                    0f, 0f, 0f, h,
                    strokeStartColor, strokeEndColor, Shader.TileMode.CLAMP
                )
            }
            strokePaint.shader = shader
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



        // 3. Update Rect
        rect.set(hWid, hWid, w - hWid, h - hWid)

        // 4. Draw Background (Fill)
        
        canvas.drawRoundRect(rect,  cornerRadius, cornerRadius, fillPaint)

        // 5. Draw Stroke (The Border)
        canvas.drawRoundRect(rect,  cornerRadius, cornerRadius, strokePaint)


        
        // This is called after the shapes, so LinearLayout's own onDraw output is painted over
        // them. The children follow later, in dispatchDraw.
        super.onDraw(canvas)
    }

    /**
     * For example, growing from 100px to 300px tall clears the shaders. The next onDraw then
     * builds gradients that end at y = 300 instead of y = 100.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reset shaders on size change to ensure they rebuild with new dimensions
        strokePaint.shader = null
        fillPaint.shader = null
    }
}
