/*
 * Window inset helpers for screens that draw under the system bars: the window's insets controller
 * (to hide the bars or let them show on swipe) and whether the decor fits the system windows.
 * Both hand on to AndroidX's WindowCompat.
 */
package app.core;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class SystemBarsHelper {
    private SystemBarsHelper() {
    }

    public static WindowInsetsControllerCompat getInsetsController(Window window, View view) {
        return WindowCompat.getInsetsController(window, view);
    }

    public static WindowInsetsControllerCompat getController(Window window, View view) {
        return WindowCompat.getInsetsController(window, view);
    }

    public static WindowInsetsControllerCompat controllerFor(Window window, View view) {
        return WindowCompat.getInsetsController(window, view);
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
