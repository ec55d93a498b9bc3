/*
 * App build and language facts of the base library.
 */
package com.android.baselibrary.utils;

import app.core.DeviceInfo;

public class DeviceUtils {
    public static boolean isDebug() {
        return DeviceInfo.isDebug();
    }

    public static int osVersionCode() {
        return DeviceInfo.getVersionCode();
    }

    public static int OSVersionCode() {
        return osVersionCode();
    }

    public static String getLanguageType() {
        return DeviceInfo.getLanguageType();
    }
}
