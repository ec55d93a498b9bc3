/*
 * Checks a permission for a pid and uid in two stages: the plain permission check, then the app op
 * tied to that permission. Returns 0 when granted, -1 when the permission or a package is missing,
 * and -2 when the app op mode is non-zero.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.util.ObjectsCompat;

public abstract class PermissionCheckUtil {
    public static int checkPermissionForUid(Context context, String permission, int pid, int uid, String targetPackage) {
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PermissionChecker.PERMISSION_DENIED;
        }
        String op = AppOpsHelper.permissionToOp(permission);
        // When no app op maps to the permission, the plain grant alone decides.
        if (op == null) {
            return PermissionChecker.PERMISSION_GRANTED;
        }
        // With no package given, the uid's first package is used. A uid with no package counts as
        // denied.
        if (targetPackage == null) {
            String[] pkgs = context.getPackageManager().getPackagesForUid(uid);
            if (pkgs != null && pkgs.length > 0) {
                targetPackage = pkgs[0];
            } else {
                return PermissionChecker.PERMISSION_DENIED;
            }
        }
        int callingUid = Process.myUid();
        String callingPkg = context.getPackageName();
        // The own package is checked directly; any other package goes through a proxy op
        int mode = callingUid == uid && ObjectsCompat.equals(callingPkg, targetPackage)
                ? AppOpsManagerCompat.checkOrNoteProxyOp(context, uid, op, targetPackage)
                : AppOpsManagerCompat.noteProxyOpNoThrow(context, op, targetPackage);
        return mode != AppOpsManagerCompat.MODE_ALLOWED
                ? PermissionChecker.PERMISSION_DENIED_APP_OP : PermissionChecker.PERMISSION_GRANTED;
    }


    /**
     * Checks the calling process itself, with its own pid, uid and package.
     */
    public static int checkPermission(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        return PermissionCheckUtil.checkPermissionForUid(context, permission, pid, uid, packageName);
    }


}
