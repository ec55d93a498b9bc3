/*
 * Adjusts playback speed to keep a live stream near a target offset. addListener loads a live
 * configuration and seekTo sets an explicit target; both funnel into updateTargetOffset, which
 * restarts smoothing whenever the target changes. computeProgress is then called repeatedly with
 * the live and playback positions. It updates a running average of their gap, recomputes at most
 * once per minUpdateIntervalMs, moves the smoothed offset and returns a speed clamped between the
 * current minimum and maximum. reset nudges the smoothed offset up by one step, and
 * currentPosition exposes that offset.
 */
package app.core;

import android.os.SystemClock;

import com.google.common.primitives.Longs;

public final class LivePlaybackSpeedController implements PlaybackTimer {
    /**
     * Sentinel for an unset time. Every time field starts at this value, and each reader checks
     * for it before using the field.
     */
    private static final long TIME_UNSET = -9223372036854775807L;
    /**
     * Sentinel meaning the live configuration gave no speed, so the constructor's limit is used
     * instead.
     */
    private static final float RATE_UNSET = -3.4028235E38F;

    public final float minPlaybackSpeed;
    public final float maxPlaybackSpeed;
    public final long minUpdateIntervalMs;
    public final float proportionalControlFactor;
    public final long targetLiveOffsetMs;
    public final long targetOffsetStepUs;
    public final float smoothingFactor;

    public long currentPlaybackPositionUs;
    public long targetLiveOffsetOverrideUs;
    public float currentPlaybackSpeed;
    public float currentMinSpeed;
    public float currentMaxSpeed;

    public long minLiveOffsetUs;
    public long maxLiveOffsetUs;
    public long adjustedLiveOffsetUs;
    public long smoothedLiveOffsetUs;
    public long averageOffsetUs;
    public long averageOffsetDeviationUs;
    public long lastSpeedUpdateTimeMs;

    /**
     * Defaults are speeds from 0.97 to 1.03, one update per 1000 ms and a gain of 1e-7 per
     * microsecond of offset. The 20 ms dead band and the 500 ms reset step are both passed through
     * Util.msToUs, and the smoothing factor is 0.999.
     */
    public static final class Builder {

        public float fallbackMinPlaybackSpeed = 0.97f;
        public float fallbackMaxPlaybackSpeed = 1.03f;
        public long minUpdateIntervalMs = 1_000;
        public float proportionalControlFactor = 1e-7f;
        public long targetLiveOffsetMs = Util.msToUs(20);
        public long targetOffsetStepUs = Util.msToUs(500);
        public float smoothingFactor = 0.999f;

        /**
         * Builds an instance with the current configuration values.
         */
        public LivePlaybackSpeedController build() {
            return new LivePlaybackSpeedController(
                    fallbackMinPlaybackSpeed,
                    fallbackMaxPlaybackSpeed,
                    minUpdateIntervalMs,
                    proportionalControlFactor,
                    targetLiveOffsetMs,
                    targetOffsetStepUs,
                    smoothingFactor
            );
        }
    }

    @Override
    public long currentPosition() {
        return smoothedLiveOffsetUs;
    }

    @Override
    public float computeProgress(long liveGetPositionUs, long playbackPositionUs) {
        // With no target (never configured, or minimum and maximum speed both 1.0), the speed
        // stays 1.0 and no state is updated.
        if (targetLiveOffsetOverrideUs == TIME_UNSET) {
            return 1.0f;
        }

        // The average is updated on every call, including throttled ones, so it sees every sample.
        updateAverageOffset(liveGetPositionUs, playbackPositionUs);

        // Within minUpdateIntervalMs of the last recomputation, the previous speed is returned.
        // reset and any target change clear the timestamp, which forces the next call to
        // recompute.
        if (lastSpeedUpdateTimeMs != TIME_UNSET) {
            long elapsedSinceLastSpeedUpdateMs =
                    SystemClock.elapsedRealtime() - lastSpeedUpdateTimeMs;
            if (elapsedSinceLastSpeedUpdateMs < minUpdateIntervalMs) {
                return currentPlaybackSpeed;
            }
        }

        lastSpeedUpdateTimeMs = SystemClock.elapsedRealtime();

        updateSmoothedOffset(liveGetPositionUs);

        long offsetFromTargetUs = liveGetPositionUs - smoothedLiveOffsetUs;

        // targetLiveOffsetMs acts as a dead band and is compared directly with the microsecond
        // offset. Outside it, an offset of 200000 with gain 1e-7 gives 1.02. An offset of 500000
        // would give 1.05, which is held to the maximum (1.03 by default).
        if (Math.abs(offsetFromTargetUs) < targetLiveOffsetMs) {
            currentPlaybackSpeed = 1.0f;
        } else {
            currentPlaybackSpeed =
                    Util.constrainFloat(
                            1.0f + (proportionalControlFactor * offsetFromTargetUs),
                            currentMinSpeed,
                            currentMaxSpeed);
        }

        return currentPlaybackSpeed;
    }

