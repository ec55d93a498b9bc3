/*
 * Status bar colour and height of the base library.
 */
package com.android.baselibrary.utils;

import android.app.Activity;
import android.content.Context;

import app.core.StatusBarUtils;

public class StatusBarUtil {
    public static void setStatusBarColor(Activity activity, int colorRes) {
        StatusBarUtils.setStatusBarColor(activity, colorRes);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
