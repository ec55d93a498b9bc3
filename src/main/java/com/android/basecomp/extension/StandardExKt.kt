/*
 * Provides small, stateless Kotlin extensions used across the app. They turn null primitives and
 * strings into defaults, and change view visibility without failing on a null view. They also
 * convert dp to pixels through DensityUtils, using the application context from AppStartHelper,
 * and run a callback once on a chosen lifecycle event.
 */
package com.android.basecomp.extension

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.core.DensityUtils
import com.android.basecomp.application.AppStartHelper

/**
 * A non-null receiver is returned unchanged, so a stored 0.0 is kept; only null yields
 * defaultValue.
 */
fun Double?.doubleOrDefault(defaultValue: Double = 0.0): Double {
    return if (this == null) {
        defaultValue
    } else {
        this;
    }
}

fun Int?.intOrDefault(defaultValue: Int = 0): Int {
    return if (this == null) {
        defaultValue
    } else {
        this;
    }
}

fun Long?.longOrDefault(defaultValue: Long = 0): Long {
    return if (this == null) {
        defaultValue
    } else {
        this;
    }
}

fun String?.stringOrDefault(default: String = ""): String {
    return if (this == null) {
        default
    } else {
        this;
    }
}

/**
 * A non-null receiver takes the `== true` branch, which returns its own value, so false stays
 * false even when defaultValue is true.
 */
fun Boolean?.booleanOrDefault(defaultValue: Boolean = false): Boolean {
    return if (this == null) {
        defaultValue
    } else {
        this == true
    }
}

fun Boolean?.orDefault(defaultValue: Boolean = false): Boolean = booleanOrDefault(defaultValue)

fun Int?.orDefault(defaultValue: Int = 0): Int = intOrDefault(defaultValue)

fun Int?.orZero(): Int = intOrDefault()

/**
 * Null gives ""; the line breaks of a plain text become <br>, so it reads the same when shown as
 * HTML.
 */
fun toSafeText(text: String?): String = text.orEmpty().replace("\n", "<br>")

/**
 * All visibility helpers do nothing on a null view, so callers may pass optional views without
 * checking them first.
 */
fun View?.makeGone() {
    this?.visibility = View.GONE
}

fun View?.makeVisible() {
    this?.visibility = View.VISIBLE
}

fun View?.makeInvisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.setVisibleOrGone(isVisible: Boolean) {
    this?.visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * Performs the same conversion as Int.dpToPx below; both read AppStartHelper.application at call
 * time as the context.
 */
fun Int.toAppPx(): Int {
    return DensityUtils.dpToPx(AppStartHelper.application, toFloat())
}

/**
 * A null lifecycle is ignored and the callback never runs. Under androidx rules, a newly added
 * observer is driven through the events up to the current state, so asking for ON_CREATE on an
 * already started lifecycle fires the callback during addObserver.
 */
fun Lifecycle?.observeLifecycleEventOnce(lifecycleEvent: Lifecycle.Event, callback: () -> Unit) {
    if (this == null) {
        return
    }
    // Create an anonymous instance of LifecycleEventObserver
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Other events leave the observer attached, so if the wanted event never arrives it
            // stays registered.
            if (event == lifecycleEvent) {
                callback.invoke()
                // After executing our callback, we remove the observer
                // ensuring the callback only runs once for this specific state change.
                source.lifecycle.removeObserver(this)
            }
        }
    }
    // Add the observer to the lifecycle
    this.addObserver(observer)
}

fun Int.dpToPx(): Int {
    return DensityUtils.dpToPx(AppStartHelper.application, this.toFloat())
}

/**
 * Passes the fractional dp straight through, so 1.5f is converted without first being truncated to
 * an Int.
 */
fun Float.dpToPx(): Int {
    return DensityUtils.dpToPx(AppStartHelper.application, this)
}

/**
 * Converts a fractional dp to whole pixels, for layout sizes given in dp as Float.
 */
fun Float.dpToPxFloat(): Int {
    return DensityUtils.dpToPx(AppStartHelper.application, this)
}
