/*
 * Copies existing WindowInsets into a builder so a caller can change some insets and keep the
 * rest.
 */
package app.core;

import android.view.WindowInsets;

/**
 * Helper for creating {@link WindowInsets.Builder} instances.
 */
public abstract class WindowInsetsHelper {

  /**
   * Returns a {@link WindowInsets.Builder} instance prefilled with the specified {@link WindowInsets}.
   */
  public static WindowInsets.Builder toBuilder(WindowInsets insets) {
    return new WindowInsets.Builder(insets);
  }
}
