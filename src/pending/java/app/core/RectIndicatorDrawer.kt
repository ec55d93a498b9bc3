/*
 * Draws each indicator as a plain rectangle filling mRectF with mPaint, ignoring the x and y it is
 * given.
 */
package app.core

import android.graphics.Canvas

/**
 * Rect样式的indicator
 */
class RectIndicatorDrawer(indicatorOptions: IndicatorOptions) :
    IndicatorDrawer(indicatorOptions) {

    override fun drawRect(canvas: Canvas, x: Float, y: Float) {
        canvas.drawRect(mRectF, mPaint)
    }

}
