/*
 * Lazily yields this view first, then, for a ViewGroup, everything descendantsSequence yields.
 */
package app.core

import android.view.View
import android.view.ViewGroup

// region View扩展：遍历视图树节点
fun View.allViews() = sequence {
    yield(this@allViews)
    if (this@allViews is ViewGroup) {
        yieldAll(this@allViews.descendantsSequence())
    }
}
// endregion
