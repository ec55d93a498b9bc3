/*
 * Prints tagged log lines, errors to standard error and the rest to standard output, only while
 * enabled is set; empty messages are dropped.
 */
package app.core;

public abstract class SystemLog {
    /**
     * Defaults to false, so nothing prints until setEnabled(true) is called.
     */
    public static boolean enabled;

    public static void logError(String message) {
        // An empty tag falls back to the app_system_log prefix, the same one logOut passes
        // explicitly.
        logErrorTagged("", message);
    }

    public static void logErrorTagged(String tag, String message) {
        if (!enabled) {
            return;
        }
        if (StringUtils.isEmpty(message)) {
            return;
        }
        if (StringUtils.isEmpty(tag)) {
            System.err.println("app_system_log:" + message);
        } else {
            System.err.println(tag + ":" + message);
        }
    }

    public static void logOut(String message) {
        logOutTagged("app_system_log", message);
    }

    public static void logOutTagged(String tag, String message) {
        if (!enabled) {
            return;
        }
        if (StringUtils.isEmpty(message)) {
            return;
        }
        if (StringUtils.isEmpty(tag)) {
            System.out.println("app_system_log:" + message);
        } else {
            System.out.println(tag + ":" + message);
        }
    }

    public static void setEnabled(boolean enabled) {
        SystemLog.enabled = enabled;
    }
}
