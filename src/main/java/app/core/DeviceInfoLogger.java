/*
 * Log calls of the device-info collectors, written from their callers: each level takes a tag and
 * message parts (a Throwable part is logged with its stack trace); the format forms fill the
 * message with String.format first. Every line goes to AppLogger.
 */
package app.core;

import java.util.Locale;

public final class DeviceInfoLogger {
    private DeviceInfoLogger() {
    }

    public static void a(String tag, Object... parts) { AppLogger.debug(tag, parts); }
    public static void c(String tag, Object... parts) { AppLogger.error(tag, parts); }
    public static void d(String tag, Object... parts) { AppLogger.debug(tag, parts); }
    public static void i(String tag, Object... parts) { AppLogger.info(tag, parts); }
    public static void log(String tag, Object... parts) { AppLogger.log(tag, parts); }
    public static void logMessage(String tag, Object... parts) { AppLogger.log(tag, parts); }
    public static void debug(String tag, Object... parts) { AppLogger.debug(tag, parts); }
    public static void warn(String tag, Object... parts) { AppLogger.warn(tag, parts); }
    public static void error(String tag, Object... parts) { AppLogger.error(tag, parts); }

    public static void logFormat(String tag, String format, Object... args) {
        AppLogger.log(tag, String.format(Locale.US, format, args));
    }

    public static void debugf(String tag, String format, Object... args) {
        AppLogger.debug(tag, String.format(Locale.US, format, args));
    }
}
