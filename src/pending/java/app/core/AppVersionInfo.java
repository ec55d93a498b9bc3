/*
 * Each method forwards to DeviceInfo's app version code and name.
 */
package app.core;

import android.content.Context;

public abstract class AppVersionInfo {

    public static int getAppVersionCode(Context context) {
        return DeviceInfo.getAppVersionCode();
    }

    public static String getAppVersionName(Context context) {
        return DeviceInfo.getAppVersionName();
    }
}
