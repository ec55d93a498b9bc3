/*
 * Keeps a view's padding in step with window insets by passing a callback to
 * ViewCompat.setOnApplyWindowInsetsListener that adds the system bar insets to the padding. The
 * top-and-bottom path adds the top and bottom insets onto a padding snapshot taken once at attach
 * time, while the bottom-only path replaces the bottom padding outright. Both callbacks hand the
 * insets back unchanged.
 */
package app.core

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object InsetsPaddingHelper {
    fun applyInsetsToPadding(
        padding: Padding,
        applyTop: Boolean,
        applyBottom: Boolean,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // For example, with a stored top of 8, applyTop true and a top inset of 24, the top padding
        // becomes 32; with applyTop false it stays 8.
        val typeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            padding.left,
            padding.top + if (applyTop) typeInsets.top else 0,
            padding.right,
            padding.bottom + if (applyBottom) typeInsets.bottom else 0
        )
        return insets
    }

    fun applyBottomInsetPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Bottom padding becomes the bottom inset alone, so any bottom padding the view had before is replaced
        // rather than added to.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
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
        ViewCompat.setOnApplyWindowInsetsListener(view) { targetView, insets ->
            applyInsetsToPadding(padding, applyTop, applyBottom, targetView, insets)
        }
        // Asks for an inset pass now so the callback runs without waiting for the next inset
        // change.
        view.requestApplyInsets()
    }

    fun attachBottomInsetPadding(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { targetView, insets ->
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
