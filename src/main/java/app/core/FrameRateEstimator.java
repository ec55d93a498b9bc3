/*
 * Turns a stream of frame timestamps into a frame-rate estimate using two SampleWindow instances.
 * Each onSample call feeds the current window. When that window is unstable, or a restart is
 * pending, a second window is seeded with the previous timestamp and collects samples until it is
 * stable, and then the two windows swap. Query methods report values only while the current window
 * is stable and otherwise return -1 or the -9223372036854775807 sentinel. lastSampleTimeUs uses
 * that same sentinel to mean that no sample has been seen yet.
 */
package app.core;

import java.util.Arrays;

/**
 * Estimates the frame rate of an input based on sampled buffer timestamp data.
 */
public final class FrameRateEstimator {

  // currentWindow supplies the estimate. While it is unstable, nextWindow collects samples and
  // replaces currentWindow once nextWindow itself becomes stable.
  public SampleWindow currentWindow;
  /**
   * A spare window that is reused across swaps, so only two windows ever exist.
   */
  public SampleWindow nextWindow;
  public long lastSampleTimeUs;
  /**
   * True while nextWindow is collecting samples toward a swap.
   */
  public boolean swapPending;
  /**
   * When set, starts swap preparation even while currentWindow is stable; it is cleared only when
   * a swap happens.
   */
  public boolean restartPending;
  /**
   * Counts consecutive onSample calls that left currentWindow unstable; any stable result resets
   * it to 0.
   */
  public int unstableCount;

  /**
   * Creates a new estimator.
   */
  public FrameRateEstimator() {
    currentWindow = new SampleWindow();
    nextWindow = new SampleWindow();
    lastSampleTimeUs = -9223372036854775807L;
  }

  /** Resets the estimator. */
  public void reset() {
    // restartPending is left unchanged here.
    currentWindow.reset();
    nextWindow.reset();
    swapPending = false;
    lastSampleTimeUs = -9223372036854775807L;
    unstableCount = 0;
  }

  /**
   * Provides a seen sample timestamp.
   *
   * @param timestampUs The timestamp in nanoseconds.
   */
  public void onSample(long timestampUs) {
    // The new sample always goes to currentWindow first, so stability is judged with the sample
    // included.
    currentWindow.addSample(timestampUs);
    boolean estimatesDiverging = !currentWindow.isStable();
    boolean prepareSwap = estimatesDiverging || restartPending;
    if (prepareSwap) {
      // On the first sample there is no previous timestamp, so nextWindow is not started and
      // swapPending stays false.
      if (lastSampleTimeUs != -9223372036854775807L) {
        // Restart nextWindow from the previous sample if no swap is pending yet or its last
        // sample was an outlier.
        if (!swapPending || nextWindow.isLastSampleOutlier()) {
          nextWindow.reset();
          // Seeding with the previous timestamp gives nextWindow an interval as soon as the
          // current sample is added; for example, timestamps 0 and 16,666,667 give it one interval
          // right away.
          nextWindow.addSample(lastSampleTimeUs);
        }
        swapPending = true;
        nextWindow.addSample(timestampUs);
      }
    } else {
      // The current window is stable and no restart is requested.
      swapPending = false;
    }
    // A swap needs nextWindow to pass isStable, that is at least 16 samples including the seed
    // with no flagged outliers.
    if (swapPending && nextWindow.isStable()) {
      SampleWindow temp = currentWindow;
      currentWindow = nextWindow;
      // The old current window becomes the spare; the next divergence finds swapPending false and
      // resets it before reuse.
      nextWindow = temp;
      swapPending = false;
      restartPending = false;
    }
    lastSampleTimeUs = timestampUs;
    unstableCount = currentWindow.isStable() ? 0 : unstableCount + 1;
  }

  /**
   * Returns whether the estimator is synced and the sampled stream has a near constant frame rate.
   */
  public boolean isSynced() {
    return currentWindow.isStable();
  }

  /**
   * Returns the estimated frame rate, or -1 if not synced.
   */
  public float getFrameRate() {
    // The result is 1e9 divided by the average interval; an average of 16,666,666 gives about
    // 60.0.
    return isSynced() ? (float) (1000000000d / currentWindow.getAverageInterval()) : -1.0F;
  }

  /**
   * Returns the sum of the accepted frame intervals, in nanoseconds, or
   * -9223372036854775807 if not synced.
   */
  public long getTotalIntervalUs() {
    return isSynced() ? currentWindow.getIntervalSum() : -9223372036854775807L;
  }

