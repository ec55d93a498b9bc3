/*
 * Wraps a single content child and switches it between content, loading, empty and failure states.
 * Loading keeps the content visible and lays a shimmering skeleton built from loadingLayout over
 * it. Empty and failure hide the content and add an inflated state view beside it. Every change
 * goes through showState, which first removes whatever the previous state added, so at most one
 * skeleton or state view exists at a time.
 */
package com.android.basecomp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.android.basecomp.R
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen

import app.core.setThrottledClickListener

class ShimmerStateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * First child found after inflation. It is null if the layout declares no children; then each
     * state only adds or removes overlays.
     */
    private var contentView: View? = null
    private var stateView: View? = null
    private var skeletonScreen: ViewSkeletonScreen? = null
    private var retryListener: (() -> Unit)? = null

    private var loadingLayout: Int = R.layout.basecomp_shimmer_state_loading
    private var emptyLayout: Int = R.layout.basecomp_universal_state_data_empty
    private var emptyText: String? = null
    private var failureText: String? = null
    private var failureLayout: Int = R.layout.basecomp_universal_state_failure
    private var reloadText: String? = null

    init {
        // A missing layout attribute keeps the default above. A missing text stays null, so the
        // inflated layout keeps its own wording. recycle returns the TypedArray for reuse.
        context.obtainStyledAttributes(attrs, R.styleable.ShimmerStateLayout, 0, 0).apply {
            loadingLayout = getResourceId(R.styleable.ShimmerStateLayout_ssl_loadingLayout, loadingLayout)
            emptyLayout = getResourceId(R.styleable.ShimmerStateLayout_ssl_emptyLayout, emptyLayout)
            failureLayout = getResourceId(R.styleable.ShimmerStateLayout_ssl_failureLayout, failureLayout)
            emptyText = getString(R.styleable.ShimmerStateLayout_ssl_emptyText)
            failureText = getString(R.styleable.ShimmerStateLayout_ssl_failureText)
            reloadText = getString(R.styleable.ShimmerStateLayout_ssl_reloadText)
            recycle()
        }
    }

    fun showLoading() = showState(STATE_LOADING)

    fun showEmpty() = showState(STATE_EMPTY)

    fun showFailure() = showState(STATE_FAILURE)

    fun showContent() = showState(STATE_CONTENT)

    fun setRetryListener(listener: () -> Unit) {
        this.retryListener = listener
    }

    fun showState(state: Int) {
        // Dropping the skeleton first restores the content view, so leaving loading for any other
        // state never leaves the shimmer behind.
        skeletonScreen?.hide()
        skeletonScreen = null

        stateView?.let {
            removeView(it)
            stateView = null
        }

        when (state) {
            STATE_CONTENT -> contentView?.isVisible = true
            STATE_LOADING -> {
                contentView?.isVisible = true
                contentView?.let {
                    skeletonScreen = Skeleton.bind(it).shimmer(true).duration(1500)
                        .color(R.color.shimmer_light).load(loadingLayout).show()
                }
            }
            else -> {
                contentView?.isVisible = false
                // Any value other than content, loading or empty, such as 7, falls through to the
                // failure view.
                stateView = if (state == STATE_EMPTY) getEmptyView() else getFailureView()
                addView(stateView)
            }
        }
    }

    private fun getEmptyView(): View {
        val view = LayoutInflater.from(context).inflate(emptyLayout, this, false)
        emptyText?.let { view.findViewById<TextView>(R.id.tv_empty_text)?.text = it }
        return view
    }

    private fun getFailureView(): View {
        val view = LayoutInflater.from(context).inflate(failureLayout, this, false)
        failureText?.let { view.findViewById<TextView>(R.id.tv_failure_text)?.text = it }
        reloadText?.let { view.findViewById<TextView>(R.id.tv_reload)?.text = it }
        // retryListener is read at click time, so a listener set after the failure view is shown
        // is still called.
        view.findViewById<View>(R.id.tv_reload)?.setThrottledClickListener { retryListener?.invoke() }
        return view
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // State views are appended later with addView, so index 0 stays the content child.
        contentView = getChildAt(0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        skeletonScreen?.hide()
        skeletonScreen = null
    }

    private companion object {
        const val STATE_LOADING = 0
        const val STATE_EMPTY = 1
        const val STATE_FAILURE = 2
        const val STATE_CONTENT = 3
    }
}
