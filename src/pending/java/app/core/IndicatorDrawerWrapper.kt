/*
 * Delegates drawing and tile measurement to a CanvasDrawer that IndicatorFactory builds from the
 * options. refreshDrawer replaces that drawer, so later draw and createTile calls use the new
 * options.
 */
package app.core

import android.graphics.Canvas

/**
 * 包装具体的 CanvasDrawer：按 IndicatorOptions 创建实际的绘制器，并把绘制和测量委托给它
 */
class IndicatorDrawerWrapper(indicatorOptions: IndicatorOptions) :
    CanvasDrawer {

    /**
     * Assigned in init, so it is set before draw or createTile can run.
     */
    private lateinit var mIDrawer: CanvasDrawer

    init {
        onCreateDrawer(indicatorOptions)
    }

    override fun draw(canvas: Canvas) {
        mIDrawer.draw(canvas)
    }

    override fun createTile(width: Int, height: Int): IndicatorBounds {
        return mIDrawer.createTile(width, height)
    }

    private fun onCreateDrawer(indicatorOptions: IndicatorOptions) {
        mIDrawer = IndicatorFactory.create(indicatorOptions)
    }

    fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    /**
     * 重新创建 indicator，在配置和其它参数发生变化时
     */
    fun refreshDrawer(indicatorOptions: IndicatorOptions) {
        onCreateDrawer(indicatorOptions)
    }
}
