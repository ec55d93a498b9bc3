/*
 * Collects device properties as strings: device id, android id, MAC, IP, memory, operator name and
 * code, screen size and build fields. Several getters share the static cache map. Each reads its
 * key, returns a non-empty hit, and otherwise queries the system and stores the result.
 * cachePhoneInfo fills six keys at once, but only while the map is empty. Failures are logged and
 * turned into placeholder strings such as "_", "unknow", "" or "0GB" rather than thrown.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * 功能描述 : 获取手机信息
 */
public abstract class PhoneInfoUtils {
    /**
     * Used by cachePhoneInfo and the cached getters under the keys imei, sim_operator, android_id,
     * memory_info, mac and imsi_code. HashMap is not synchronized, and each getter creates a new
     * map if this field is null.
     */
    public static HashMap cache = new HashMap();
    /**
     * Null or empty results become "", so callers always get a non-null string.
     */
    public static String getAndroidId(Context con) {
        String androidId = Settings.System.getString(con.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            androidId = "";
        }
        return androidId;
    }
    public static String getMacAddress(Context context) {
        // The context is not used; the result comes from the network interfaces alone.
        return getWifiMacAddress();
    }

    public static String getWifiMacAddress() {
        try {
            // Only the interface named wlan0 is returned. Other interfaces with hardware addresses
            // are formatted but skipped, and "" comes back if none matches or enumeration throws.
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            for (; en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two upper-case hex digits plus a colon, so bytes 0x0A and
                    // 0x1B give "0A:1B:". Formatter prints a negative byte in two's complement, so
                    // -1 gives "FF" and every byte takes two digits.
                    buf.append(String.format("%02X:", b)); // 十进制转化成16进制
                }
                if (buf.length() > 0) {
                    // Drops the trailing colon, so "0A:1B:" becomes "0A:1B".
                    buf.deleteCharAt(buf.length() - 1);
                }

                String macStr = buf.toString();
                String name = nif.getName();
                if ("wlan0".equalsIgnoreCase(name)) {
                    return macStr;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * 获取IP地址
     */
    public static String getIpAddress(Context context) {
        // Returns null when there is no connected active network, and also for connected types
        // other than mobile and Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // On mobile data the result is the first non-loopback IPv4 address on any
                    // interface. If none exists, the loops end and the method falls through to the
                    // final null.
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddress.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                String ip;
                try {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // The address comes as an int, and formatIpAddress reads its lowest byte as
                    // the first octet.
                    int ipAddress = wifiInfo.getIpAddress();
                    ip = formatIpAddress(ipAddress);
                } catch (Exception e) {
                    AppLogger3.error("error:" + e);
                    // On any failure the Wi-Fi branch returns ";" rather than null.
                    ip = ";";
                }
                return ip;
            }
        } else {
            //当前无网络连接,请在设置中打开网络
            return null;
        }
        return null;
    }

    public static String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);
    }

    /**
     * 初始化手机信息到map
     */
    public static void initPhoneInfo(Context con) {
        // A null context only logs and leaves the cache untouched, so a later call with a context
        // can still fill it.
        if (con == null) {
            AppLogger3.debug(PhoneInfoUtils.class.getName(), "can not get phone data because context is null.");
            return;
        }
        cachePhoneInfo(con);
    }

    /**
     * 把手机信息存到hashmap
     */
    public static void cachePhoneInfo(Context con) {
        // The map is filled only when it exists and is empty. Any earlier entry, even one written
        // by a single getter such as getImei, makes this call do nothing, and the other keys stay
        // unset.
        if (cache == null || cache.size() != 0) return;
        String imei = getDeviceId(con);
        // getSimOperator already stores its result under sim_operator, and the put below writes
        // the same value again.
        String sim_operator = getSimOperator(con);

        String android_id = getAndroidId(con);
        String memory_info = getMemoryInfo();

        String mac = getMacAddress(con);
        String imsi_code = getOperatorCode(con);

        cache.put("imei", imei);
        cache.put("sim_operator", sim_operator);
        cache.put("android_id", android_id);
        cache.put("memory_info", memory_info);
        cache.put("mac", mac);
        cache.put("imsi_code", imsi_code);
    }

    /**
     * 获取当前手机系统的sdk版本
     */
    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 得到手机IMEI码
     */
    public static String getImei(Context context) {

        String imei;
        // A null map is replaced by an empty one, so the lookup and the size log below cannot
        // fail.
        if (cache != null) {imei = (String) cache.get("imei");
        } else {
            imei = null;
            cache = new HashMap(16);
        }
        if (TextUtils.isEmpty(imei)) {
            // Without a context "_" is returned but not cached, so a later call with a context
            // still queries the device.
            if (context == null) {//如果得不到上下文，就无法获取imei码信息
                imei = "_";
            } else {
                // getDeviceId never returns an empty string, so its result is cached even when it
                // is "_" (no permission). Later calls then return that value without asking again.
                imei = getDeviceId(context);
                if (cache != null) {
                    cache.put("imei", imei);
                }
            }
        }
        AppLogger3.debug("phoneMessage", "mHashMap size:" + cache.size());
        return imei;
    }

    /**
     * 获取系统版本号
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机品牌
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取缓存的内存信息
     */
    public static String getCachedMemoryInfo() {
        String memoryInfo;
        // Uses the same lazy pattern under memory_info. getMemoryInfo always returns a non-empty
        // string such as "0GB", so the first result stays cached.
        if (cache != null) {memoryInfo = (String) cache.get("memory_info");
        } else {
            memoryInfo = null;
            cache = new HashMap(16);
        }
        if (!TextUtils.isEmpty(memoryInfo)) return memoryInfo;
        memoryInfo = getMemoryInfo();
        if (cache != null) {
            cache.put("memory_info", memoryInfo);
        }
        return memoryInfo;
    }

    /**
     * 获得系统总内存;
     */
    public static String getMemoryInfo() {
        String str = null;
        String[] arrayOfString;
        int initial_memory = 0;
        Reader localFileReader = null;
        BufferedReader localBufferedReader = null;
        try {
            // Only the first line is read, and its second whitespace-separated token is used. For
            // example, "MemTotal:   3809848 kB" gives "3809848".
            localFileReader = new FileReader("/proc/meminfo");
            localBufferedReader = new BufferedReader(localFileReader,
                    8192);
            arrayOfString = localBufferedReader.readLine().split("\\s+");
            str = arrayOfString[1];
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (localFileReader != null) {
                try {
                    localFileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A token containing a colon is rejected and leaves 0. Any read or parse failure also ends
        // as "0GB".
        if (str != null && !str.contains(":")) {
            try {
                // The kilobyte value is divided by 1048576 and rounded up: 3809848 / 1048576 ≈
                // 3.63, so the result is "4GB".
                initial_memory = (int) Math.ceil((Float.valueOf(Float.valueOf(str)
                        / (1024 * 1024))
                        .doubleValue()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return initial_memory +"GB";
    }

    /**
     * 得到手机的分辨率，如1920*1080
     */
    public static String getScreenResolution(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Returns "width*height" in pixels, for example "1080*1920", or "0" when the activity is
        // null or the metrics call throws.
        String screenResolution = "0";
        if (activity != null) {
            try {
                activity.getWindowManager().getDefaultDisplay()
                        .getMetrics(displayMetrics);
                screenResolution = displayMetrics.widthPixels + "*"
                        + displayMetrics.heightPixels;
            } catch (Exception e) {
                AppLogger3.error("error:" + e);
            }
        }
        return screenResolution;
    }

    /**
     * 获取缓存的运营商名称
     */
    public static String getSimOperator(Context activity) {
        String sim_operator;
        if (cache != null) {
            sim_operator = (String) cache.get("sim_operator");
        } else {
            sim_operator = null;
            cache = new HashMap(16);
        }
        // Same lazy pattern under sim_operator; a null context returns "" without caching it.
        if (!TextUtils.isEmpty(sim_operator)) return sim_operator;
        if (activity == null) {
            sim_operator = "";
        } else {
            // The cached value is getSimOperatorName's URL-encoded network operator name, or
            // "unknow".
            sim_operator = getSimOperatorName(activity);
            if (cache != null) {
                cache.put("sim_operator", sim_operator);
            }
        }
        return sim_operator;
    }

    /**
     * 获取设备id,无权限时返回_
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                try {
                    // Both permission checks must return PERMISSION_GRANTED before the id is read.
                    // If either check fails or the call throws, deviceId stays "" and "_" is
                    // returned.
                    if (ColorStateUtils.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                            try {
                                deviceId = telephonyManager.getDeviceId();
                            } catch (Exception e) {
                                AppLogger3.error("error:" + e);
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLogger3.error("error:" + e);
                }
            }
        }
        return TextUtils.isEmpty(deviceId) ? "_" : deviceId;
    }

    /**
     * 获取运营商编码
     */
    public static String getOperatorCode(Context activity) {
        // Returns "_" for a null context and "unknow" when the operator is empty or the lookup
        // throws. A null TelephonyManager throws inside the try and also ends as "unknow".
        // Otherwise the code is URL-encoded, and a string of digits passes through unchanged.
        if (activity == null) return "_";
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperCode = "";
        try {
            simOperCode = telephonyManager.getNetworkOperator();
        } catch (Exception e) {
            AppLogger3.error("error:" + e);
        }
        AppLogger3.info("运营编码", simOperCode + " ");
        if (StringUtils.isEmpty(simOperCode)) return "unknow";
        try {
            // UTF-8 URL encoding turns spaces into "+" and other reserved characters into %XX
            // escapes.
            simOperCode = URLEncoder.encode(simOperCode + "", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return simOperCode;
    }

    /**
     * 获取手机运营商名称
     */
    public static String getSimOperatorName(Context activity) {
        // Follows the same rules as getOperatorCode but reads the operator's display name, so
        // "Mobile Net" is returned as "Mobile+Net".
        if (activity == null) {
            return "_";
        }
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperName = "";
        try {
            simOperName = telephonyManager.getNetworkOperatorName();
        } catch (Exception e) {
            AppLogger3.error("error:" + e);
        }
        if (StringUtils.isEmpty(simOperName)) return "unknow";
        try {
            simOperName = URLEncoder.encode(simOperName + "", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return simOperName;
    }

    /**
     * 获取本手机运营商信息
     */
    public static String getImsiCode(Context activity) {
        String imsi_code;
        // Lazy cache under imsi_code. The value comes from getOperatorCode, the encoded network
        // operator code.
        if (cache != null) {imsi_code = (String) cache.get("imsi_code");
        } else {
            imsi_code = null;
            cache = new HashMap(16);
        }
        if (!TextUtils.isEmpty(imsi_code)) return imsi_code;
        if (activity == null) {//如果得不到上下文，就无法获取运营商编码
            // A null context returns "_" uncached. An "unknow" from getOperatorCode is non-empty
            // and therefore is cached.
            return "_";
        }
        imsi_code = getOperatorCode(activity);
        if (cache != null) {
            cache.put("imsi_code", imsi_code);
        }
        return imsi_code;
    }

}
