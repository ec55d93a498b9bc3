/*
 * The library's own log, switched on by NetworkManager.Config.logEnabled.
 */
package com.jalvinia.libnetwork.util;

import android.util.Log;

public class NLog {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        NLog.enabled = enabled;
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }
}
