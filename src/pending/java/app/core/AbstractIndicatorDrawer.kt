/*
 * Base class for indicator drawers. It holds one anti-aliased paint and measures the indicator
 * each time createTile runs, using the options object passed in. createTile refreshes maxSize and
 * minSize, so it must run before calcTotalLength or any subclass reads them.
 */
package app.core

import android.animation.ArgbEvaluator
import android.graphics.Paint

/**
 * 功能：与色彩评估器对应的抽象类指示符抽屉
 */
abstract class AbstractIndicatorDrawer(val mIndicatorOptions: IndicatorOptions) : CanvasDrawer {
    
    val paint: Paint = Paint().apply {
        isAntiAlias = true
    }
    var argbEvaluator: ArgbEvaluator? = null
    private val bounds: IndicatorBounds = IndicatorBounds()
    var maxSize = 0f  //圆点最大尺寸
        private set
    var minSize = 0f  //圆点最小尺寸
        private set

    //---------------测量指示器尺寸---------------
    override fun createTile(position: Int, state: Int): IndicatorBounds {
        //指示点的最大尺寸
        maxSize = mIndicatorOptions.normalSliderWidth.coerceAtLeast(mIndicatorOptions.checkedSliderWidth)
        //指示器的最小尺寸
        minSize = mIndicatorOptions.normalSliderWidth.coerceAtMost(mIndicatorOptions.checkedSliderWidth)
        //按方向决定两个尺寸的顺序
        if (mIndicatorOptions.orientation == 1) {
            // Orientation 1 puts the thickness first and the length second. Example: pageSize 3,
            // gap 10, widths 8 and 16 give 10*2 + 16 + 2*8 + 6 = 58. A sliderHeight of 8 gives 11,
            // so the result is (11, 58).
            bounds.setCoords(calcSingleLength(), calcTotalLength())
        } else {
            bounds.setCoords(calcTotalLength(), calcSingleLength())
        }
        // Always returns the same bounds instance, so a held reference sees later overwrites.
        return bounds
    }

    //---------------两种宽度是否相同---------------
    fun isWidthEquals(): Boolean = mIndicatorOptions.normalSliderWidth == mIndicatorOptions.checkedSliderWidth

    //---------------指示器单个元素长---------------
    open fun calcSingleLength(): Int = mIndicatorOptions.sliderHeight.toInt() + 3

    //---------------指示器总长---------------
    fun calcTotalLength(): Int = (mIndicatorOptions.sliderGap * (mIndicatorOptions.pageSize - 1) +
            maxSize +  //最大尺寸
            (mIndicatorOptions.pageSize - 1) * minSize).toInt() + 6

    //---------------包含指示器的轮廓信息---------------
    inner class IndicatorBounds {
        var startCoord = 0
        var endCoord = 0
        //---------------这个方法设置大小信息---------------
        fun setCoords(c1: Int, c2: Int) {
            startCoord = c1
            endCoord = c2
        }
    }

    init {
        // The evaluator exists only for slide modes 4 and 5 and stays null otherwise.
        if (mIndicatorOptions.slideMode == 4 || mIndicatorOptions.slideMode == 5) {
            argbEvaluator = ArgbEvaluator()
        }
    }

    companion object
}
