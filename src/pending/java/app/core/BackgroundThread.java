/*
 * Lazily starts one shared HandlerThread and creates a Handler on its looper the first time
 * getHandler is called, under the class lock. Any failure is logged, and in that case getHandler
 * can return null.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundThread extends HandlerThread {
    public static BackgroundThread instance;
    public static Handler handler;

    public static Handler getHandler() {
        try {
            synchronized (BackgroundThread.class) {
                ensureStarted();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return handler;
    }

    public static void ensureStarted() {
        try {
            if (instance == null) {
                BackgroundThread bakeground = new BackgroundThread();
                instance = bakeground;
                bakeground.start();
                handler = new Handler(instance.getLooper());
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    public BackgroundThread() {
        // Passes 10 as the HandlerThread priority argument.
        super("BackgroundThread", 10);
    }
}
