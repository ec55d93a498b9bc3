/*
 * App-wide constants.
 */
package app.core;

public class AppConstants {
    /**
     * Log level of the app: 0 logs everything.
     */
    public static int logLevel = 0;
}
