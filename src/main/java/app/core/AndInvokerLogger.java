/*
 * Writes debug, warning and error messages under one log tag, each prefixed with its own tag in
 * brackets, with two static switches deciding what is written.
 */
package app.core;

import android.util.Log;

public abstract class AndInvokerLogger {

    public static boolean debugEnabled;
    public static boolean errorLogEnabled;

    public static void debugFormat(String tag, String format, Object... args) {
        if (debugEnabled) {
            // The flag is checked before String.format runs, so no formatting work happens when
            // debugging is off.
            debug(tag, String.format(format, args));
        }
    }

    public static void debug(String tag, String message) {
        if (debugEnabled) {
            Log.d("AndInvoker", formatMessage(tag, message));
        }
    }

    public static void error(String tag, String message) {
        // Errors are the only level that errorLogEnabled alone turns on.
        if (debugEnabled || errorLogEnabled) {
            Log.e("AndInvoker", formatMessage(tag, message));
        }
    }

    public static void warn(String tag, String message) {
        if (debugEnabled) {
            Log.w("AndInvoker", formatMessage(tag, message));
        }
    }

    public static String formatMessage(String tag, String message) {
        // Tag "Net" and message "ok" give "[Net] ok".
        return '[' + tag + "] " + message;
    }
}
