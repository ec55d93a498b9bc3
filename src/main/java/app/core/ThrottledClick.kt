/*
 * A throttled click listener (see setThrottledClickListener) whose handler receives the clicked
 * view with its own type, so a screen can pass a method reference such as ::onWalletClick.
 */
package app.core

import android.view.View

fun <T : View> T.throttledClick(interval: Long = 500L, onClick: (T) -> Unit) {
    val view = this
    setThrottledClickListener(interval) { onClick(view) }
}
