/*
 * Returns the accessibility services enabled for the given feedback types, logging a timestamped
 * debug line before delegating to AccessibilityManagerHelper.
 */
package app.core;

import android.content.Context;

import java.util.List;

public abstract class AccessibilityServices {
  public static List getEnabledAccessibilityServiceList(Context context, int feedbackTypeFlags) {
    DebugLog.log("---privacy getEnabledAccessibilityServiceList---" + System.currentTimeMillis());
    return AccessibilityManagerHelper.getInstance(context).getEnabledServices(feedbackTypeFlags);
  }
}
