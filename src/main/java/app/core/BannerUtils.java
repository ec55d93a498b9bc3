/*
 * Static helpers for dp-to-pixel conversion, modular arithmetic and error logging gated by a
 * global debug flag.
 */
package app.core;

import android.content.res.Resources;
import android.util.Log;

public abstract class BannerUtils {

  public static boolean debugEnabled = false;

  public static int dpToPx(float dp) {
    return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
  }

  public static int positiveMod(int value, int div) {
    if (div == 0)
      return 0;
    // The result falls in [0, div) for a positive div only when value >= -div; for example, (-1,
    // 5) gives 4.
    return (value + div) % div;
  }

  public static int floorMultiple(int num) {
    // Returns the largest multiple of num not above 5000; for example, 300 gives 4800. num must
    // not be 0.
    return 5000 - 5000 % num;
  }

  public static boolean isDebugEnabled() {
    return debugEnabled;
  }

  public static void logError(String tag, String message) {
    if (isDebugEnabled()) {
      Log.e(tag, message);
    }
  }

  public static void logBvp(String message) {
    if (isDebugEnabled()) {
      logError("BVP", message);
    }
  }
}
