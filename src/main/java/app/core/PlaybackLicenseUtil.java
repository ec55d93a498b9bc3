/*
 * Reads remaining license and playback durations from a DRM session's key status map. Missing or
 * unparsable values become the -9223372036854775807L sentinel.
 */
package app.core;

import androidx.media3.exoplayer.drm.DrmSession;

import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Utility methods for reading remaining license durations.
 *
 */
public abstract class PlaybackLicenseUtil {

    /** Returns -9223372036854775807L if the value is missing or can't be parsed. */
    public static long parseLongOrDefault(
            @Nullable Map<String, String> map, String key) {
        if (map == null) {
            return -9223372036854775807L;
        }
        try {
            // Example: "120" gives 120, while "12.5", "abc", " 120" or an absent key give the
            // sentinel.
            @Nullable String remainingString = map.get(key);
            return remainingString != null ? Long.parseLong(remainingString) : -9223372036854775807L;
        } catch (NumberFormatException e) {
            return -9223372036854775807L;
        }
    }

    /**
     * Returns the remaining durations. The first value of the {@link Pair} contains the remaining
     * license duration, the second contains the remaining playback duration. If there is no
     * header map, null is returned.
     */

    public static @Nullable  Pair<Long, Long> getRemainingDurations(DrmSession downloadTask) {
        @Nullable Map<String, String> headers = downloadTask.queryKeyStatus();

        // A missing map gives null, but a map lacking either header still gives a Pair with the
        // sentinel in that position, so callers must check both values.
        if(headers == null){
            return null;
        }
        long licenseDurationRemainingSec =
                parseLongOrDefault(headers, "LicenseDurationRemaining");
        long playbackDurationRemainingSec =
                parseLongOrDefault(headers, "PlaybackDurationRemaining");
        return new Pair<>(licenseDurationRemainingSec, playbackDurationRemainingSec);
    }
}