  /**
   * Returns the average frame interval, in nanoseconds, or -9223372036854775807 if not synced.
   */
  public long getAverageIntervalUs() {
    return isSynced() ? currentWindow.getAverageInterval() : -9223372036854775807L;
  }

  /**
   * Returns the number of consecutive unstable frame rates.
   */
  public int getUnstableCount() {
    return unstableCount;
  }

  /**
   * Maintains a sliding window of recent samples.
   */
  public static final class SampleWindow {

    /**
     * A ring of 15 flags indexed by sampleCount % 15, covering the last 15 samples added.
     */
    public final boolean[] outlierFlags; // Whether each recent sample is an outlier
    public long firstTimestampUs; // The first received sample
    public long lastTimestampUs; // The most recent received sample
    /**
     * Set only from the window's first interval, so every later interval is compared against that
     * one.
     */
    public long baselineIntervalUs; // The baseline interval for outlier detection
    public long intervalCount; // The number of accepted intervals
    public long sampleCount; // The number of received samples
    public long intervalSumUs; // The sum of the accepted intervals
    public int outlierCount; // The number of recent samples that are outliers

    public SampleWindow() {
      outlierFlags = new boolean[15];
      // Timestamps and the baseline are not cleared here; they are rewritten before being read
      // because sampleCount restarts at 0.
      reset();
    }

    public void reset() {
      sampleCount = 0;
      intervalCount = 0;
      intervalSumUs = 0;
      outlierCount = 0;
      Arrays.fill(outlierFlags, false);
    }

    public void addSample(long timestampUs) {
      if (sampleCount == 0) {
        // This is the first timestamp.
        firstTimestampUs = timestampUs;
      } else if (sampleCount == 1) {
        // This is the second timestamp, hence the interval count is one.
        baselineIntervalUs = timestampUs - firstTimestampUs;
        intervalSumUs = baselineIntervalUs;
        intervalCount = 1;
      } else {
        // We already have an estimate. Check whether the new timestamp appears to be an outlier.
        long nextIntervalUs = timestampUs - lastTimestampUs;
        // This slot still holds the flag from 15 samples earlier, which this sample now
        // overwrites; for example, sampleCount 17 uses slot 2, last used by sample 2.
        int slotIndex = slotIndex(sampleCount);
        // A deviation of up to 1,000,000 inclusive is regular, so a baseline of 16,666,666 accepts
        // 15,666,666 through 17,666,666; outliers add nothing to the interval sum or count.
        if (Math.abs(nextIntervalUs - baselineIntervalUs) <= OUTLIER_THRESHOLD_US) {
          // Not an outlier.
          intervalCount++;
          intervalSumUs += nextIntervalUs;
          if (outlierFlags[slotIndex]) {
            // We currently believe this sample to be an outlier.
            outlierFlags[slotIndex] = false;
            outlierCount--;
          }
        } else {
          // This sample is an outlier.
          if (!outlierFlags[slotIndex]) {
            // We don't yet believe this sample to be an outlier.
            outlierFlags[slotIndex] = true;
            outlierCount++;
          }
        }
      }
      sampleCount++;
      // This advances even for outliers, so the interval after an outlier is measured from the
      // outlier's timestamp.
      lastTimestampUs = timestampUs;
    }

    public boolean isStable() {
      // Needs at least 16 samples and no flag set in the last 15; one outlier therefore keeps the
      // window unstable until a regular sample overwrites its slot 15 samples later.
      return sampleCount > MIN_STABLE_SAMPLE_COUNT && outlierCount == 0;
    }

    public long getAverageInterval() {
      // Before the second sample there is no interval, so 0 is returned instead of dividing by
      // zero.
      return intervalCount == 0 ? 0 : (intervalSumUs / intervalCount);
    }

    public long getIntervalSum() {
      return intervalSumUs;
    }

    public boolean isLastSampleOutlier() {
      // The most recently added sample had index sampleCount - 1, so its flag is in that slot.
      return sampleCount != 0 && outlierFlags[slotIndex(sampleCount - 1)];
    }

    public static int slotIndex(long sampleCount) {
      return (int) (sampleCount % 15L);
    }

  }

  private static final long MIN_STABLE_SAMPLE_COUNT = 15L;
  // Threshold for detecting outliers, in nanoseconds.
  private static final long OUTLIER_THRESHOLD_US = 1000000L;

}
