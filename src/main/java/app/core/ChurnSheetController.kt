/*
 * Sizes a bottom sheet once and then slides a set of views up and down instead of resizing them.
 * bindSheetCallback installs drag and fling handlers on the scroll layout and starts the first
 * sizing, which waits until the root has a size. layoutSheet measures the content, sets the
 * heights and picks the starting offset. The handlers then move that offset between 0, where the
 * whole sheet shows, and computeMaxTranslation(). translationY is the one offset shared by drags,
 * flings and the animator, and release() detaches the handlers.
 */
package app.core

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.PathInterpolator
import com.brivitor.device.widget.ChurnSheetScrollLayout
import kotlin.math.max
import kotlin.math.min

class ChurnSheetController(
    private val rootView: View,
    private val contentView: View,
    private val scrollContainer: ChurnSheetScrollLayout,
    private val listView: View,
    private val translateTargets: List<View>,
    private val collapsedMaxDp: Float = 587f,
    private val collapsedMaxRatio: Float = 587f / 800f,
    private val expandedMaxDp: Float = 752f,
    private val expandedMaxRatio: Float = 0.94f,
    private val peekDp: Float = 240f,
    private val durationMs: Long = 250L,
) {

    /**
     * Current offset applied to every translate target; 0 shows the whole sheet, and larger values
     * push it down. Only setTranslation writes it.
     */
    private var translationY = 0f
    private var maxHeight = 0
    private var currentHeight = 0
    private var contentFits = false
    private var overflowHeight = 0

    private var translateAnimator: ValueAnimator? = null

    fun bindSheetCallback() {
        scrollContainer.sheetCallback = object : ChurnSheetScrollLayout.SheetCallback {

            // Dragging up shrinks the offset toward 0 and returns the pixels taken; e.g. offset
            // 150 with dy 200 moves to 0 and returns 150.
            override fun consumeScrollUp(dy: Int): Int {
                if (contentFits) return 0
                if (translationY <= 0f) return 0
                // A drag takes over from any running snap animation.
                translateAnimator?.cancel()
                val target = max(translationY - dy, 0f)
                val consumed = translationY - target
                setTranslation(target)
                return consumed.toInt()
            }

            override fun consumeScrollDown(dy: Int): Int {
                if (contentFits) return 0
                val maxY = computeMaxTranslation()
                if (translationY >= maxY) return 0
                translateAnimator?.cancel()
                // Moves the offset down, but never past the max; with max 207, offset 180 and dy
                // 50 stop at 207 and return 27.
                val target = min(translationY + dy, maxY)
                val consumed = target - translationY
                setTranslation(target)
                return consumed.toInt()
            }

            override fun onFling(velocityY: Float): Boolean {
                if (contentFits) return false
                val maxY = computeMaxTranslation()
                if (maxY <= 0f) return false
                val threshold = DensityUtils.dpToPx(rootView.context, 500f).toFloat()
                // A fast fling picks the direction; otherwise snap to the nearer end.
                val target = when {
                    // A velocity above +threshold expands to 0 and one below -threshold collapses
                    // to maxY. Otherwise, with maxY 200, offset 80 snaps to 0 and offset 120 snaps
                    // to 200.
                    velocityY > threshold && translationY > 0f -> 0f
                    velocityY < -threshold && translationY < maxY -> maxY
                    else -> if (translationY < maxY / 2) 0f else maxY
                }
                if (target == translationY) return false
                startTranslationAnimation(target)
                return true
            }
        }
        layoutWhenReady()
    }

    private fun layoutWhenReady() {
        // Sizing needs the root's height, so with no size yet it waits for one pre-draw pass. The
        // listener removes itself and returns true so that draw goes on.
        if (rootView.width > 0 && rootView.height > 0) {
            layoutSheet()
            return
        }
        val cv = contentView
        cv.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val vto = cv.viewTreeObserver
                if (vto.isAlive) vto.removeOnPreDrawListener(this)
                layoutSheet()
                return true
            }
        })
    }

    private fun layoutSheet() {
        currentHeight = measureContentHeight()
        translateAnimator?.cancel()
        val collapsedHeight = getCollapsedHeight()
        // Short content: the sheet takes its own height and stays fully shown.
        if (currentHeight <= collapsedHeight) {
            contentFits = true
            applyHeight(currentHeight)
            setTranslation(0f)
        } else {
            contentFits = false
            // Tall content: the sheet gets at most the expanded limit and starts offset so only
            // scrollLimit pixels show; e.g. maxHeight 940 with limit 733 gives offset 207.
            maxHeight = min(currentHeight, getExpandedMaxHeight())
            val scrollLimit = getScrollLimit()
            applyHeight(maxHeight)
            setTranslation((maxHeight - scrollLimit).coerceAtLeast(0).toFloat())
        }
    }

    // Measures the content at wrap_content height, restoring the original layout heights afterwards.
    private fun measureContentHeight(): Int {
        val scrollParams = scrollContainer.layoutParams
        val listParams = listView.layoutParams
        val savedScrollH = scrollParams?.height
        val savedListH = listParams?.height
        try {
            scrollParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            listParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val ref = if (contentView.width > 0) contentView else rootView
            val widthSpec = View.MeasureSpec.makeMeasureSpec(ref.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            contentView.measure(widthSpec, heightSpec)
            // Overflow is the height of everything outside the scroll container; e.g. 1100
            // measured with a 1000 container gives 100.
            overflowHeight = (contentView.measuredHeight - scrollContainer.measuredHeight).coerceAtLeast(0)
            return contentView.measuredHeight
        } finally {
            // Heights are put back in finally, so a measure that throws still restores them.
            if (savedScrollH != null) scrollContainer.layoutParams.height = savedScrollH
            if (savedListH != null) listView.layoutParams.height = savedListH
        }
    }

    private fun applyHeight(height: Int) {
        // The scroll container gets what is left after the fixed part, so height 940 with overflow
        // 100 gives it 840. Params are reassigned only on a change, which requests a new layout.
        if (overflowHeight > 0) {
            val targetScrollH = (height - overflowHeight).coerceAtLeast(0)
            val scrollParams = scrollContainer.layoutParams
            if (scrollParams != null && scrollParams.height != targetScrollH) {
                scrollParams.height = targetScrollH
                scrollContainer.layoutParams = scrollParams
            }
        }
        val params = contentView.layoutParams
        if (params != null && params.height != height) {
            params.height = height
            contentView.layoutParams = params
        }
    }

    /**
     * The smaller cap wins; root height 1000 gives a ratio cap of (1000 * 587/800).toInt() = 733.
     */
    private fun getCollapsedHeight(): Int {
        val maxByDp = DensityUtils.dpToPx(rootView.context, collapsedMaxDp)
        val maxByRatio = (rootView.height * collapsedMaxRatio).toInt()
        return minOf(maxByDp, maxByRatio)
    }

    private fun getExpandedMaxHeight(): Int {
        val maxByDp = DensityUtils.dpToPx(rootView.context, expandedMaxDp)
        val maxByRatio = (rootView.height * expandedMaxRatio).toInt()
        return minOf(maxByDp, maxByRatio)
    }

    private fun getPeekHeight(): Int = DensityUtils.dpToPx(rootView.context, peekDp)

    /**
     * Visible height when collapsed: the larger of the collapsed height and peek plus the fixed
     * part, capped at maxHeight. Before maxHeight is set, it falls back to the collapsed height.
     */
    private fun getScrollLimit(): Int {
        val collapsedHeight = getCollapsedHeight()
        if (maxHeight <= 0) return collapsedHeight
        val peekLimit = getPeekHeight() + overflowHeight
        val raw = max(collapsedHeight, peekLimit)
        return minOf(raw, maxHeight)
    }

    /**
     * Offset range for drags and flings; never negative.
     */
    private fun computeMaxTranslation(): Float {
        val limitForMax = getScrollLimit()
        return (maxHeight - limitForMax).coerceAtLeast(0).toFloat()
    }

    /**
     * Cancels any running animation and eases from the current offset, so a new fling starts where
     * the sheet is.
     */
    private fun startTranslationAnimation(target: Float) {
        translateAnimator?.cancel()
        val from = translationY
        val anim = ValueAnimator.ofFloat(from, target).apply {
            duration = durationMs
            interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
            addUpdateListener { onAnimatorUpdate(it) }
        }
        translateAnimator = anim
        anim.start()
    }

    private fun setTranslation(y: Float) {
        translationY = y
        for (v in translateTargets) v.translationY = y
    }

    private fun onAnimatorUpdate(animation: ValueAnimator) {
        setTranslation(animation.animatedValue as Float)
    }

    /**
     * Stops any animation and detaches the handlers, so later drags no longer move the views.
     */
    fun release() {
        translateAnimator?.cancel()
        translateAnimator = null
        scrollContainer.sheetCallback = null
    }
}
