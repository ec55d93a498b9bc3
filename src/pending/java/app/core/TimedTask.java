/*
 * A DecoderInputBuffer2 built with argument 1 that also carries an elapsedMillis value.
 */
package app.core;

public class TimedTask extends DecoderInputBuffer2 {
    public long elapsedMillis;

    public TimedTask() {
        super(1);
    }
}
