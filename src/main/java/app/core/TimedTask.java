/*
 * A DecoderInputBuffer built with argument 1 that also carries an elapsedMillis value.
 */
package app.core;

import androidx.media3.decoder.DecoderInputBuffer;

public class TimedTask extends DecoderInputBuffer {
    public long elapsedMillis;

    public TimedTask() {
        super(1);
    }
}
