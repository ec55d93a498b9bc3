/*
 * Returns a new, empty PlaybackErrorEvent.Builder on every call.
 */
package app.core;

import android.media.metrics.PlaybackErrorEvent;

public abstract class PlaybackErrorBuilders {
    public static PlaybackErrorEvent.Builder newBuilder() {
        return new PlaybackErrorEvent.Builder();
    }
}
