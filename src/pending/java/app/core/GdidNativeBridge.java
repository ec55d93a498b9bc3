/*
 * Lazily created singleton that funnels device-identifier calls into the native jnictl entry
 * point, passing a numeric command plus arguments drawn from DeviceInfoProvider. Each method
 * checks the type of the returned Object and converts it to a string or a string pair. On an
 * unexpected type it falls back to "" or null; any Throwable goes to ErrorReporter and produces
 * the same fallback.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.du.xclient.gdid.jni.Native;

public class GdidNativeBridge {
    public Context context;
    public Native nativeBridge;
    public static volatile GdidNativeBridge instance;

    public GdidNativeBridge(Context context) {
        this.context = context;
        this.nativeBridge = new Native(context);
    }

    /**
     * Uses double-checked locking on the volatile instance. The first caller's context is kept,
     * and contexts passed later are ignored.
     */
    public static GdidNativeBridge getInstance(Context context) {
        if (instance == null) {
            synchronized (GdidNativeBridge.class) {
                if (instance == null) {
                    instance = new GdidNativeBridge(context);
                }
            }
        }
        return instance;
    }

    /**
     * Passes the app version, MAC address and serial number to the native call. A non-empty byte[]
     * result comes back as URL-safe Base64 without line breaks; an empty array or any other type
     * gives "".
     */
    public String computeDeviceToken() {
        try {
            String macAddress = DeviceInfoProvider.getInstance().getMacAddress();
            String serialNumber = DeviceInfoProvider.getInstance().getSerialNumber();
            String[] arr = {DeviceInfoProvider.getInstance().getAppVersion(), macAddress, serialNumber};
            // a distinct Integer instance is handed to the native call and stored afterwards
            Integer version = new Integer(DeviceInfoProvider.getInstance().getStoredVersion());
            Object rs = nativeBridge.jnictl(1114114, context, arr, version);
            DeviceInfoProvider.getInstance().setStoredVersion(version);
            if (rs instanceof byte[]) {
                byte[] result = (byte[]) rs;
                if (result.length == 0) {
                    return "";
                }
                return Base64.encodeToString(result, Base64.URL_SAFE | Base64.NO_WRAP);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        return "";
    }

    /**
     * Splits the native string on '|': "a|b" gives {"a","b"}, "a" gives {"a",""}, "a|b|c" keeps
     * only {"a","b"}, and an empty string gives {"",""}. A non-string result or an exception gives
     * null.
     */
    public String[] queryIdPair(String key) {
        try {
            String[] result = {"", ""};
            Object rs = nativeBridge.jnictl(1114112, key, null, null);
            if (rs instanceof String) {
                String str = (String) rs;
                if (TextUtils.isEmpty(str)) {
                    return result;
                }
                String[] parts = str.split("\\|");
                result[0] = parts[0];
                if (parts.length > 1) {
                    result[1] = parts[1];
                }
                return result;
            } else {
                return null;
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        return null;
    }

    /**
     * Returns the native string built from the device secret and the app version, or "" for any
     * other result.
     */
    public String getDeviceInfo() {
        try {
            Object result = nativeBridge.jnictl(1114119, DeviceInfoProvider.getInstance().getDeviceSecret(), DeviceInfoProvider.getInstance().getAppVersion(), null);
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        return "";
    }

    /**
     * Returns nativeBridge.a() directly; unlike the other methods, it catches nothing.
     */
    public String getNativeVersion() {
        return nativeBridge.a();
    }
}
