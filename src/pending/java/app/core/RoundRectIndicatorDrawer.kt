/*
 * Draws the indicator as a rounded rectangle filling the inherited rectF with the inherited paint.
 */
package app.core

import android.graphics.Canvas

class RoundRectIndicatorDrawer(indicatorOptions: IndicatorOptions) :
    IndicatorDrawer(indicatorOptions) {
    override fun drawRect(canvas: Canvas, radiusX: Float, radiusY: Float) {
        canvas.drawRoundRect(rectF, radiusX, radiusY, paint)
    }
}
