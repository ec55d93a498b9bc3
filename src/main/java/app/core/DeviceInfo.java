/*
 * App and device facts the code asks for: the app's version and debug state (read from the
 * application's package info once AppStartHelper holds the application), the device model and
 * brand, the language as language_country of the default locale, and whether the device is low end.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.android.basecomp.application.AppStartHelper;

import java.util.Locale;

public class DeviceInfo {
    private static final long LOW_END_MEMORY_BYTES = 3L * 1024 * 1024 * 1024;

    private static Context appContext() {
        try {
            return AppStartHelper.INSTANCE.getApplication();
        } catch (RuntimeException notStarted) {
            return null;
        }
    }

    private static PackageInfo packageInfo() {
        Context context = appContext();
        if (context == null) return null;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static int getClientVersion() {
        return getVersionCode();
    }

    public static boolean isDebugBuild() {
        Context context = appContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return isDebugBuild();
    }

    public static boolean isDebugMode() {
        return isDebugBuild();
    }

    public static boolean isLogEnabled() {
        return isDebugBuild();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * language_country of the default locale, "en_US" when there is none.
     */
    public static String getLanguageType() {
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return "en_US";
        }
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static String getServerLanguageType() {
        return getLanguageType();
    }

    public static String getLanguage() {
        return getLanguageType();
    }

    public static String getLocale() {
        return getLanguageType();
    }

    /**
     * The first locale of the context's configuration.
     */
    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static String getDeviceLanguage() {
        return getLanguageType();
    }

    /**
     * A device reporting itself as low-RAM, or with less than 3 GB of memory, counts as low end.
     */
    public static boolean isLowEndDevice(Context context) {
        if (context == null) return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        if (am.isLowRamDevice()) return true;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem > 0 && memoryInfo.totalMem < LOW_END_MEMORY_BYTES;
    }
}
