/*
 * Keeps a view's padding in step with window insets by passing a callback to ug5.D0 that adds
 * fields of the insets value returned by insets.f(gs5.l.g()) to the padding. The top-and-bottom
 * path adds b and d onto a padding snapshot taken once at attach time, while the bottom-only path
 * replaces the bottom padding outright. Both callbacks hand the insets back unchanged.
 */
package app.core

import android.view.View
import app.core.gs5
import app.core.ug5

object InsetsPaddingHelper {
    fun applyInsetsToPadding(
        padding: Padding,
        applyTop: Boolean,
        applyBottom: Boolean,
        view: View,
        insets: gs5
    ): gs5 {
        // For example, with a stored top of 8, applyTop true and b equal to 24, the top padding
        // becomes 32; with applyTop false it stays 8.
        val typeInsets = insets.f(gs5.l.g())
        view.setPadding(
            padding.left,
            padding.top + if (applyTop) typeInsets.b else 0,
            padding.right,
            padding.bottom + if (applyBottom) typeInsets.d else 0
        )
        return insets
    }

    fun applyBottomInsetPadding(view: View, insets: gs5): gs5 {
        // Bottom padding becomes d alone, so any bottom padding the view had before is replaced
        // rather than added to.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            insets.f(gs5.l.g()).d
        )
        return insets
    }

    fun attachInsetPadding(view: View, applyTop: Boolean, applyBottom: Boolean) {
        // the original padding is captured once so repeated inset passes do not accumulate
        val padding = Padding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            view.paddingBottom
        )
        ug5.D0(view) { targetView, insets ->
            applyInsetsToPadding(padding, applyTop, applyBottom, targetView, insets)
        }
        // Asks for an inset pass now so the callback runs without waiting for the next inset
        // change.
        view.requestApplyInsets()
    }

    fun attachBottomInsetPadding(view: View) {
        ug5.D0(view) { targetView, insets ->
            applyBottomInsetPadding(targetView, insets)
        }
    }

    data class Padding(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    )
}
