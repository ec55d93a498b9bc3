/*
 * An OutputBuffer subclass whose contents are held in a public Bitmap field.
 */
package app.core;

import android.graphics.Bitmap;

public abstract class BitmapPayload extends OutputBuffer {
    public Bitmap bitmap;
}
