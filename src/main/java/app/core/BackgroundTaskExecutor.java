/*
 * Runs a task off the calling thread on the app's shared background executor (AppExecutors).
 */
package app.core;

public final class BackgroundTaskExecutor {

    public static void execute(Runnable task) {
        AppExecutors.getBackgroundExecutor().execute(task);
    }

    public static void runAsync(Runnable task) {
        execute(task);
    }
}
