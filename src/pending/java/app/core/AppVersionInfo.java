/*
 * Each method forwards to PrivacyDeviceInfo: the code comes from getPhoneCount and the name from
 * getDeviceId.
 */
package app.core;

import android.content.Context;

public abstract class AppVersionInfo {

    public static int getAppVersionCode(Context context) {
        return PrivacyDeviceInfo.getPhoneCount(context);
    }

    public static String getAppVersionName(Context context) {
        return PrivacyDeviceInfo.getDeviceId(context);
    }
}
