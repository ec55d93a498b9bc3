/*
 * Wraps runtime permission checks and requests for an Activity behind one shared instance created
 * on first use. requestPermissions subscribes to a stream of answers, one per permission, from
 * PermissionRequester and tallies each answer in shared arrays. Once every requested permission
 * has been answered, it reports a single outcome to PermissionCallback: allow if all were granted,
 * no-ask if any was denied without a rationale, and refuse otherwise.
 */
package app.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.baselibrary.permission.RxPermissionsFragment;

import io.reactivex.functions.Consumer;

public class PermissionHelper {
    /** Whether a guarded permission ended up granted. */
    public interface Callback {
        void onResult(boolean isOpen);
    }

    public static PermissionHelper instance;

    /**
     * The instance is created under the class lock on first call. Later calls return that same
     * instance.
     */
    public static PermissionHelper getInstance() {
        PermissionHelper permissionHelper;
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
                permissionHelper = instance;
            }
            return permissionHelper;
        }
        return instance;
    }

    public int getRequestCode() {
        return RxPermissionsFragment.b();
    }

    public boolean isPermissionGranted(Activity activity, String permission) {
        // Each check builds a new PermissionRequester for the given activity.
        return new PermissionRequester(activity).isGranted(permission);
    }

    public void requestPermissions(final Activity activity, final PermissionCallback permissionCallback, final String... permissions) {
        if (activity == null || permissionCallback == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int length = permissions.length;
            int index = 0;
            boolean allGranted = false;
            boolean anyChecked = false;
            while (true) {
                if (index >= length) {
                    allGranted = anyChecked;
                    break;
                }
                String permission = permissions[index];
                int checkCallingOrSelfPermission = activity.getBaseContext().checkCallingOrSelfPermission(permission);
                boolean isGranted = checkCallingOrSelfPermission == PackageManager.PERMISSION_GRANTED;
                if (checkCallingOrSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    AppLogger.log("permission_log", "还没获得权限了 " + permission + ":" + isGranted);
                    break;
                }
                AppLogger.log("permission_log", "获得权限了 " + permission + ":" + isGranted);
                index++;
                anyChecked = true;
            }
            if (allGranted) {
                permissionCallback.onRequestAllow("SDK level under 6.0");
                return;
            } else {
                permissionCallback.onRequestRefuse("");
                return;
            }
        }
        PermissionRequester requester = new PermissionRequester(activity);
        // Single-element arrays let the anonymous consumer change the count and flags across
        // answers, because it can only capture effectively final locals.
        final int[] answeredCount = {0};
        // results[0] starts true, and any answer that is not granted clears it. results[1] is set
        // only by a denial without a rationale.
        final boolean[] results = {true, false};
        requester.requestEach(permissions).subscribe(new Consumer<PermissionState>() {
            @Override
            public void accept(PermissionState permission) {
                answeredCount[0] = answeredCount[0] + 1;
                AppLogger.log("permission_log", "获得权限 " + permission);
                if (permission.granted) {
                    AppLogger.log("permission_log", "允许获得权限 " + permission);
                } else if (permission.shouldShowRationale) {
                    AppLogger.log("permission_log", "拒绝获得权限 " + permission);
                    results[0] = false;
                } else {
                    results[0] = false;
                    results[1] = true;
                    AppLogger.log("permission_log", "不再询问获得权限 " + permission);
                }
                AppLogger.log("permission_log", "当前权限请求总数：" + answeredCount[0]);
                // The outcome is reported only when the count equals permissions.length. The name
                // passed on belongs to the answer that completed the count. For example, with A
                // denied and not to be asked again, then B granted, the call is onRequestNoAsk
                // with B.
                if (answeredCount[0] == permissions.length) {
                    if (results[0]) {
                        AppLogger.log("permission_log", "回调 允许获得权限 " + permission);
                        permissionCallback.onRequestAllow(permission.name);
                        return;
                    } else if (results[1]) {
                        AppLogger.log("permission_log", "回调 不再询问获得权限 " + permission);
                        permissionCallback.onRequestNoAsk(permission.name);
                        return;
                    } else {
                        AppLogger.log("permission_log", "回调 拒绝获得权限 " + permission);
                        permissionCallback.onRequestRefuse(permission.name);
                        return;
                    }
                }
                AppLogger.log("permission_log", "继续询问获得权限");
            }
        });
    }
}