    @Override
    public void reset() {

        // There is nothing to move before a target has been set.
        if (smoothedLiveOffsetUs == TIME_UNSET) {
            return;
        }

        // Raises the smoothed offset by one step, caps it at the configured maximum, and clears
        // the throttle so the next computeProgress recomputes at once.
        smoothedLiveOffsetUs += targetOffsetStepUs;
        if (maxLiveOffsetUs != TIME_UNSET && smoothedLiveOffsetUs > maxLiveOffsetUs) {
            smoothedLiveOffsetUs = maxLiveOffsetUs;
        }
        lastSpeedUpdateTimeMs = TIME_UNSET;
    }

    @Override
    public void seekTo(long positionUs) {
        // A position set here replaces the configured target and is not clamped. It only takes
        // effect while a configured target is present.
        this.currentPlaybackPositionUs = positionUs;
        updateTargetOffset();
    }

    public LivePlaybackSpeedController(
            float minPlaybackSpeed,
            float maxPlaybackSpeed,
            long minUpdateIntervalMs,
            float proportionalControlFactor,
            long targetLiveOffsetMs,
            long targetOffsetStepUs,
            float smoothingFactor) {

        this.minPlaybackSpeed = minPlaybackSpeed;
        this.maxPlaybackSpeed = maxPlaybackSpeed;
        this.minUpdateIntervalMs = minUpdateIntervalMs;
        this.proportionalControlFactor = proportionalControlFactor;
        this.targetLiveOffsetMs = targetLiveOffsetMs;
        this.targetOffsetStepUs = targetOffsetStepUs;
        this.smoothingFactor = smoothingFactor;

        // Everything starts unset, so computeProgress returns 1.0 until addListener supplies a
        // target.
        targetLiveOffsetOverrideUs = TIME_UNSET;
        minLiveOffsetUs = TIME_UNSET;
        maxLiveOffsetUs = TIME_UNSET;
        averageOffsetUs = TIME_UNSET;
        averageOffsetDeviationUs = TIME_UNSET;

        currentPlaybackSpeed = 1.0f;
        currentMinSpeed = minPlaybackSpeed;
        currentMaxSpeed = maxPlaybackSpeed;

        currentPlaybackPositionUs = TIME_UNSET;
        adjustedLiveOffsetUs = TIME_UNSET;
        smoothedLiveOffsetUs = TIME_UNSET;

        lastSpeedUpdateTimeMs = TIME_UNSET;
    }

    @Override
    public void addListener(MediaItemConfiguration.LiveConfiguration liveConfiguration) {
        targetLiveOffsetOverrideUs = Util.msToUs(liveConfiguration.targetOffsetMs);
        minLiveOffsetUs = Util.msToUs(liveConfiguration.minOffsetMs);
        maxLiveOffsetUs = Util.msToUs(liveConfiguration.maxOffsetMs);
        // A speed left at RATE_UNSET in the configuration falls back to the constructor's limit.
        currentMinSpeed =
                liveConfiguration.minPlaybackSpeed != RATE_UNSET
                        ? liveConfiguration.minPlaybackSpeed
                        : minPlaybackSpeed;
        currentMaxSpeed =
                liveConfiguration.maxPlaybackSpeed != RATE_UNSET
                        ? liveConfiguration.maxPlaybackSpeed
                        : maxPlaybackSpeed;
        // With minimum and maximum both 1.0 there is no room to adjust, so the target is cleared
        // and computeProgress always returns 1.0.
        if (currentMinSpeed == 1.0f && currentMaxSpeed == 1.0f) {
            targetLiveOffsetOverrideUs = TIME_UNSET;
        }

        updateTargetOffset();
    }

