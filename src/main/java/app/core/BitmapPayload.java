/*
 * An OutputBuffer subclass whose contents are held in a public Bitmap field.
 */
package app.core;

import androidx.media3.decoder.DecoderOutputBuffer;

import android.graphics.Bitmap;

public abstract class BitmapPayload extends DecoderOutputBuffer {
    public Bitmap bitmap;
}
