/*
 * Checks that this process holds every listed permission, using Context.checkPermission with the
 * current pid and uid. A null or empty array counts as granted. The first denied permission
 * returns false, and any throwable is passed to ErrorLogger and reported as false.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public abstract class MultiPermissionChecker {

    /**
     * 检查权限
     */
    public static boolean hasPermissions(Context context, String[] perms) {
        try {
            if (perms != null && perms.length != 0) {
                String[] permissions = perms;
                int permCount = permissions.length;

                for (int permIndex = 0; permIndex < permCount; ++permIndex) {
                    String perm = permissions[permIndex];
                    if (context.checkPermission(perm, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_DENIED) {
                        return false;
                    }
                }

                return true;
            } else {
                return true;
            }
        } catch (Throwable ignored) {
            ErrorLogger.log(ignored);
            return false;
        }
    }
}
