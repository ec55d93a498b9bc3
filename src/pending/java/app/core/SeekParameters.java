/*
 * Describes how far a seek may move from the requested position to land on a sync point, and picks
 * that point. Presets cover exact seeks, sync points on either side, and the closest sync point.
 * Both tolerances must be non-negative.
 */
package app.core;

import static app.core.Checks.checkArgument;
import static app.core.MediaUtil.addWithOverflowDefault;
import static app.core.MediaUtil.subtractWithOverflowDefault;

public final class SeekParameters {

  public static final SeekParameters EXACT = new SeekParameters(0, 0);

  public static final SeekParameters CLOSEST_SYNC =
      new SeekParameters(Long.MAX_VALUE, Long.MAX_VALUE);

  public static final SeekParameters PREVIOUS_SYNC = new SeekParameters(Long.MAX_VALUE, 0);

  public static final SeekParameters NEXT_SYNC = new SeekParameters(0, Long.MAX_VALUE);

  public static final SeekParameters DEFAULT = EXACT;

  public final long toleranceBeforeUs;

  public final long toleranceAfterUs;

  public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
    checkArgument(toleranceBeforeUs >= 0);
    checkArgument(toleranceAfterUs >= 0);
    this.toleranceBeforeUs = toleranceBeforeUs;
    this.toleranceAfterUs = toleranceAfterUs;
  }

  /**
   * The window runs from position minus toleranceBefore to position plus toleranceAfter, clamped
   * instead of overflowing. Example: position 5000, tolerances 1000/1000 and syncs 3000 and 5500
   * give a window of 4000 to 6000; only 5500 fits, so it wins. When both fit, the closer one is
   * picked, with the first winning a tie. When neither fits, the window start is returned.
   */
  public long resolveSeekPositionUs(long positionUs, long firstSyncUs, long secondSyncUs) {
    if (toleranceBeforeUs == 0 && toleranceAfterUs == 0) {
      return positionUs;
    }
    long minPositionUs = subtractWithOverflowDefault(positionUs, toleranceBeforeUs, Long.MIN_VALUE);
    long maxPositionUs = addWithOverflowDefault(positionUs, toleranceAfterUs, Long.MAX_VALUE);
    boolean firstSyncPositionValid = minPositionUs <= firstSyncUs && firstSyncUs <= maxPositionUs;
    boolean secondSyncPositionValid = minPositionUs <= secondSyncUs && secondSyncUs <= maxPositionUs;
    if (firstSyncPositionValid && secondSyncPositionValid) {
      return Math.abs(firstSyncUs - positionUs) <= Math.abs(secondSyncUs - positionUs)
          ? firstSyncUs
          : secondSyncUs;
    } else if (firstSyncPositionValid) {
      return firstSyncUs;
    } else if (secondSyncPositionValid) {
      return secondSyncUs;
    } else {
      return minPositionUs;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    SeekParameters other = (SeekParameters) obj;
    return toleranceBeforeUs == other.toleranceBeforeUs && toleranceAfterUs == other.toleranceAfterUs;
  }

  @Override
  public int hashCode() {
    // The casts keep only the low 32 bits of each long, so distinct tolerances can share a hash,
    // but equal objects always hash alike.
    int result = (int) toleranceBeforeUs;
    result = 31 * result + (int) toleranceAfterUs;
    return result;
  }
}
