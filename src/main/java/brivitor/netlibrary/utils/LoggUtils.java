/*
 * Tagged log lines of the network library, written to logcat.
 */
package brivitor.netlibrary.utils;

import android.util.Log;

public final class LoggUtils {

    private LoggUtils() {
    }

    /** An untagged line, under the class's own tag. */
    public static void i(String msg) {
        i("LoggUtils", msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
