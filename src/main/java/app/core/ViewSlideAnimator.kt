/*
 * Slides a view vertically by exactly its own height. slideIn posts to the view, starts it one
 * height below its resting place, makes it visible and animates it back to zero. slideOut animates
 * it down by its height and then sets it GONE. Both run the optional callback only from the
 * animation's end action, after the view has settled.
 */
package app.core

import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

object ViewSlideAnimator {
    @JvmStatic
    fun hideAndNotify(view: View?, callback: (() -> Unit)?) {
        // The view is hidden before the callback runs, so the callback always sees it GONE.
        view!!.setVisibility(View.GONE)
        callback?.invoke()
    }

    @JvmStatic
    fun slideInView(
        view: View?, duration: Long, delay: Long,
        interpolator: TimeInterpolator?, callback: (() -> Unit)?
    ) {
        // The start offset is the measured height, so a 300px tall view begins 300px below its
        // resting place; a view of height 0 appears with no movement.
        view!!.setTranslationY(view.getHeight().toFloat())
        view.setVisibility(View.VISIBLE)
        view.animate().translationY(0f).setDuration(duration)
            .setStartDelay(delay)
            .setInterpolator(interpolator)
            .withEndAction { runCallback(callback) }
            .start()
    }

    @JvmStatic
    fun runCallback(callback: (() -> Unit)?) {
        callback?.invoke()
    }

    /**
     * The view is left translated by its height, and the next slideIn sets the offset again before
     * animating.
     */
    fun slideOut(
        view: View, duration: Long = 220,
        interpolator: TimeInterpolator = AccelerateInterpolator(),
        callback: (() -> Unit)? = null
    ) {
        view.animate()
            .translationY(view.getHeight().toFloat())
            .setDuration(duration)
            .setInterpolator(interpolator)
            .withEndAction { hideAndNotify(view, callback) }
            .start()
    }

    fun slideIn(
        view: View, duration: Long = 220, delay: Long = 0,
        interpolator: TimeInterpolator = DecelerateInterpolator(),
        callback: (() -> Unit)? = null
    ) {
        // Posting waits until pending layout has run, so getHeight returns the laid-out size
        // instead of 0 for a view that has just been added or shown.
        view.post { slideInView(view, duration, delay, interpolator, callback) }
    }
}
