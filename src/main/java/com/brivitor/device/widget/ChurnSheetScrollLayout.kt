/*
 * Sits between a nested-scrolling child and a sheet, and splits each vertical scroll between them
 * through SheetCallback. On pre-scroll, upward drags (dy > 0) go to the sheet first. Downward
 * drags go to the sheet only once the child can no longer scroll up, and the child gets whatever
 * the sheet leaves. Flings follow the same rule, and every end of a nested scroll sends
 * onFling(0). The overloads without a type forward to the typed versions with type 0.
 */
package com.brivitor.device.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.core.NestedScrollListener

/**
 * bottom sheet 内的滚动 coordinator：实现 [NestedScrollListener] 让 RV 的嵌套滚动
 * 由外部接管（RV->sheet）。滚动消费 / fling 处理统一委托给 [SheetCallback]。
 */
class ChurnSheetScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), NestedScrollListener {

    interface SheetCallback {
        /** 处理 fling 速度（滚动结束时以 0 调用）；返回 true 表示 sheet 消费了该 fling。 */
        fun onFling(velocity: Float): Boolean
        /** dy > 0 时由 sheet 消费的距离，返回实际消费的量。 */
        fun consumeScrollUp(distance: Int): Int
        /** 列表已到顶且 dy < 0 时由 sheet 消费的距离（传入正值），返回实际消费的量。 */
        fun consumeScrollDown(distance: Int): Int
    }

    /**
     * While this is null, every scroll and fling passes straight to the child untouched.
     */
    var sheetCallback: SheetCallback? = null

    // ─── NestedScrollListener ─────────────────────────────────────────

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // A zero velocity returns false without calling onFling, so onFling(0) only ever comes
        // from onStopNestedScroll.
        val cb = sheetCallback ?: return false
        // 向上 fling 且列表还能往上滚 → 交给列表处理
        if (velocityY < 0 && target.canScrollVertically(-1)) return false
        // sheet 接手处理 velocity
        return if (velocityY == 0f) false else cb.onFling(velocityY)
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        val cb = sheetCallback ?: return
        // consumed[1] tells the child how much of dy the sheet took. For example, with dy = 30 and
        // consumeScrollUp returning 12, the child scrolls the remaining 18.
        if (dy > 0) {
            consumed[1] = cb.consumeScrollUp(dy)
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            // The sign is flipped both ways. For example, dy = -20 passes 20 to consumeScrollDown,
            // and a return of 20 is stored as -20, so the child sees the whole drag as consumed.
            consumed[1] = -cb.consumeScrollDown(-dy)
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {}

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {}
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Kotlin evaluates this as (axes and SCROLL_AXIS_VERTICAL) != 0, so any scroll that
        // includes the vertical axis is accepted and horizontal-only ones are declined.
        return axes and View.SCROLL_AXIS_VERTICAL != 0
    }
    override fun onStopNestedScroll(target: View, type: Int) {
        // Runs for every stop regardless of type, so within one gesture the sheet may receive
        // onFling(0) more than once.
        sheetCallback?.onFling(0f)
    }

    // 无 type 参数的重载 — 委托给 type=TYPE_TOUCH(0) 的版本
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {}
    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        onNestedScrollAccepted(child, target, axes, 0)
    }
    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        return onStartNestedScroll(child, target, axes, 0)
    }
    override fun onStopNestedScroll(target: View) {
        onStopNestedScroll(target, 0)
    }
    // 其余重载
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {}
    /**
     * Forwards with type 0, so callers using the overload without a type get the same split as
     * touch scrolls.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        onNestedPreScroll(target, dx, dy, consumed, 0)
    }
}
