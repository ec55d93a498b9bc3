/*
 * Records errors that helpers catch and carry on from, written from its callers: report logs the
 * throwable with its stack trace, and report(Class, int, Throwable) also names the class and a
 * priority as android.util.Log numbers them.
 */
package app.core;

import android.util.Log;

public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Throwable t) {
        Log.w(TAG, t);
    }

    public static void report(Class<?> source, int priority, Throwable t) {
        Log.println(priority, TAG, source.getSimpleName() + ": " + Log.getStackTraceString(t));
    }
}
