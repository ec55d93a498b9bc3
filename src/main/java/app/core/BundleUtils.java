/*
 * Reads a typed Parcelable from a bundle through the class-checked getParcelable overload, which
 * exists from API level 33.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;

public abstract class BundleUtils {

    public static <T> T getParcelableCompat(@NonNull Bundle bundle, String key, @NonNull Class<T> clazz) {
        return bundle.getParcelable(key, clazz);
    }
}
