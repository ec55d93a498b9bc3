/*
 * Static entry points for telephony identifiers: device id, ids array, subscriber id, SIM serial,
 * SIM count and SIM state. Each one delegates to the DeviceIdentifier instance for the given
 * context. Most calls first write a debug log line naming the method and the current time in
 * milliseconds. The one-argument overloads pass podConfig as false.
 */
package app.core;

import android.content.Context;

public abstract class PrivacyDeviceInfo {

    public static String getDeviceId(Context context) {
        return getDeviceId(context, false);
    }

    /**
     * podConfig is forwarded unchanged to the Compat lookup; its effect is decided inside
     * DeviceIdentifier.
     */
    public static String getDeviceId(Context context, boolean podConfig) {
        DebugLog.log("---privacy getDeviceId---"+ System.currentTimeMillis());
        return DeviceIdentifier.getInstance(context).getDeviceIdCompat(podConfig);
    }



    public static int getPhoneCount(Context context) {
        DebugLog.log("---privacy getPhoneCount---"+ System.currentTimeMillis());
        return DeviceIdentifier.getInstance(context).getSimCountDefault();
    }

    public static String[] getDeviceIds(Context context, boolean podConfig) {
        DebugLog.log("---privacy getDeviceIds---"+ System.currentTimeMillis());
        String[] deviceIds = DeviceIdentifier.getInstance(context).getDeviceIdArray(podConfig);
        // Callers never receive null here. A missing array becomes six empty strings, so on this
        // fallback path indexes 0 to 5 exist.
        if (deviceIds == null) {
            deviceIds = new String[]{"", "", "", "", "", ""};
        }
        return deviceIds;
    }

    public static String getSubscriberId(Context context) {
        return getSubscriberId(context, false);
    }

    public static String getSubscriberId(Context context, boolean podConfig) {
        DebugLog.log("---privacy getSubscriberId---"+ System.currentTimeMillis());
        return DeviceIdentifier.getInstance(context).getSubscriberIdCompat(podConfig);
    }

    public static String getSimSerial(Context context) {
        return getSimSerial(context, false);
    }

    /**
     * Unlike the other lookups, this one writes no debug log line before delegating.
     */
    public static String getSimSerial(Context context, boolean podConfig) {
        return DeviceIdentifier.getInstance(context).getSimSerialCompat(podConfig);
    }

    public static int getSimState(Context context) {
        DebugLog.log("---privacy getSimState---"+ System.currentTimeMillis());
        return DeviceIdentifier.getInstance(context).getSimStateDefault();
    }

}
