/*
 * Prints stack traces of caught exceptions only while the static debugEnabled flag is set.
 */
package app.core;

public abstract class DebugTrace {
    public static boolean debugEnabled = false;
    public static void logIfDebug(Throwable e) {
        if (debugEnabled) {
            e.printStackTrace();
        }
    }

}
