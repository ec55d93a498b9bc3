/*
 * Stand-in for the cloud-phone streaming SDK's logger (com.baidu.armvm, not served): writes to
 * android.util.Log under the given tag, or "SWLog" (with the module number) when none is given.
 */
package com.baidu.armvm.log;

import android.util.Log;

public class SWLog {
    private static final String TAG = "SWLog";

    public static void logException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void logModule(int module, String msg) {
        Log.d(TAG, "[" + module + "] " + msg);
    }

    public static void logMessage(String msg) {
        Log.i(TAG, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void f(String tag, String msg) {
        Log.e(tag, msg);
    }
}
