/*
 * Status bar colour, transparency and immersive modes for an activity's window.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Colours the status bar with a colour resource; light colours get dark icons. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        int color = ContextCompat.getColor(activity, colorRes);
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        boolean light = Color.alpha(color) == 0 || ColorUtils.calculateLuminance(color) > 0.5;
        controller(activity).setAppearanceLightStatusBars(light);
    }

    public static void setColor(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    public static void init(Activity activity) {
        setStatusBarColor(activity, android.R.color.white);
    }

    public static void initStatusBar(Activity activity) {
        init(activity);
    }

    public static void applyStatusBar(Activity activity) {
        init(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        init(activity);
    }

    public static void setStatusBar(Activity activity) {
        init(activity);
    }

    /** Draws content under a transparent status bar with dark icons. */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        controller(activity).setAppearanceLightStatusBars(true);
    }

    public static void applyTransparent(Activity activity) {
        setTransparent(activity);
    }

    public static void setTranslucent(Activity activity) {
        setTransparent(activity);
    }

    public static void setTranslucentStatus(Activity activity) {
        setTransparent(activity);
    }

    public static void setLightMode(Activity activity) {
        controller(activity).setAppearanceLightStatusBars(true);
    }

    /** Hides the status and navigation bars; a swipe shows them for a while. */
    public static void hideSystemUi(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        WindowInsetsControllerCompat c = controller(activity);
        c.hide(WindowInsetsCompat.Type.systemBars());
        c.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void applyImmersive(Activity activity) {
        hideSystemUi(activity);
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUi(activity);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static WindowInsetsControllerCompat controller(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        return WindowCompat.getInsetsController(activity.getWindow(), decor);
    }
}
