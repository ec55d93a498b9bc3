/*
 * Checks an app-op through AppOpsManager, choosing the API by SDK level and returning the
 * manager's mode value. Below API 29 it notes a proxy op for the given package. From API 29 on, it
 * checks two identities in turn and stops at the first one that isn't allowed. The nested classes
 * keep each level's system calls apart.
 */
package app.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

public abstract class AppOpsHelper {
    public static int checkPermissionOp(Context context, int uid, String perm, String packageName) {
        if (Build.VERSION.SDK_INT < 29) {
            return checkLegacyOp(context, perm, packageName);
        }
        AppOpsManager appOpsManager = ModernAppOps.getAppOpsManager(context);
        int result = ModernAppOps.checkOp(
                appOpsManager,
                perm,
                Binder.getCallingUid(),
                packageName);
        // Example: if the first check gives MODE_ERRORED, that value is returned and uid is never
        // checked. Only MODE_ALLOWED goes on, so the result is allowed only when both checks
        // allow.
        if (result != AppOpsManager.MODE_ALLOWED) {
            return result;
        }

        return ModernAppOps.checkOp(
                appOpsManager,
                perm,
                uid,
                ModernAppOps.getOpPackageName(context));
    }

    public static int checkLegacyOp(Context context, String perm, String packageName) {
        return LegacyAppOps.noteProxyOp(
                (AppOpsManager) LegacyAppOps.getSystemService(context, AppOpsManager.class),
                perm,
                packageName);
    }

    public static String permissionToOp(String perm) {
        return LegacyAppOps.permissionToOp(perm);
    }

    public abstract static class ModernAppOps {
        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }

        public static AppOpsManager getAppOpsManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        public static int checkOp(AppOpsManager appOpsManager, String perm, int uid, String packageName) {
            // A missing manager is reported as MODE_IGNORED rather than raised.
            if (appOpsManager == null) {
                return AppOpsManager.MODE_IGNORED;
            } else {
                return appOpsManager.checkOpNoThrow(perm, uid, packageName);
            }
        }
    }

    public abstract static class LegacyAppOps {
        public static int noteProxyOp(AppOpsManager appOpsManager, String op, String packageName) {
            return appOpsManager.noteProxyOpNoThrow(op, packageName);
        }

        public static String permissionToOp(String perm) {
            // Returns null when the permission has no matching op.
            return AppOpsManager.permissionToOp(perm);
        }

        public static Object getSystemService(Context context, Class cls) {
            return context.getSystemService(cls);
        }
    }
}
