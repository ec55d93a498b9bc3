/*
 * The constructor passes 1 to the superclass; timeUs stays zero until a caller sets it.
 */
package app.core;

import androidx.media3.decoder.DecoderInputBuffer;

/**
 * A {@link DecoderInputBuffer} with an extra timestamp.
 */
public final class TimedBuffer extends DecoderInputBuffer {

    public long timeUs;

    public TimedBuffer() {
        super(1);
    }
}
