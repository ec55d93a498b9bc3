/*
 * Specifies a string-keyed bitmap cache with put, get and size queries.
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapCache {
    void put(String s, Bitmap bitmap);

    Bitmap get(String s);

    int maxSize();

    int size();
}
