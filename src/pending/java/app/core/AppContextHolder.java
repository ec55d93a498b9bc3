/*
 * Holds the application context and debug flag set by a one-time SDK initialization. It also maps
 * system service names to helper singletons. init and initDefault both lead to initInternal, which
 * does the work only while initialized is false. Every throwable is reported to ErrorLogger2
 * instead of being thrown to the caller.
 */
package app.core;

import android.content.Context;

public abstract class AppContextHolder {
    public static Context appContext = null;
    public static boolean debugMode = false;
    public static boolean initialized = false;

    /**
     * Always returns null, and so does getListener below. That means init passes a null listener.
     */
    public static Marker5 getConfig() {
        return null;
    }

    public static InitListener getListener() {
        return null;
    }

    public static PluginHost getServiceProvider(Context context) {
        return PluginHostFactory.create(context);
    }

    public static void init(Context context, String str) {
        if (!initialized) {
            try {
                // init always forces debug mode off before initializing. It then passes false
                // again through initDefault.
                debugMode = false;
                initDefault(context, str, false, getListener());
            } catch (Throwable th) {
                ErrorLogger2.report(th);
            }
        }
    }

    public static void initInternal(Context context, String str, String str2, boolean z, InitListener listener) {
        if (!initialized) {
            try {
                // The flag is set before any work runs. So if a later step throws, the holder
                // still counts as initialized, and later calls do nothing.
                initialized = true;
                // The application context is kept rather than the caller's context.
                appContext = context.getApplicationContext();
                debugMode = z;
                SdkInitializer.initialize(str, str2, z, listener);
                ConfigProvider.load(str);
            } catch (Throwable th) {
                ErrorLogger2.report(th);
            }
        }
    }

    public static void initDefault(Context context, String str, boolean z, InitListener listener) {
        try {
            // The second string argument is always empty on this path.
            initInternal(context, str, "", z, listener);
        } catch (Throwable th) {
            ErrorLogger2.report(th);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Object getSystemService(Context context, String str) {
        try {
            // Names are matched against Android system-service name strings. An unrecognized name
            // returns null, and so does any throwable raised by a helper's getInstance.
            if ("phone".equals(str)) {
                return DeviceIdentifier.getInstance(context);
            }
            if ("connectivity".equals(str)) {
                return ConnectivityHelper.getInstance(context);
            }
            if ("clipboard".equals(str)) {
                return ContextSingleton2.getInstance(context);
            }
            if ("location".equals(str)) {
                return ContextSingleton.getInstance(context);
            }
            if ("account".equals(str)) {
                return AccountHelper.getInstance(context);
            }
            if ("sensor".equals(str)) {
                return SensorProvider.getInstance(context);
            }
            if ("accessibility".equals(str)) {
                return AccessibilityManagerHelper.getInstance(context);
            }
            if ("telephony_subscription_service".equals(str)) {
                return SimSubscriptionHelper.getInstance(context);
            }
            if ("wifi".equals(str)) {
                return WifiInfoHelper.getInstance(context);
            }
            if ("activity".equals(str)) {
                return RunningServiceManager.getInstance(context);
            }
            if ("wallpaper".equals(str)) {
                return WallpaperReader.getInstance(context);
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
}
