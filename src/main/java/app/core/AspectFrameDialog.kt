/*
 * Shows a full-screen black dialog that holds one area view and sizes it to the largest rectangle
 * of the set aspect ratio that fits the container, centered in it. addArea and setAspectRatio each
 * store their input and then call updateAreaLayout. That method does nothing until an area, a
 * positive ratio and a nonzero size all exist. The container's layout listener reruns it whenever
 * the container changes size, so the two calls may come in any order.
 */
package app.core

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsControllerCompat
import kotlin.math.roundToInt

/**
 * 全屏 Dialog，区域视图按设定的宽高比居中显示
 */
internal class AspectFrameDialog(
    private val activity: Activity
) : Dialog(activity, android.R.style.Theme_Black_NoTitleBar) {

    /**
     * The black background fills the bars left around the centered area when its ratio differs
     * from the screen's.
     */
    private val container: FrameLayout = FrameLayout(activity).apply {
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Holds the view last passed to addArea. removeArea clears it only when the removed view is
     * that same instance.
     */
    private var areaView: View? = null
    /**
     * Both parts stay 0 until setAspectRatio runs, and updateAreaLayout skips sizing while either
     * is not positive.
     */
    private var aspectWidth: Float = 0f
    private var aspectHeight: Float = 0f

    /**
     * Runs once from init. It turns off window animations and sets the fullscreen flag. On API 28
     * and later it also copies the cutout mode of the host activity's window onto this dialog's
     * window.
     */
    fun configureWindow() {
        val window = window ?: return
        window.setWindowAnimations(0)
        
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes: WindowManager.LayoutParams = window.getAttributes()
            
            // 关键点1：这里目前采用主Window的刘海屏模式，并没有调节
            attributes.layoutInDisplayCutoutMode = activity.window.getAttributes().layoutInDisplayCutoutMode
            
            // Changes to the attributes object take effect only once it is written back to the
            // window.
            window.setAttributes(attributes)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the bars are hidden again each time the dialog is shown.
        applyWindowInsets()
    }

    private fun applyWindowInsets() {
        val window = window ?: return
        SystemBarsHelper
            .controllerFor(window, window.decorView)
            .apply {
                setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
                hide(ThemeConfig.InsetsType.types())
            }
    }

    /**
     * Only the ratio aspectWidth:aspectHeight matters. For example, pivot 16, deviceHeight 1f and
     * current 9 give 16:9.
     */
    fun setAspectRatio(pivot: Int, current: Int, deviceHeight: Float) {
        // 设置屏幕比例
        aspectWidth = pivot * deviceHeight
        aspectHeight = current.toFloat()
        updateAreaLayout()
    }

    fun removeArea(view: View) {
        container.removeView(view)
        if (areaView === view) {
            areaView = null
        }
    }

    fun addArea(area: View) {
        val parent = area.parent
        (parent as? ViewGroup)?.removeView(area)
        areaView = area
        // MATCH_PARENT is a starting size that updateAreaLayout replaces; Gravity.CENTER keeps the
        // resized area centered.
        container.addView(
            area,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
        )
        updateAreaLayout()
    }

    private fun updateAreaLayout() {
        val target = areaView ?: return
        val decor = activity.window.decorView
        // Before the container has been laid out, its size is 0, so the activity's decor size
        // stands in.
        val measuredWidth = if (container.width > 0) container.width else decor.width
        val measuredHeight = if (container.height > 0) container.height else decor.height
        if (measuredWidth == 0 || measuredHeight == 0) return
        if (aspectWidth <= 0f || aspectHeight <= 0f) return

        // Fits the width first and falls back to the height if that overflows. For a 1080x2400
        // container at 16:9: 1080*9/16=607.5 rounds to 608, which fits. For 2400x1080: the height
        // would be 1350, which exceeds 1080, so the height becomes 1080 and the width
        // 1080*16/9=1920.
        var targetWidth = measuredWidth
        var targetHeight = (targetWidth * aspectHeight / aspectWidth).roundToInt()
        if (targetHeight > measuredHeight) {
            targetHeight = measuredHeight
            targetWidth = (targetHeight * aspectWidth / aspectHeight).roundToInt()
        }

        val layoutParams = target.layoutParams
        // Assigning layoutParams requests a new layout, so it is done only when the size actually
        // changes.
        if (layoutParams.width != targetWidth || layoutParams.height != targetHeight) {
            layoutParams.width = targetWidth
            layoutParams.height = targetHeight
            target.layoutParams = layoutParams
        }
    }

    init {
        setContentView(container)
        container.setOnClickListener {
            dismiss()
        }
        // Reacts only to changes in width or height, not to moves. The update is posted so that
        // the new params are applied after the current layout pass.
        container.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                container.post { updateAreaLayout() }
            }
        }
        configureWindow()
    }
}
