/*
 * Finds a direct or nested child of a binding's root by id (androidx.viewbinding's ViewBindings).
 */
package app.core;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class BindingViews {

    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
