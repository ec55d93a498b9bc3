/*
 * Builds a WindowInsetsAnimation by passing the type mask, interpolator and duration in
 * milliseconds straight to its constructor.
 */
package app.core;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsAnimationFactory {
  public static WindowInsetsAnimation create(
    int typeMask,
    Interpolator interpolator,
    long durationMillis) {
    return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
  }
}
