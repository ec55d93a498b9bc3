/*
 * Answers whether the app holds a given permission, either by asking the context directly or
 * through PermissionHelper, behind a lazily created shared instance.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

public class SelfPermissionChecker {
    public static volatile SelfPermissionChecker instance;

    public static SelfPermissionChecker getInstance() {
        if (instance == null) {
            synchronized (SelfPermissionChecker.class) {
                if (instance == null) {
                    instance = new SelfPermissionChecker();
                }
            }
        }
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED means the permission is denied.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkPermission(Context context, String permission) {
      int result = androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
      // Returns true only when PermissionHelper reports 0; -1 and every other non-zero value count
      // as denied.
      if (-1 == result || result != 0) {
        return false;
      }
      return true;
    }
}
