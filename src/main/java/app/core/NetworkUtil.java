/*
 * Network state of the device.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {
    public static boolean isConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public enum NetworkType {
        NoNet(-1), Unknown(0), Wifi(1), Net2G(2), Net3G(3), Net4G(4);

        public final int value;

        NetworkType(int value) {
            this.value = value;
        }
    }

    /** The same kinds under the name that the network check screen reads. */
    public enum NetType {
        NoNet(-1), Unknown(0), Wifi(1), Net2G(2), Net3G(3), Net4G(4);

        public final int value;

        NetType(int value) {
            this.value = value;
        }
    }

    public static NetworkType getNetworkType(Context context) {
        if (context == null) return NetworkType.Unknown;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NetworkType.NoNet;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetworkType.Wifi;
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return NetworkType.Unknown;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.Net2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.Net4G;
            default:
                return NetworkType.Net3G;
        }
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NetworkType.Wifi;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    /** True when the system's data saver restricts this app's background traffic. */
    public static boolean isTrafficSaved(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }
}
