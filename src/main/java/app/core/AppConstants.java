/*
 * App-wide constants.
 */
package app.core;

public class AppConstants {
    /**
     * Log level of the app: 0 logs everything.
     */
    public static int logLevel = 0;

    /**
     * Debug flag that the thread pools read when a task is refused: 0 is off.
     */
    public static int DEBUG = 0;
}
