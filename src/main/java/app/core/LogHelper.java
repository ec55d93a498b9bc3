/*
 * Filters messages by a static level before handing them to logMessage. Anything thrown inside
 * logMessage is caught and passed to ErrorLogger.
 */
package app.core;

import android.text.TextUtils;

/**
 * Helper class for the logging environment.
 */
public abstract class LogHelper {

    public static ThreadLocal threadState = new ThreadLocal();
    public static int logLevel = -1;

    public static void logMessage(int severity, String message) {
        try {
            TextUtils.isEmpty(message);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    public static void logIfEnabled(String message) {
        // The default -1 counts as enabled, so messages pass until logLevel is set outside -1..1.
        if (logLevel == -1 || logLevel == 0 || logLevel == 1) {
            LogHelper.logMessage(1, message);
        }
    }
}
