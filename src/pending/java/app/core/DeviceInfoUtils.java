/*
 * Static helpers that gather device and install details as strings: connected input devices as
 * JSON, the package that resolves web links, device and subscriber identifiers, SIM ICC ids, and a
 * channel string read from a raw resource or an asset. The methods are independent and share no
 * state. Almost all of them catch Throwable, log it through ErrorLogger and return an empty string
 * or a pair of empty strings, so callers get blank values instead of exceptions. getChannelFromRaw
 * catches only IOException, and getChannel wraps it to catch the rest.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.SubscriptionInfo;
import android.text.TextUtils;
import android.view.InputDevice;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备相关信息工具类, 比如channel、Iccids等
 */
public abstract class DeviceInfoUtils {

    /**
     * 格式：[{
     * "0": "Android Virtual Device",
     * "1": "是否为虚拟设备",
     * "2": "开发商id",
     * "3": "来源",
     * "4": "所在位置（1:内置的内部设备  2:外部设备  0:位置不明）"
     * }...]
     */
    public static String getInputDevices() {
        // data is assigned only after the whole array is built, so any failure partway through the
        // loop yields "" rather than a partial list.
        String data = "";
        try {
            int[] deviceIds = InputDevice.getDeviceIds();
            JSONArray array = new JSONArray();
            for (int i = 0; i < deviceIds.length; i++) {
                int deviceId = deviceIds[i];
                InputDevice inputDevice = InputDevice.getDevice(deviceId);
                // Null devices are skipped, so the array can have fewer entries than there are
                // ids.
                if (inputDevice == null) continue;
                JSONObject obj = new JSONObject();
                //设备名字
                obj.put("0", inputDevice.getName());
                obj.put("1", inputDevice.isVirtual() ? 1 : 0);//是否为虚拟设备
                obj.put("2", inputDevice.getVendorId());//厂商id
                obj.put("3", inputDevice.getSources());//设备来源
                String deviceInfo = inputDevice.toString();
                // The location is read from the device's toString text, and built-in is checked
                // first; if neither marker is found the value is 0. The test is index > 0, so a
                // marker at the very start of the text would not count.
                int index = deviceInfo.indexOf("Location: built-in");
                int location = 0;
                if (index > 0) {
                    location = 1;
                } else {
                    index = deviceInfo.indexOf("Location: external");
                    if (index > 0) {
                        location = 2;
                    }
                }
                obj.put("4", location);
                array.put(obj);
            }
            // This removes every non-overlapping run of three spaces, inside values too: a name
            // with four consecutive spaces keeps one.
            data = array.toString().replace("   ", "");
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return data;
    }

    /**
     * 获取默认浏览器包名
     */
    public static String getDefaultBrowserPackage(Context context) {
        String com = "";
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // A bare http URI with both categories asks which activity would open a web link. If
            // nothing resolves, "" is returned.
            intent.setDataAndType(Uri.parse("http://"), null);
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
            if (resolveInfo != null) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null) {
                    com = activityInfo.packageName;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return com;
    }

    /**
     * 获取设备标识
     */
    public static String getDeviceIdentifier(Context context) {
        try {
            return PrivacySerialProvider.getDeviceId(context, true);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return "";
    }

    /**
     * 获取IMSI
     *
     * @return IMSI
     */
    public static String getSecondaryIdentifier(Context context) {
        try {
            return PrivacyDeviceInfo.getSubscriberId(context);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return "";
    }

    /**
     * 获取设备上的sim卡的Iccids
     *
     * @return String数组[sim1, sim2]
     */
    public static String[] getSimIccIds(Context context) {
        try {
            int appId = SecurityAppDetector.getAppFlavorId(context);
            // The subscription list is used only when the flavor id is above 1; otherwise the SIM
            // serial path below is taken directly.
            if (appId > 1) {
                List<SubscriptionInfo> infoList = SubscriptionInfoHelper.getActiveSubscriptionList(context);
                if (infoList != null) {
                    String sim1 = "";
                    String sim2 = "";
                    int simNum = 0;
                    // The first two subscriptions fill sim1 and sim2, and later ones are ignored.
                    // The values are returned as getIccId gives them, so one slot may be null when
                    // the other is non-empty.
                    for (SubscriptionInfo info : infoList) {
                        if (simNum == 0) {
                            sim1 = info.getIccId();
                        } else if (simNum == 1) {
                            sim2 = info.getIccId();
                        }
                        simNum++;
                    }
                    if (!TextUtils.isEmpty(sim1) || !TextUtils.isEmpty(sim2)) {
                        return new String[]{ sim1, sim2 };
                    }
                }
            }
            // 单卡或取不到订阅信息时，退回到sim卡序列号
            String simSerialNumber = PrivacyDeviceInfo.getSimSerial(context);
            // On this path the second slot is always "", and a null serial becomes "".
            return new String[]{ simSerialNumber == null ? "" : simSerialNumber, "" };
        } catch (Throwable e) {
            ErrorLogger.log(e);
            return new String[]{ "", "" };
        }
    }

    /**
     * 获取打包后的channel，
     * 方式一：从资源文件里获取;
     * 方式二：从assets文件夹里获取；
     * 顺序为：从资源文件里获取 —> 从assets文件夹里获取；
     */
    public static String getChannel(Context context) {
        String channel = "";
        try {
            channel = getChannelFromRaw(context);
            // The asset is read only when the raw path returns an empty string. An exception
            // escaping getChannelFromRaw skips the asset and leaves channel as "".
            if (TextUtils.isEmpty(channel)) {
                channel = getChannelFromAssets(context);
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return channel;
    }

    /**
     * 从资源文件里获取
     */
    public static String getChannelFromRaw(Context context) {
        InputStream in = null;
        try {
            // The resource is found by name at run time. Only IOException is caught below, so
            // other exceptions from these calls reach the caller.
            int rawId = context.getResources().getIdentifier("tnconfig", "raw", context.getPackageName());
            if (rawId == 0) {
                return "";
            }
            in = context.getResources().openRawResource(rawId);
            // The buffer is sized by available() and filled by a single read. The bytes are
            // decoded with the platform default charset and are not trimmed.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            return new String(buffer);
        } catch (IOException e) {
            ErrorLogger.log(e);
        } finally {
            // This runs on both the return path and the failure path; a failed close is only
            // logged.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                ErrorLogger.log(e);
            }
        }
        return "";
    }

    /**
     * 从assets文件夹里获取
     */
    public static String getChannelFromAssets(Context context) {
        InputStream in = null;
        try {
            String str = "";
            in = context.getAssets().open("channel");
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            str = new String(buffer);
            return str;
        } catch (Throwable e) {
            ErrorLogger.log(e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                ErrorLogger.log(e);
            }
        }
        return "";
    }

}
