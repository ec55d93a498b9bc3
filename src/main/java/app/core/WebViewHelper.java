/*
 * Two Activity helpers. postIfAlive queues a task on the window's decor view and drops it if the
 * activity is finishing or destroyed when it runs. createWebView returns null rather than throwing
 * when WebView construction fails, so callers must null-check.
 */
package app.core;

import android.app.Activity;
import android.webkit.WebView;

public abstract class WebViewHelper {
    public static void postIfAlive(Activity activity, Runnable runnable) {
        if (activity == null || runnable == null) return;
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // The state is checked when the queued task runs, not when it was posted.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    AppLogger.warn("WebViewCreateHelper", "skip WebView task: activity finishing/destroyed");
                    return;
                }
                runnable.run();
            }
        });
    }

    public static WebView createWebView(Activity activity) {
        if (activity == null) return null;
        try {
            return new WebView(activity);
        } catch (Throwable th) {
            AppLogger.error("WebViewCreateHelper", "create WebView failed: " + th.getMessage());
            return null;
        }
    }
}