    private void updateSmoothedOffset(long currentLiveOffsetUs) {
        // Ceiling for the smoothed offset: the average plus three deviations, for example average
        // 100000 and deviation 5000 give 115000. This relies on updateAverageOffset having run
        // first, so neither value is TIME_UNSET.
        long upperOffsetChequeUs = averageOffsetUs + (3 * averageOffsetDeviationUs);

        if (smoothedLiveOffsetUs > upperOffsetChequeUs) {
            // Lower the target offset toward the upper bound.
            long targetOffsetUs = Util.msToUs(minUpdateIntervalMs);
            // Catch-up over one update interval. With an interval of 1000 ms (1000000 us), speed
            // 1.02 and maximum 1.03 it is about 20000 + 30000 = 50000 us. The result never drops
            // below the ceiling or the adjusted target.
            long catchUpUs =
                    (long) ((currentPlaybackSpeed - 1.0f) * targetOffsetUs)
                            + (long) ((currentMaxSpeed - 1.0f) * targetOffsetUs);
            smoothedLiveOffsetUs =
                    Longs.max(
                            upperOffsetChequeUs, adjustedLiveOffsetUs, smoothedLiveOffsetUs - catchUpUs);
        } else { // Move toward the live offset, bounded by [smoothedLiveOffsetUs, upperOffsetChequeUs]
            // The offset that the current speed is already correcting: speed 1.02 with gain 1e-7
            // gives about 200000 us, and a speed at or below 1 gives 0.
            long playbackSpeedDeviationUs =
                    (long) (Math.max(0, currentPlaybackSpeed - 1) / proportionalControlFactor);
            // In this branch the smoothed offset can only rise. It is held at or below the
            // ceiling, then at or below maxLiveOffsetUs when that is set.
            smoothedLiveOffsetUs =
                    Util.constrainLong(
                            currentLiveOffsetUs - playbackSpeedDeviationUs,
                            smoothedLiveOffsetUs,
                            upperOffsetChequeUs);
            if (maxLiveOffsetUs != TIME_UNSET && smoothedLiveOffsetUs > maxLiveOffsetUs) {
                smoothedLiveOffsetUs = maxLiveOffsetUs;
            }
        }
    }

    private void updateTargetOffset() {
        long targetLiveOffsetUs = TIME_UNSET;
        if (targetLiveOffsetOverrideUs != TIME_UNSET) {
            // A position given to seekTo is used unchanged; only when it is unset is the
            // configured target taken.
            targetLiveOffsetUs = currentPlaybackPositionUs;
            // Only the configured offset is limited by the min and max offsets.
            if (targetLiveOffsetUs == TIME_UNSET) {
                targetLiveOffsetUs = targetLiveOffsetOverrideUs;
                if (minLiveOffsetUs != TIME_UNSET && targetLiveOffsetUs < minLiveOffsetUs) {
                    targetLiveOffsetUs = minLiveOffsetUs;
                }
                if (maxLiveOffsetUs != TIME_UNSET && targetLiveOffsetUs > maxLiveOffsetUs) {
                    targetLiveOffsetUs = maxLiveOffsetUs;
                }
            }
        }

        // An unchanged target keeps the averages and the throttle. Any change restarts smoothing
        // from the new target.
        if (adjustedLiveOffsetUs == targetLiveOffsetUs) {
            return;
        }
        adjustedLiveOffsetUs = targetLiveOffsetUs;
        smoothedLiveOffsetUs = targetLiveOffsetUs;
        averageOffsetUs = TIME_UNSET;
        averageOffsetDeviationUs = TIME_UNSET;
        lastSpeedUpdateTimeMs = TIME_UNSET;
    }

    private void updateAverageOffset(long currentLiveOffsetUs, long currentPlaybackPositionUs) {
        long currentOffsetUs = currentLiveOffsetUs - currentPlaybackPositionUs;
        // The first sample seeds the average with zero deviation.
        if (averageOffsetUs == TIME_UNSET) {
            averageOffsetUs = currentOffsetUs;
            averageOffsetDeviationUs = 0;
        } else {
            // Taking the max lets the average jump straight up to a larger gap but fall only
            // slowly. For example, average 100000 and sample 90000 with factor 0.999 give 99990.
            averageOffsetUs = Math.max(currentOffsetUs, weightedAverage(averageOffsetUs, currentOffsetUs, smoothingFactor));
            long averageDeviationUs = Math.abs(currentOffsetUs - averageOffsetUs);
            averageOffsetDeviationUs = weightedAverage(averageOffsetDeviationUs, averageDeviationUs, smoothingFactor);
        }
    }

    public static long weightedAverage(long averageUs, long sampleUs, float smoothingFactor) {
        // The sample is weighted by 1 - smoothingFactor and the old average by smoothingFactor,
        // and the cast truncates toward zero. For example, deviation 0 and sample 9990 give about
        // 9.99, stored as 9.
        return (long) ((1f - smoothingFactor) * sampleUs + smoothingFactor * averageUs);
    }
}
