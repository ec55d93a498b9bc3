/*
 * The app's log facade, written from its callers: every level takes either one message, or a
 * tag followed by message parts, which are joined with spaces (a Throwable part is logged with
 * its stack trace). INSTANCE also times the start-up: startTiming marks a start, and
 * logMethodTime / logMethodTimeForced log a step with the milliseconds since that mark.
 */
package app.core;

import android.os.SystemClock;
import android.util.Log;

public final class AppLogger {
    public static final String DEFAULT_TAG = "BriviTor";
    public static final AppLogger INSTANCE = new AppLogger();

    private long startMillis = SystemClock.elapsedRealtime();

    private AppLogger() {
    }

    public void startTiming() {
        startMillis = SystemClock.elapsedRealtime();
    }

    public void logMethodTime(String step) {
        logMethodTimeForced(step);
    }

    public void logMethodTimeForced(String step) {
        Log.i("AppStartTime", step + " " + (SystemClock.elapsedRealtime() - startMillis) + "ms");
    }

    private static void write(int priority, Object message) {
        Log.println(priority, DEFAULT_TAG, text(message));
    }

    private static void write(int priority, String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        Throwable error = null;
        for (Object part : parts) {
            if (part instanceof Throwable && error == null) {
                error = (Throwable) part;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(text(part));
        }
        if (error != null) {
            sb.append('\n').append(Log.getStackTraceString(error));
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, sb.toString());
    }

    private static String text(Object message) {
        return String.valueOf(message);
    }

    public static void log(Object message) { write(Log.DEBUG, message); }
    public static void log(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
    public static void logWithTag(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
    public static void print(Object message) { write(Log.DEBUG, message); }
    public static void print(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }

    public static void d(Object message) { write(Log.DEBUG, message); }
    public static void d(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
    public static void debug(Object message) { write(Log.DEBUG, message); }
    public static void debug(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
    public static void logDebug(Object message) { write(Log.DEBUG, message); }
    public static void logDebug(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
    public static void f(Object message) { write(Log.DEBUG, message); }
    public static void f(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }
    public static void b(Object message) { write(Log.DEBUG, message); }
    public static void b(String tag, Object... parts) { write(Log.DEBUG, tag, parts); }

    public static void verbose(Object message) { write(Log.VERBOSE, message); }
    public static void verbose(String tag, Object... parts) { write(Log.VERBOSE, tag, parts); }
    public static void logTrace(Object message) { write(Log.VERBOSE, message); }
    public static void logTrace(String tag, Object... parts) { write(Log.VERBOSE, tag, parts); }
    public static void logHttp(Object message) { write(Log.VERBOSE, message); }

    public static void i(Object message) { write(Log.INFO, message); }
    public static void i(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void info(Object message) { write(Log.INFO, message); }
    public static void info(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void logInfo(Object message) { write(Log.INFO, message); }
    public static void logInfo(String tag, Object... parts) { write(Log.INFO, tag, parts); }
    public static void logMessage(Object message) { write(Log.INFO, message); }

    public static void w(Object message) { write(Log.WARN, message); }
    public static void w(String tag, Object... parts) { write(Log.WARN, tag, parts); }
    public static void warn(Object message) { write(Log.WARN, message); }
    public static void warn(String tag, Object... parts) { write(Log.WARN, tag, parts); }
    public static void logWarning(Object message) { write(Log.WARN, message); }
    public static void logWarning(String tag, Object... parts) { write(Log.WARN, tag, parts); }

    public static void e(Object message) { write(Log.ERROR, message); }
    public static void e(String tag, Object... parts) { write(Log.ERROR, tag, parts); }
    public static void c(Object message) { write(Log.ERROR, message); }
    public static void error(Object message) { write(Log.ERROR, message); }
    public static void error(String tag, Object... parts) { write(Log.ERROR, tag, parts); }
    public static void logError(Object message) { write(Log.ERROR, message); }
    public static void logError(String tag, Object... parts) { write(Log.ERROR, tag, parts); }
    public static void exception(Object message) { write(Log.ERROR, message); }
}
