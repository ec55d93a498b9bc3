/*
 * Returns a new android.media.metrics.PlaybackMetrics builder on each call.
 */
package app.core;

import android.media.metrics.PlaybackMetrics;

public abstract class PlaybackMetricsFactory {
    public static PlaybackMetrics.Builder createMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }
}
