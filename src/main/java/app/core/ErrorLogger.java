/*
 * Logs the errors that the device-info and security helpers catch, written from its callers:
 * each call logs the throwable with its stack trace; log(Class, int, Throwable) also names the
 * class and a priority as android.util.Log numbers them.
 */
package app.core;

import android.util.Log;

public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(Throwable t) {
        Log.w(TAG, t);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void logThrowable(Throwable t) {
        Log.w(TAG, t);
    }

    public static void log(Class<?> source, int priority, Throwable t) {
        Log.println(priority, TAG, source.getSimpleName() + ": " + Log.getStackTraceString(t));
    }
}
