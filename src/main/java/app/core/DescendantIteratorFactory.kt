/*
 * Supplies the per-view sub-iterator that descendantsSequence passes to NestedIterator. A
 * ViewGroup yields an iterator over its own descendants, built through mutual recursion with
 * descendantsSequence, and any other view yields null.
 */
package app.core

import android.view.View
import android.view.ViewGroup

object DescendantIteratorFactory : (View) -> Iterator<View>? {
    fun descendantIterator(view: View): Iterator<View>? {
        var descendants: Iterator<View>? = null
        if (view is ViewGroup) {
            val descendantsSequence = descendantsSequence(view)
            descendants = descendantsSequence.iterator()
        }
        return descendants
    }

    override fun invoke(view: View): Iterator<View>? {
        return descendantIterator(view)
    }
}
