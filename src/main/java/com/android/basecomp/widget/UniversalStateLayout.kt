/*
 * Wraps a single content child and swaps between it and an inflated loading, empty or failure
 * view. showState removes any previous state view and adds the new one unless content is
 * requested. It then shows the content only for the content state, so exactly one of the two is
 * visible afterwards. Layouts and optional texts are read once from XML attributes in init, and
 * the retry listener is wired to the failure view's reload control.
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

class UniversalStateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Set in onFinishInflate from the first child. It stays null until then, or when the layout
     * has no children.
     */
    private var contentView: View? = null
    private var stateView: View? = null
    private var retryListener: (() -> Unit)? = null

    private var loadingLayout: Int = R.layout.basecomp_universal_state_loading
    private var emptyLayout: Int = R.layout.basecomp_universal_state_data_empty
    private var emptyText: String? = null
    private var failureText: String? = null
    private var failureLayout: Int = R.layout.basecomp_universal_state_failure
    private var loadingText: String? = null
    private var reloadText: String? = null

    init {
        // getResourceId keeps the default layout when an attribute is absent. getString yields
        // null, so the layout's own text stays. recycle must come after all the reads.
        context.obtainStyledAttributes(attrs, R.styleable.UniversalStateLayout, 0, 0)
            .apply {
                loadingLayout =
                    getResourceId(
                        R.styleable.UniversalStateLayout_usl_loadingLayout, loadingLayout
                    )
                emptyLayout =
                    getResourceId(R.styleable.UniversalStateLayout_usl_emptyLayout, emptyLayout)
                failureLayout =
                    getResourceId(
                        R.styleable.UniversalStateLayout_usl_failureLayout, failureLayout
                    )
                loadingText = getString(R.styleable.UniversalStateLayout_usl_loadingText)
                emptyText = getString(R.styleable.UniversalStateLayout_usl_emptyText)
                failureText = getString(R.styleable.UniversalStateLayout_usl_failureText)
                reloadText = getString(R.styleable.UniversalStateLayout_usl_reloadText)
                recycle()
            }
    }


    fun showLoading() {
        showState(STATE_LOADING)
    }

    fun showEmpty() {
        showState(STATE_EMPTY)
    }

    fun showFailure() {
        showState(STATE_FAILURE)
    }

    fun showContent() {
        showState(STATE_CONTENT)
    }

    fun setRetryListener(listener: () -> Unit) {
        this.retryListener = listener
    }

    fun showState(state: Int) {
        // Removing the old state view first keeps repeated calls, such as showEmpty twice, from
        // stacking views.
        stateView?.let {
            removeView(it)
            stateView = null
        }

        if (state != STATE_CONTENT) {
            // Any state not listed, such as 5, produces the failure view.
            stateView = when (state) {
                STATE_LOADING -> getLoadingView()
                STATE_EMPTY -> getEmptyView()
                else -> getFailureView()
            }

            addView(stateView)
        }

        // Content is visible only for STATE_CONTENT. If there is no child, contentView is null and
        // only the overlay changes.
        contentView?.isVisible = state == STATE_CONTENT
    }

    private fun getLoadingView(): View {
        val view = LayoutInflater.from(context).inflate(loadingLayout, this, false)
        // The view is inflated with attachToRoot false, so showState decides when it is added. The
        // text is replaced only when an attribute supplied one and the layout has tv_loading.
        loadingText?.let { view.findViewById<TextView>(R.id.tv_loading)?.text = it }
        return view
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
        // retryListener is read when the view is clicked, so it may be set before or after
        // showFailure.
        view.findViewById<View>(R.id.tv_reload)?.setOnClickListener { retryListener?.invoke() }
        return view
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        contentView = getChildAt(0)
    }

    private companion object {
        private const val STATE_LOADING = 0
        private const val STATE_EMPTY = 1
        private const val STATE_FAILURE = 2
        private const val STATE_CONTENT = 3
    }
}
