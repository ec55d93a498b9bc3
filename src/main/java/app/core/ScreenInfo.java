/*
 * Reads the default display's metrics and formats them as strings: density dpi, the x/y dpi pair,
 * the diagonal in inches, and the physical width and height in millimetres. Each method repeats
 * the same lookup through the window service. Any Throwable is logged through ErrorLogger, and
 * the method then returns null instead of failing.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class ScreenInfo {
    public static void logError(Throwable t) {
        ErrorLogger.logError(t);
    }

    public static String getDensityDpi(Context context) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            // This is the logical density from DisplayMetrics, not the measured xdpi or ydpi.
            return metrics.densityDpi + "";
        } catch (Throwable e) {
            logError(e);
            return null;
        }
    }

    public static String getDpiPair(Context context) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            // The smaller value always comes first, so xdpi 403.4 and ydpi 401.0 give
            // "401.0/403.4".
            return metrics.xdpi > metrics.ydpi ? metrics.ydpi + "/" + metrics.xdpi : metrics.xdpi + "/" + metrics.ydpi;
        } catch (Throwable e) {
            logError(e);
            return null;
        }
    }

    public static String getScreenInches(Context context) {
        try {
            NumberFormat format = new DecimalFormat("0.0");
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
            // The diagonal is divided by density * 160 rather than the measured dpi; a 1080 x 1920
            // display at density 3.0 gives about 2202.9 / 480 = 4.59, formatted as "4.6".
            double screenInches = Math.sqrt(Math.pow(dm.widthPixels, 2.0D) + Math.pow(dm.heightPixels, 2.0D)) / (double) (dm.density * 160.0F);
            return format.format(screenInches);
        } catch (Throwable e) {
            logError(e);
            return null;
        }
    }

    public static String getScreenSize(Context context) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // Inches keep their fractional part before converting to millimetres
            float widthMm = (screenWidth / dm.xdpi) * 25.4F;
            int x = (int) widthMm;
            float heightMm = (screenHeight / dm.ydpi) * 25.4F;
            int y = (int) heightMm;
            // For 1080 x 1920 pixels at 403 dpi on both axes, 1080 / 403 = 2.68 inches gives
            // 68.07 mm and then 68, while 1920 / 403 = 4.76 inches gives 121.01 mm and then 121;
            // the smaller side is printed first, as "68 mm x 121 mm".
            return x > y ? Math.round((float) y) + " mm" + " x " + Math.round((float) x) + " mm" : Math.round((float) x) + " mm" + " x " + Math.round((float) y) + " mm";
        } catch (Throwable e) {
            logError(e);
            return null;
        }
    }
}
