/*
 * Stores a SavedStateRegistryOwner, or clears it with null, in this view's tag.
 */
@file:JvmName("b")

package androidx.savedstate

import android.view.View

fun View.a(owner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
