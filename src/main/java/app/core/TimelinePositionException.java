/*
 * Unchecked exception that carries a timeline, a window index and a position in milliseconds for a
 * catcher to inspect; it passes no message to its superclass.
 */
package app.core;

import androidx.media3.common.Timeline;

public final class TimelinePositionException extends IllegalStateException {
    public final Timeline timeline;
    public final int windowIndex;
    public final long positionMs;

    public TimelinePositionException(Timeline timeline, int windowIndex, long positionMs) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }
}
