/*
 * A draggable image view that follows the finger inside its parent, clamped to the parent's
 * bounds. On release, a small movement counts as a click and a drag slides the view to the nearer
 * side edge. After the snap, the view moves its margins to the final spot and stores left and top
 * in SpCache. It can then slide half its width past the edge and fade to half opacity. ACTION_DOWN
 * captures the start point, last point and parent size that MOVE and UP then read, so the gesture
 * relies on DOWN arriving first.
 */
package com.brivitor.global.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.abs

import brivitor.netlibrary.cache.SpCache

/**
 * 描述　: 支持全动画隐藏的悬浮球
 */
class DragImageViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The finger's previous raw screen position. It is updated on every move, so dx and dy are
     * step-by-step deltas.
     */
    private var lastX = 0
    private var lastY = 0
    /**
     * The finger position at DOWN. UP compares against it to tell a tap from a drag.
     */
    private var startX = 0
    private var startY = 0
    /**
     * The parent's size as captured at DOWN. It sets the drag bounds and is used to pick a side in
     * handleActionUp.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * When false, releasing after a drag leaves the view where it was dropped, with no snap and no
     * hide.
     */
    var isSnappedLeft: Boolean = true
    /**
     * Gates both applyHalfHide and the hide that follows a snap.
     */
    var isWaitingForHide = true
    /**
     * When false, the hide only slides the view out and does not dim it.
     */
    var isAlphaEnabled: Boolean = true

    /**
     * Cancels any running slide or fade and restores translation 0 and full opacity, so a new
     * gesture starts from the real laid-out position.
     */
    private fun resetVisualState() {
        this.animate().cancel()
        this.translationX = 0f
        this.alpha = 1.0f
    }

    /**
     * Turns the end of the snap animation into a real layout position. It clears the translation,
     * then sets margins measured from the top-left through TOP|START gravity. If the params are
     * not FrameLayout.LayoutParams, the margins stay unchanged but the position is still saved.
     */
    private fun finalizePhysicalPosition(leftMargin: Int, topMargin: Int) {
        this.translationX = 0f
        val lp = layoutParams as? FrameLayout.LayoutParams
        lp?.let {
            it.leftMargin = leftMargin
            it.topMargin = topMargin
            it.gravity = Gravity.TOP or Gravity.START
            layoutParams = it
        }
        savePosition(leftMargin, topMargin)
    }

    private fun startHideSequence(toLeft: Boolean) {
        // Moves the view half its width past its edge. For example, a width of 120 gives -60
        // toward the left or +60 toward the right.
        val targetTx = if (toLeft) -(width / 2f) else (width / 2f)
        this.animate()
            .translationX(targetTx)
            .setDuration(300)
            .withEndAction {
                if (isAlphaEnabled) {
                    this.animate().alpha(0.5f).setDuration(200).start()
                }
            }
            .start()
    }

    fun applyHalfHide() {
        if (!isWaitingForHide) return
        val parent = parent as? View ?: return
        // Picks the side by comparing the view's center with the parent's center. For example,
        // left 700, width 120 and parent width 1080 give 760 < 540, which is false, so the view
        // hides to the right.
        val isToLeftSide = (left + width / 2) < (parent.width / 2)
        resetVisualState()
        startHideSequence(isToLeftSide)
    }

    private fun savePosition(left: Int, top: Int) {
        // The stored keys end with the "mPadCode" value, so each pad code keeps its own position.
        val equipmentNum = SpCache.getInstance(context).get("mPadCode", "")
        SpCache.getInstance(context).apply {
            putInt("mLastLeft$equipmentNum", left)
            putInt("mLastTop$equipmentNum", top)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rawX = event.rawX
        val rawY = event.rawY

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                resetVisualState()
                startX = rawX.toInt()
                startY = rawY.toInt()
                lastX = startX
                lastY = startY

                // If the parent is not a View, this returns before capturing its size, so the
                // bounds keep their earlier values.
                val parentView = parent as? View ?: return true
                screenWidth = parentView.width
                screenHeight = parentView.height
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = rawX.toInt() - lastX
                val dy = rawY.toInt() - lastY
                // For example, a view at left 100 with the finger moving 30 px right gives 130,
                // which is then kept within 0 to screenWidth - width.
                var nl = left + dx
                var nt = top + dy
                nl = nl.coerceIn(0, screenWidth - width)
                nt = nt.coerceIn(0, screenHeight - height)

                // layout() moves the view directly without changing its layoutParams, so a later
                // layout pass can place it back by its margins.
                layout(nl, nt, nl + width, nt + height)
                lastX = rawX.toInt()
                lastY = rawY.toInt()
            }

            MotionEvent.ACTION_UP -> {
                // The position is saved before checking for a tap, so a tap also rewrites the
                // stored values.
                savePosition(left, top)
                // Movement under 10 px on both axes since DOWN counts as a tap.
                if (abs(rawX - startX) < 10 && abs(rawY - startY) < 10) {
                    performClick()
                } else {
                    handleActionUp()
                }
            }
        }
        return true
    }

    private fun handleActionUp() {
        if (!isSnappedLeft) {
            finalizePhysicalPosition(left, top)
            return
        }

        // For example, screenWidth 1080, width 120 and left 300 give a center of 360 < 540, so
        // targetLeft is 0 and the translation is -300.
        val currentCenterX = left + width / 2
        val toLeftSide = currentCenterX < screenWidth / 2
        val targetLeft = if (toLeftSide) 0 else screenWidth - width

        // Animates translation rather than layout, so left stays at the drop point until
        // onAnimationEnd commits the position through the margins.
        this.animate()
            .translationX((targetLeft - left).toFloat())
            .setDuration(250)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@DragImageViewV2.animate().setListener(null)
                    finalizePhysicalPosition(targetLeft, top)
                    if (isWaitingForHide) {
                        startHideSequence(toLeftSide)
                    }
                }
            })
            .start()
    }
}
