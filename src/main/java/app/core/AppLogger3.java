/*
 * The log facade under the name some screens use; each call hands on to AppLogger.
 */
package app.core;

public final class AppLogger3 {
    private AppLogger3() {
    }

    public static void log(Object message) { AppLogger.log(message); }
    public static void log(String tag, Object... parts) { AppLogger.log(tag, parts); }
    public static void logWithTag(String tag, Object... parts) { AppLogger.logWithTag(tag, parts); }
    public static void debug(String tag, Object... parts) { AppLogger.debug(tag, parts); }
    public static void info(String tag, Object... parts) { AppLogger.info(tag, parts); }
    public static void error(Object message) { AppLogger.error(message); }
    public static void error(String tag, Object... parts) { AppLogger.error(tag, parts); }
}
