/*
 * Finds a child of a binding's root by id, for the bindings that use this name
 * (androidx.viewbinding's ViewBindings).
 */
package app.core;

import android.view.View;

public final class ViewLookup {

    public static <T extends View> T find(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
