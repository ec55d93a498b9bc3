/*
 * Finds a child of a binding's root by id, for the app.core bindings that use this name
 * (androidx.viewbinding's ViewBindings).
 */
package app.core;

import android.view.View;

public final class ViewBindings {

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
