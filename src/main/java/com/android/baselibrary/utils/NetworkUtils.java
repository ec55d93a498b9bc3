/*
 * Network checks of the base library.
 */
package com.android.baselibrary.utils;

import android.content.Context;

import app.core.NetworkUtil;

public class NetworkUtils {
    public static boolean isWifi(Context context) {
        return NetworkUtil.isWifi(context);
    }
}
