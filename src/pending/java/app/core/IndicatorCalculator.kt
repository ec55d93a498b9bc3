/*
 * Collects stateless arithmetic for indicator drawing: stepped dot centers, halving, and
 * dp-to-pixel conversion.
 */
package app.core

import android.content.res.Resources
import app.core.yu1

/**
 * 指示器计算工具类
 *
 * 用于计算指示点的位置（center）
 */
object IndicatorCalculator {

    /**
     * 计算单个指示点的中心位置
     *
     * @param indicatorOptions 指示器配置
     * @param width 取其一半作为第一个指示点的中心
     * @param index 指示器项索引（从 0 开始）
     * @return Float 类型的中心位置
     */
    fun getItemCenter(indicatorOptions: yu1, width: Float, index: Int): Float {
        // center = width / 2 + 每项步长 * index
        return width / 2 + (indicatorOptions.f() + indicatorOptions.l()) * index
    }

    /**
     * 计算值的一半
     *
     * @param value 要计算的值
     * @return Float 类型的一半值
     */
    fun getHalfValue(value: Float): Float {
        return value / 2
    }

    /**
     * 将 dp 单位转换为 px
     *
     * @param dp dp 单位的值
     * @return 转换后的像素值（Int 类型）
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // Uses the system display density, not a per-Context one.
        val density = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds positive results to the nearest integer: 3dp at
        // density 2.75 gives 8.75, so 8.
        return (dp * density + 0.5f).toInt()
    }
}
