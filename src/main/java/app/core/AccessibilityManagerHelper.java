/*
 * Reads the enabled accessibility services through the platform AccessibilityManager, written
 * from its callers; getInstance keeps one helper per process.
 */
package app.core;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.Collections;
import java.util.List;

public final class AccessibilityManagerHelper {
    private static AccessibilityManagerHelper instance;

    private final AccessibilityManager manager;

    private AccessibilityManagerHelper(Context context) {
        manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static synchronized AccessibilityManagerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AccessibilityManagerHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public List<AccessibilityServiceInfo> getEnabledServices(int feedbackTypeFlags) {
        return manager == null ? Collections.<AccessibilityServiceInfo>emptyList() : manager.getEnabledAccessibilityServiceList(feedbackTypeFlags);
    }
}
