/*
 * Rotates the image continuously while it is attached. Each attach builds a linear, endlessly
 * repeating 0 to 360 degree rotation that takes one second per turn. Detach cancels the rotation
 * and drops it, so a later attach starts fresh.
 */
package com.android.basecomp.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView

class SpinningImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var animator: ObjectAnimator? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancelling stops the infinite animation from running while the view is detached.
        animator?.cancel()
        animator = null
    }
}
