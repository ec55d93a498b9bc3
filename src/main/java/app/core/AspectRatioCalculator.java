/*
 * Returns value over total clamped to the range 0 to 1: 3 of 4 gives 0.75, 5 of 4 gives 1, and
 * non-positive input gives 0.
 */
package app.core;

public class AspectRatioCalculator {
  // Ratio of value to total, capped at 1
  public float calculateRatio(int value, int total) {
    if ((total <= 0) || (value <= 0)) {
      return 0.0F;
    }
    float f = (float) value / total;
    return f > 1.0F ? 1.0F : f;
  }
}
