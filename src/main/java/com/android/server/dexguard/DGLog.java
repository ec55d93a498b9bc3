/*
 * Log of the device-fingerprint helpers under com.android.server.dexguard.
 */
package com.android.server.dexguard;

import app.core.AppLogger;

public class DGLog {
    public static void d(String tag, String msg) {
        AppLogger.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        AppLogger.info(tag, msg);
    }

    public static void w(String tag, String msg) {
        AppLogger.warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        AppLogger.error(tag, msg);
    }
}
