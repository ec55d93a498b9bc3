/*
 * Casts an object to the platform back-gesture callback type, returning null for null and throwing
 * ClassCastException for any other type.
 */
package app.core;

import android.window.OnBackInvokedCallback;

/**
 * Casts an object to {@link OnBackInvokedCallback}.
 */
public abstract class BackCallbackCast {

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }
}
