/*
 * Holds process-wide static settings: the application context and cache directory set by init, an
 * enabled flag, a log level, and a tm client that is built on first use.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.rox.sw.tm;

import java.io.File;
import java.util.concurrent.TimeUnit;

public abstract class SdkConfig {

    public static String cacheDir;
    public static Context appContext;
    public static boolean enabled = false;
    public static int logLevel = 1;
    public static tm client = null;

    public static void init(Context context, String script) {
        appContext = context;
        cacheDir = script;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setClient(tm client) {
        SdkConfig.client = client;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * If no directory was set, creates ttad_dir under the app's files directory and caches its
     * path. Any failure, including init never having been called, is swallowed and the empty value
     * is returned.
     */
    public static String getCacheDir() {
        if (TextUtils.isEmpty(cacheDir)){
            try {
                File file = new File(SdkConfig.getAppContext().getFilesDir(), "ttad_dir");
                if (!file.exists()) {
                    file.mkdirs();
                }
                cacheDir = file.getAbsolutePath();
            } catch (Throwable throwable) {
            }
        }
        return cacheDir;
    }

    public static void setLogLevel(int verbose) {
        logLevel = verbose;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    /**
     * Builds the client once from the v_config builder with three 10000 ms settings and reuses it
     * afterwards, unless setClient stored one earlier.
     */
    public static tm getClient() {
        if (client == null) {
            tm.sw cb = new tm.sw("v_config");
            client = cb.sw(10000, TimeUnit.MILLISECONDS).rox(10000, TimeUnit.MILLISECONDS)
                    .ggv(10000, TimeUnit.MILLISECONDS).sw();
        }
        return client;
    }
}
