/*
 * Draws a horizontal dashed cut line with a white, softly shadowed circle centred on each side
 * edge, so only the inner half of each circle shows as a notch. Both paints are built once in
 * init, and all sizes come from dp scaled by screen density. onDraw places everything on the
 * view's vertical centre line.
 */
package com.brivitor.basepay.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class DashCutLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dashPaint: Paint
    private val circlePaint: Paint
    private val cutRadius = dpToPx(6f) // 切口半圆半径，6dp
    /**
     * This sits above init because circlePaint reads shadowRadius there; if it were declared after
     * init, it would still be 0 when setShadowLayer runs.
     */
    private val shadowRadius = dpToPx(4f) // 阴影半径

    init {
        // 初始化虚线画笔
        dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#D8D8D8")
            strokeWidth = dpToPx(1f) // 1dp虚线宽度
            style = Paint.Style.STROKE
            // 虚线效果：实线段6dp + 间隔4dp
            pathEffect = DashPathEffect(floatArrayOf(dpToPx(6f), dpToPx(4f)), 0f)
        }

        // 初始化切口半圆画笔（带阴影效果）
        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            // 阴影：颜色为半透明黑色，偏移(0,0)，半径4dp
            setShadowLayer(shadowRadius, 0f, 0f, Color.parseColor("#33000000"))
        }

        // 使用软件图层，确保阴影显示
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    // 辅助函数：dp转px
    private fun dpToPx(dp: Float): Float {
        // For example, at density 3.0, 6dp becomes 18px.
        return dp * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With a width of 300px and an 18px radius, the circles centre at x=0 and x=300, and the
        // dash runs from 18 to 282.
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val centerY = viewHeight / 2f

        // 1. 绘制左侧切口半圆（居中于左边缘）
        canvas.drawCircle(
            0f, centerY, cutRadius, circlePaint
        )

        // 2. 绘制右侧切口半圆（居中于右边缘）
        canvas.drawCircle(
            viewWidth, centerY, cutRadius, circlePaint
        )

        // 3. 绘制中间的虚线（从左侧切口右侧到右侧切口左侧）
        // 虚线起点：左侧切口半径处 → 虚线终点：右侧切口半径处
        canvas.drawLine(
            cutRadius, centerY, viewWidth - cutRadius, centerY, dashPaint
        )
    }
}
