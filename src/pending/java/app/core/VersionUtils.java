/*
 * Looks up an installed package's versionName through the shared application context's
 * PackageManager. An unknown package, any exception or any other throwable is logged at debug
 * level. A missing context or any such failure makes the method return the empty default instead
 * of throwing.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class VersionUtils {
    public static final String TAG = "f";

    public static String getVersionName(String packageName) {
        Context context = AppContextHolder.getContext();
        if (null == context)
            return "";

        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // versionName can be null for a package that declares none, and then null is returned
            // instead of the empty default.
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.debug(TAG, "getVersion NameNotFoundException : " + e.getMessage());
        } catch (Exception e) {
            LogUtil.debug(TAG, "getVersion: " + e.getMessage());
        } catch (Throwable throwable) {
            LogUtil.debug(TAG, "throwable");

        }
        return version;
    }
}
