/*
 * Switches a MultipleStateLayout between empty, loading, network-error and content views. Every
 * method does nothing when the layout is null.
 */
package app.core

import android.content.Context
import com.android.baselibrary.state.MultipleStateLayout

abstract class StateLayoutHelper {
    companion object {
        fun createBuilder(context: Context, multipleStateLayout: MultipleStateLayout?): MultipleStateLayout.Builder {
            val stateBuilder = MultipleStateLayout.Builder(context)
            // The builder is returned even when there is no layout to attach it to.
            multipleStateLayout?.setBuilder(stateBuilder)
            return stateBuilder
        }

        fun showEmptyIfIdle(multipleStateLayout: MultipleStateLayout?) {
            // With a null layout the comparison passes but the safe call does nothing; showEmpty
            // runs only when the layout is not already empty.
            if (multipleStateLayout?.isEmptyState() != true) {
                multipleStateLayout?.showEmpty()
            }
        }

        fun showLoadingState(multipleStateLayout: MultipleStateLayout?) {
            // Unlike the other methods, loading is shown even if it is already showing.
            multipleStateLayout?.showLoading()
        }

        fun showErrorIfIdle(multipleStateLayout: MultipleStateLayout?) {
            // Same guard as the empty case: showNetworkError runs only when that state is not
            // already shown.
            if (multipleStateLayout?.isNetworkErrorState() != true) {
                multipleStateLayout?.showNetworkError()
            }
        }

        fun showContentIfIdle(multipleStateLayout: MultipleStateLayout?) {
            if (multipleStateLayout?.isContentState() != true) {
                multipleStateLayout?.showContent()
            }
        }
    }
}
