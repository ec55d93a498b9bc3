/*
 * Turns a ViewGroup's children into lazy sequences. childrenSequence walks the direct children by
 * index, and descendantsSequence flattens the whole subtree through NestedIterator, with
 * DescendantIteratorFactory supplying a sub-iterator for each child. The live child list is read
 * on every step.
 */
package app.core

import android.view.View
import android.view.ViewGroup

fun childrenSequence(viewGroup: ViewGroup): Sequence<View> {
    return Sequence a@{
        return@a childIterator(viewGroup)
    }
}

fun descendantsSequence(viewGroup: ViewGroup): Sequence<View> {
    return Sequence a@{
        var iterator =
            NestedIterator(childrenSequence(viewGroup).iterator(), DescendantIteratorFactory)
        return@a iterator
    }
}

fun childIterator(viewGroup: ViewGroup): MutableIterator<View> {
    return object : MutableIterator<View> {
        var index = 0

        override fun next(): View {
            // Past the end, getChildAt returns null, which is turned into
            // IndexOutOfBoundsException.
            return viewGroup.getChildAt(index++) ?: throw IndexOutOfBoundsException()
        }

        override fun hasNext(): Boolean {
            return index < viewGroup.childCount
        }

        override fun remove() {
            val viewGroup = viewGroup
            // The index steps back one, so the next call to next returns the child that shifted
            // into the removed slot.
            val index = index - 1
            this.index = index
            viewGroup.removeViewAt(index)
        }
    }
}
