/*
 * Lazily yields this view first, then, for a ViewGroup, all of its descendants.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

// region View扩展：遍历视图树节点
fun View.allViews() = sequence {
    yield(this@allViews)
    if (this@allViews is ViewGroup) {
        yieldAll(this@allViews.descendants)
    }
}
// endregion
