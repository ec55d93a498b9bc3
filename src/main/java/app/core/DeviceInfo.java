/*
 * Static facts about this install and device, written from its callers: the app's version and
 * debug state come from the package that init / refresh was given, the device's from Build, the
 * language from the current Locale, and the device tier from memory and CPU count.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

public final class DeviceInfo {
    public static final String CLIENT_NAME = "android";
    /** Devices with less memory than this count as low-end. */
    private static final long LOW_END_TOTAL_MEMORY = 3L * 1024 * 1024 * 1024;

    private static Context appContext;
    private static int versionCode;
    private static String versionName = "";
    private static boolean debuggable;

    private DeviceInfo() {
    }

    public static void init(Context context) {
        refresh(context);
    }

    /** Reads the app's version and debug flag from the package of this context. */
    public static synchronized void refresh(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ApplicationInfo info = appContext.getApplicationInfo();
        debuggable = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionCode = (int) (Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
            versionName = packageInfo.versionName == null ? "" : packageInfo.versionName;
        } catch (Exception e) {
            AppLogger.e("DeviceInfo", "read package info", e);
        }
    }

    public static boolean isInitialized(Context context) {
        return appContext != null;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static int getAppVersionCode() {
        return versionCode;
    }

    public static int getClientVersion() {
        return versionCode;
    }

    public static int getBuildNumber() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getAppVersionName() {
        return versionName;
    }

    public static String getAppVersion() {
        return versionName;
    }

    public static String getClientName() {
        return CLIENT_NAME;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static boolean isDebug() {
        return debuggable;
    }

    public static boolean isDebugBuild() {
        return debuggable;
    }

    public static boolean isDebugMode() {
        return debuggable;
    }

    public static boolean isLogEnabled() {
        return debuggable;
    }

    public static boolean isTestEnvironment() {
        return debuggable;
    }

    public static boolean isStandardEnv() {
        return !debuggable;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBrandName() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Language code such as "en" or "zh". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Locale such as "en_US" or "zh_CN". */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static Locale getLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale != null ? locale : Locale.getDefault();
    }

    public static String getLanguageType() {
        return getLocale();
    }

    public static String getServerLanguageType() {
        return getLocale();
    }

    private static long totalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return Long.MAX_VALUE;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem > 0 ? memoryInfo.totalMem : Long.MAX_VALUE;
    }

    public static boolean isLowEndDevice(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return (am != null && am.isLowRamDevice()) || totalMemory(context) < LOW_END_TOTAL_MEMORY;
    }

    public static boolean isLowEnd(Context context) {
        return isLowEndDevice(context);
    }

    public static boolean isLowPerformanceDevice(Context context) {
        return isLowEndDevice(context);
    }

    public static boolean isSlowDevice(Context context) {
        return isLowEndDevice(context);
    }

    public static boolean isBlocked() {
        return appContext != null && isLowEndDevice(appContext);
    }

    /**
     * True when the device is at or below the given tier: at most maxMemoryGb of memory or at
     * most maxCores CPU cores.
     */
    public static boolean checkPermission(Context context, int maxMemoryGb, int maxCores) {
        long gb = totalMemory(context) / (1024L * 1024 * 1024);
        return gb <= maxMemoryGb || Runtime.getRuntime().availableProcessors() <= maxCores;
    }

    /** True when the user has turned animations off, so animated art is not drawn. */
    public static boolean isRestricted(Context context) {
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f;
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
