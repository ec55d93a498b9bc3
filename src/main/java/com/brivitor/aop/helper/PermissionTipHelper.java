/*
 * Tells the user that a permission a feature needs was refused, and logs it.
 */
package com.brivitor.aop.helper;

import android.app.Activity;

import com.brivitor.aop.R;

import app.core.AppLogger;
import app.core.ToastUtil;

public class PermissionTipHelper {
    public static void warn(Activity activity, String permission) {
        AppLogger.log("permission_log", "permission refused: " + permission);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtil.showToast(activity, activity.getString(R.string.aop_permission_refused_tip, permission));
    }
}
