/*
 * Returns device identifiers as strings. The fsec value comes from a DeviceIdProvider created with
 * the "fsec" key. The device key, token and fingerprint all return the same
 * DeviceIdUtil.getDeviceId result.
 */
package app.core;

import android.content.Context;

/**
 * 对外提供 device token，fsec, device fingerprint, device key 获取接口，对于
 * device token, device fingerprint, device key 获取接口底层是同一个
 */
public abstract class DeviceInfoUtils2 {

    public static String getFsec(Context context) {
        try {
            return DeviceIdProvider
                    .create(context, "fsec").getDeviceId();

        } catch (Throwable throwable) {
            // Any Throwable, errors included, is logged and replaced by an empty string, so
            // callers of getFsec get a string back instead of an exception.
            ErrorLogger.log(throwable);
            return "";
        }
    }

    public static String getDeviceKey(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }

    public static String getDeviceToken(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }

    public static String getDeviceFingerprint(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }
}
