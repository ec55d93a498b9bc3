/*
 * Builds a JSON object of device and app attributes whose contents are driven by configured lists
 * in SettingsStore. collect first reads the bqp string from SecurityEngineHelper, then runs three
 * fill passes over the config arrays "1", "2" and "3". Each array lists numeric string keys, and
 * each recognised key adds one entry under that same key; unrecognised keys are skipped. putValue
 * writes the values and turns null or empty into "". Every step logs throwables through
 * ErrorLogger instead of propagating them.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.du.fsec.x0.jni.EngineProxy;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfoCollector2 {
    /**
     * Context passed to every helper lookup made while collecting.
     */
    public Context context;

    public DeviceInfoCollector2(Context context) {
        this.context = context;
    }

    /**
     * Joins list elements with ';' by appending each element plus ';' and then cutting the last
     * character, e.g. ["a","b","c"] gives "a;b;c;" and then "a;b;c". A null or empty list gives
     * "", and so does a non-String element, since the cast throws and the catch leaves v
     * unchanged.
     */
    public final String joinList(List list) {
        String v = "";
        try {
            if (list != null && list.size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (Object obj : list) {
                    String item = (String) obj;
                    sb.append(item);
                    sb.append(";");
                }
                v = sb.substring(0, sb.length() - 1);
            }
        } catch (Throwable t) {
            logError(t);
        }
        return v;
    }

    /**
     * Returns the filled object, or null if anything outside the fill methods throws. The fill
     * methods catch their own errors, so a partly filled object is still returned when one key
     * fails.
     */
    public JSONObject collect() {
        try {
            JSONObject root = new JSONObject();
            // bqp is parsed as JSON by keys 5, 17 and 18. A null result becomes "", which makes
            // those keys write empty values.
            Object bqp = new SecurityEngineHelper().getBqp(context);
            String bqpStr = "";
            if(bqp != null){
                bqpStr = (String)bqp;
            }
            SettingsStore provider = new SettingsStore(context);
            fillBasicInfo(root, provider, bqpStr);
            fillExtraInfo(root, provider, bqpStr);
            fillStatusFlags(root, provider);
            return root;
        } catch (Throwable t) {
            logError(t);
            return null;
        }
    }

    /**
     * Keeps a requested key present in the output: null or empty values are stored as "" rather
     * than left out.
     */
    public final void putValue(String key, String value, JSONObject target) {
        try {
            if (!TextUtils.isEmpty(value)) {
                target.put(key, value);
            } else {
                target.put(key, "");
            }
        } catch (Throwable t) {
            logError(t);
        }
    }

    public final void logError(Throwable t) {
        ErrorLogger.log(t);
    }

    /**
     * Array "3" recognises only key "20", which stores DeviceInfo2.getUniqueId(); listing it twice
     * rewrites the same entry.
     */
    public final void fillStatusFlags(JSONObject root, SettingsStore provider) {
        try {
            JSONArray array = provider.getArrayConfig("3");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    String key = array.getString(i);
                    if ("20".equals(key)) {
                        String deviceId = DeviceInfo2.getUniqueId();
                        putValue("20", deviceId, root);
                    }
                }
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }

    /**
     * Walks array "1" in order. The try wraps the whole loop, so an exception in a branch without
     * its own try, such as bqp text that is not valid JSON under key 5, stops the remaining keys
     * of this array but keeps the entries already written.
     */
    public final void fillBasicInfo(JSONObject root, SettingsStore provider, String bqp) {
        try {
            JSONArray array = provider.getArrayConfig("1");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    String key = array.getString(i);
                    if ("0".equals(key)) {
                        String v = String.valueOf(DeviceStateUtils.getScreenOrientation(context));
                        putValue("0", v, root);
                    } else if ("1".equals(key)) {
                        Object object = EngineProxy.getInstance(context).jnictl(1114131, null, null, null);
                        String aid = (String)object;
                        putValue("1", aid, root);
                    } else if ("3".equals(key)) {
                        String padcode = EngineProxy.getInstance(context).px();
                        putValue("3", padcode, root);
                    } else if ("4".equals(key)) {
                        String note = DeviceInfo2.getSerialNumber(context);
                        putValue("4", note, root);
                    } else if ("5".equals(key)) {
                        if (!TextUtils.isEmpty(bqp)) {
                            // Key 5 takes field 03033 from the bqp JSON; optString yields "" when
                            // the field is absent.
                            JSONObject tmp = new JSONObject(bqp.trim());
                            String tmpValue = tmp.optString("03033");
                            putValue("5", tmpValue, root);
                        } else {
                            putValue("5", "", root);
                        }
                    } else if ("6".equals(key)) {
                        String apps = joinList(DeviceInfo2.getAppList(context));
                        putValue("6", apps, root);
                    } else if ("7".equals(key)) {
                        String battery = String.valueOf(DeviceInfo2.getBatteryLevel(context));
                        putValue("7", battery, root);
                    } else if ("8".equals(key)) {
                        String width = String.valueOf(DeviceInfo2.getScreenWidth(context));
                        putValue("8", width, root);
                    } else if ("9".equals(key)) {
                        // Root status is stored as the digit 1 or 0 rather than as true or false.
                        String rooted = String.valueOf(DeviceInfo2.isRooted(context) ? 1 : 0);
                        putValue("9", rooted, root);
                    } else if ("32".equals(key)) {
                        String v = String.valueOf(NumberFormatUtil.toNumberString(DeviceInfo2.getRegionCode()));
                        putValue("32", v, root);
                    } else if ("33".equals(key)) {
                        // crtt() returns a JSON string and only its field "0" is kept; an empty
                        // result stores "".
                        String value = EngineProxy.getInstance(context).crtt();
                        if (!TextUtils.isEmpty(value)) {
                            JSONObject jsonObject = new JSONObject(value);
                            putValue("33", jsonObject.optString("0"), root);
                        } else {
                            putValue("33", "", root);
                        }
                    } else if ("34".equals(key)) {
                        // Key 34 calls the engine only when its native library loaded; otherwise
                        // it stores "". The value is itself a JSON object serialised to text with
                        // fields 1 and 2, e.g. {"1":"p","2":"a"}, so it is nested as a string.
                        EngineProxy instance = EngineProxy.getInstance(context);
                        if (!EngineProxy.isLoadSoFailed()) {
                            String padcode = instance.px();
                            String aid = (String)instance.jnictl(1114130, null, null, null);
                            JSONObject value = new JSONObject();
                            value.put("1", padcode);
                            value.put("2", aid);
                            putValue("34", value.toString(), root);
                        } else {
                            putValue("34", "", root);
                        }
                    } else if ("35".equals(key)) {
                        String modelAbi = SystemInfoHelper.getInstance(context).getDeviceModelAbi();
                        putValue("35", modelAbi, root);
                    } else if ("42".equals(key)) {
                        String brand = DeviceInfo2.getBrand(context);
                        putValue("42", brand, root);
                    } else if ("43".equals(key)) {
                        String inputDevices = DeviceInfoUtils.getInputDevices();
                        putValue("43", inputDevices, root);
                    } else if ("44".equals(key)) {
                        String manufacturer = DeviceInfo2.getManufacturer(context);
                        putValue("44", manufacturer, root);
                    } else if ("45".equals(key)) {
                        String key45 = ReportGuard.getToken();
                        putValue("45", key45, root);
                    } else if("46".equals(key)) {
                        // Keys 46 and 47 store the raw output of a shell stat command, first on
                        // this app's installed source path and then on /system/build.prop. Each
                        // has its own catch, so a failure skips only that key.
                        try{
                            String value = "stat " + PackageUtil.getPackageInfo(context, context.getPackageName(), 0).applicationInfo.sourceDir;
                            ShellUtil.CommandResult cr = ShellUtil.exec(value, false);
                            putValue("46", cr.output,root);
                        }catch (Throwable t){
                            ErrorLogger.log(t);
                        }
                    }else if("47".equals(key)) {
                        try{
                            ShellUtil.CommandResult cr = ShellUtil.exec("stat /system/build.prop", false);
                            putValue("47", cr.output,root);
                        }catch (Throwable t){
                            ErrorLogger.log(t);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }

    /**
     * Returns the ConfigLoader2 configs filtered by DeviceProperties.filterValid and joined with
     * ';', or null if either step throws; putValue then stores that null as "".
     */
    public final String readDeviceIds() {
        String v = null;
        try {
            List deviceProps = DeviceProperties.filterValid(ConfigLoader2.getInstance(context).getConfigs());
            v = joinList(deviceProps);
        } catch (Throwable t) {
            logError(t);
        }
        return v;
    }

    /**
     * Walks array "2" inside the same single outer try as fillBasicInfo, so one failing key stops
     * the keys listed after it.
     */
    public final void fillExtraInfo(JSONObject root, SettingsStore provider, String bqp) {
        try {
            JSONArray array = provider.getArrayConfig("2");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    String key = array.getString(i);
                    if ("12".equals(key)) {
                        try {
                            String deviceId = readDeviceIds();
                            putValue("12", deviceId, root);
                        } catch (Throwable t) {
                            logError(t);
                        }
                    } else if ("17".equals(key)) {
                        if (!TextUtils.isEmpty(bqp)) {
                            JSONObject tmp = new JSONObject(bqp.trim());
                            String tmpValue = tmp.optString("03040");
                            // Unlike the empty-bqp case, a bqp without field 03040 writes nothing,
                            // so key 17 is then absent from the result. Key 18 behaves the same
                            // way with field 03041.
                            if (!TextUtils.isEmpty(tmpValue)) {
                                putValue("17", tmpValue, root);
                            }
                        } else {
                            putValue("17", "", root);
                        }
                    } else if ("18".equals(key)) {
                        if (!TextUtils.isEmpty(bqp)) {
                            JSONObject tmp = new JSONObject(bqp.trim());
                            String tmpValue = tmp.optString("03041");
                            if (!TextUtils.isEmpty(tmpValue)) {
                                putValue("18", tmpValue, root);
                            }
                        } else {
                            putValue("18", "", root);
                        }
                    } else if ("36".equals(key)) {
                        String sig = new SecurityEngineHelper().getEmulatorSig2(context, true, 2);
                        putValue("36", sig, root);
                    }
                }
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }
}
