/*
 * Gives views a throttled click listener that keeps its interval and last accepted click time in
 * the view's tags, plus visibility helpers that return the view for chaining.
 */
package app.core

import android.view.View

/**
 * 防抖点击
 */
fun View.setThrottledClickListener(interval: Long = 500L, block: View.() -> Unit) {
	clickInterval = interval
	setOnClickListener {
		if (tryAcquireClick()) {
			block()
		}
	}
}

fun View.tryAcquireClick(): Boolean {
	val current = System.currentTimeMillis()
	// With interval 500 and a last click at 1000, a click at 1400 is dropped, while one at 1500 is
	// accepted and becomes the new last time.
	return if (current - lastClickTime >= clickInterval) {
		lastClickTime = current
		true
	} else {
		false
	}
}

fun View.setVisible(): View {
	if (visibility != View.VISIBLE) {
		visibility = View.VISIBLE
	}
	return this
}

fun View.setGone(): View {
	if (visibility != View.GONE) {
		visibility = View.GONE
	}
	return this
}

var View.clickInterval: Long
	set(value) {
		setTag(R.id.last_click_interval, value)
	}
	get() = getTag(R.id.last_click_interval) as? Long ?: 0L

var View.lastClickTime: Long
	set(value) {
		setTag(R.id.last_click_time, value)
	}
	get() = getTag(R.id.last_click_time) as? Long ?: 0L
