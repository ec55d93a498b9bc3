/*
 * Fills numbered keys of an upload JSONObject with device and account values, each behind its own
 * ErrorLogger.isPlcEnabled switch that defaults to on. Most methods read the last value, or a
 * FileHasher hash of it, from the SettingsStore under a per-field key, overwrite it with the
 * current one, and return true when the two differ. A caller can therefore tell whether anything
 * changed since the previous report. Every method catches Throwable and passes it to
 * ErrorLogger.logError, so a failure leaves the field unset and returns false rather than stopping
 * the report. The methods share only that store and can be called in any order.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.du.fsec.x0.EngineImpl;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上报字段填充工具：将各种设备信息填充到 JSONObject 对应字段。
 * 返回 true 的方法表示该字段信息与上次保存的值相比发生了变化。
 */
public abstract class ReportFields {

    /********************* 字段填充实现 *********************/

    public static void putField30(Context context, JSONObject json) {
        try {
            if (ErrorLogger.isPlcEnabled(context, "plc36", true)) {
                json.put("30", String.valueOf(DeviceInfo2.getSerialNumber(context)));
            } else {
                // When the switch is off, field "30" is left out and a report with code "1002" is
                // sent instead; putField31 and putField33 do the same with "1001" and "1000".
                ErrorLogger.report(context, "1002", "");
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * Returns true only when a non-null id differs, ignoring case, from the one stored on the
     * previous call; the current id is stored even when null, and the JSON then gets an empty
     * string.
     */
    public static boolean putField20(Context context, JSONObject json, SettingsStore utils) {
        boolean isFieldChange = false;
        try {
            boolean enabled = ErrorLogger.isPlcEnabled(context, "plc05", true);
            boolean storagePermission = PermissionUtil.hasPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
            if (enabled) {
                String uniqueId = DeviceInfoUtils2.getDeviceToken(context);
                // The token from getDeviceToken is used first; getDeviceKey is tried only when
                // that is empty and READ_EXTERNAL_STORAGE is granted, so without the permission
                // the field can be empty.
                if (TextUtils.isEmpty(uniqueId) && storagePermission) {
                    uniqueId = DeviceInfoUtils2.getDeviceKey(context);
                }
                // The previous value must be read before the next line overwrites it; in the other
                // order every comparison would match and no change would ever be reported.
                final String lastDeviceId = utils.getString("n_l_c_n_k_c_d_uu");
                utils.putString("n_l_c_n_k_c_d_uu", uniqueId);
                json.put("20", uniqueId != null ? uniqueId : "");
                if (uniqueId != null && !uniqueId.equalsIgnoreCase(lastDeviceId)) {
                    isFieldChange = true;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
        return isFieldChange;
    }

    /**
     * Field "21" is the "uid" member of the user info decrypted from the cached token; with no
     * token or an empty decryption an empty string is stored and sent, so going from "u1" to no
     * token counts as a change.
     */
    public static boolean putField21(Context context, JSONObject json, SettingsStore utils) {
        boolean isFieldChange = false;
        try {
            if (ErrorLogger.isPlcEnabled(context, "plc29", true)) {
                String token = utils.getCachedToken();
                String userId = "";
                if (!TextUtils.isEmpty(token)) {
                    AppInfoUtil appInfoUtil = new AppInfoUtil();
                    String content = appInfoUtil.decryptUserInfo(context, token);
                    if (!TextUtils.isEmpty(content)) {
                        // Text that is not valid JSON throws here, and the catch below leaves both
                        // the field and the stored value untouched, since they are written only
                        // afterwards.
                        JSONObject object = new JSONObject(content);
                        userId = object.optString("uid");
                    }
                }
                final String lastUserId = utils.readString("n_l_c_n_k_pa_s_d_uu");
                utils.writeString("n_l_c_n_k_pa_s_d_uu", userId);
                json.put("21", userId != null ? userId : "");
                if (userId != null && !userId.equalsIgnoreCase(lastUserId)) {
                    isFieldChange = true;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
        return isFieldChange;
    }

    /**
     * Sends the current getDeviceUuid as field "18" and, alongside, uploads any installed-app list
     * waiting in the store.
     */
    public static boolean putField18(Context context, JSONObject json, SettingsStore utils) {
        boolean isFieldChange = false;
        try {
            if (ErrorLogger.isPlcEnabled(context, "plc24", true)) {
                String lastPcid = utils.getString("n_l_c_n_k_p_n");
                String pcid = utils.getDeviceUuid();
                utils.putString("n_l_c_n_k_p_n", pcid);
                json.put("18", pcid);

                // A pending list is reported once with code "1001126" and then cleared, so later
                // calls skip this block until setInstalledApps stores a new non-empty value.
                final String installedApp = utils.getInstalledApps();
                if (!TextUtils.isEmpty(installedApp)) {
                    final ReportHeader data = new ReportHeader();
                    data.tag = "";
                    data.message = "";
                    data.appKey = EngineImpl.sAppkey;
                    data.level = 0;
                    data.prefix = ChannelInfo.prefix;
                    data.loadVersion = EngineImpl.sLoadVersion;
                    JSONArray jsonArray = null;
                    // Text that does not parse as a JSON array is still reported, as an empty
                    // array, and still cleared, so a bad value cannot keep repeating.
                    try {
                        jsonArray = new JSONArray(installedApp);
                    } catch (Throwable e) {
                        ErrorLogger.logError(e);
                    }
                    if (jsonArray == null) {
                        jsonArray = new JSONArray();
                    }
                    ErrorLogger.reportWithArray(context, data, jsonArray, "1001126");
                    utils.setInstalledApps("");
                }

                if (pcid != null && !pcid.equalsIgnoreCase(lastPcid)) {
                    isFieldChange = true;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
        return isFieldChange;
    }

    /**
     * Stores and compares a FileHasher hash of the build info text, while the JSON carries the
     * full text.
     */
    public static boolean putField31(Context context, JSONObject json, SettingsStore utils) {
        boolean isFieldChange = false;
        try {
            if (ErrorLogger.isPlcEnabled(context, "plc37", true)) {
                String lastHash = utils.getString("n_l_c_n_k_a_h_s");
                String v = String.valueOf(DeviceInfo2.getBuildInfo(context));
                if (!TextUtils.isEmpty(v)) {
                    String hash = FileHasher.hash(v);
                    utils.putString("n_l_c_n_k_a_h_s", hash);
                    json.put("31", v);
                    if (!hash.equals(lastHash)) {
                        isFieldChange = true;
                    }
                } else {
                    // With empty text "31" is sent empty and the stored hash is left as it was, so
                    // the next non-empty value is compared with the last one seen.
                    json.put("31", "");
                }
            } else {
                ErrorLogger.report(context, "1001", "");
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
        return isFieldChange;
    }

    public static boolean putField33(Context context, JSONObject json, SettingsStore utils) {
        boolean isFieldChange = false;
        try {
            if (ErrorLogger.isPlcEnabled(context, "plc38", true)) {
                final String lastHash = utils.getString("n_l_c_n_k_i_t_x");
                // Only two hashes are possible here, so the result is true when the root state
                // differs from the one behind the stored hash.
                final boolean isRooted = DeviceInfo2.isRooted(context);
                final String isRootedStr = isRooted ? "1" : "0";
                final String hash = FileHasher.hash(isRootedStr);
                utils.putString("n_l_c_n_k_i_t_x", hash);
                json.put("33", isRootedStr);
                if (!hash.equals(lastHash)) {
                    isFieldChange = true;
                }
            } else {
                ErrorLogger.report(context, "1000", "");
            }
        } catch(Throwable e) {
            ErrorLogger.logError(e);
        }
        return isFieldChange;
    }

    public static boolean putField32(Context context, JSONObject json, SettingsStore utils) {
        boolean isFieldChange = false;
        try {
            if (ErrorLogger.isPlcEnabled(context, "plc39", true)) {
                final String lastHash = utils.getString("n_l_c_n_k_m_t_p");
                // Package names are joined with ";" and the trailing separator trimmed, so ["a",
                // "b"] becomes "a;b"; each element is cast to String, so the list must hold only
                // strings.
                final List list = DeviceInfo2.getInstalledPackages(context);
                String s = "";
                String hash = "";
                // A null or empty list sends "" and stores an empty hash, so going from some
                // packages to none counts as a change.
                if (list != null && list.size() > 0) {
                    final StringBuilder content = new StringBuilder();
                    for (Object o : list) {
                        final String v = (String) o;
                        content.append(v);
                        content.append(";");
                    }
                    s = content.toString();
                    s = s.substring(0, s.length() - 1);
                    hash = FileHasher.hash(s);
                }
                utils.putString("n_l_c_n_k_m_t_p", hash);
                json.put("32", s);
                if (!hash.equals(lastHash)) {
                    isFieldChange = true;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
        return isFieldChange;
    }

    /**
     * Unlike most fields, "46" has no on/off switch; the raw id goes into the JSON and only its
     * hash is stored.
     */
    public static boolean putField46(Context context, JSONObject json, SettingsStore utils) {
        boolean isFieldChange = false;
        try {
            final String lastHash = utils.getString("n_l_c_n_k_g_i_d");
            final String androidId = DeviceIdUtil.getDeviceId(context);
            if (!TextUtils.isEmpty(androidId)) {
                final String hash = FileHasher.hash(androidId);
                utils.putString("n_l_c_n_k_g_i_d", hash);
                if (!TextUtils.isEmpty(hash)) {
                    json.put("46", androidId);
                    LogHelper.logIfEnabled("report debug ： 46 compare: " + lastHash + " : " + hash);
                    if (!hash.equals(lastHash)) {
                        isFieldChange = true;
                    }
                }
            }else {
                // An empty id sends "", keeps the stored hash and returns false.
                json.put("46", "");
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
        return isFieldChange;
    }

    /**
     * "70" has no switch either; whatever readInfo returns is sent as is, and the change check is
     * skipped when its hash is empty.
     */
    public static boolean putField70(Context context, JSONObject json, SettingsStore utils) {
        boolean isFieldChange = false;
        try {
            final String lastHash = utils.getString("n_l_c_n_k_a_f_i_d");
            final String info = new DeviceInfoReader(context).readInfo();
            final String hash = FileHasher.hash(info);
            utils.putString("n_l_c_n_k_a_f_i_d", hash);
            json.put("70", info);
            if (!TextUtils.isEmpty(hash)) {
                LogHelper.logIfEnabled("report debug ： 70 compare: " + lastHash + " : " + hash);
                if (!hash.equals(lastHash)) {
                    isFieldChange = true;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
        return isFieldChange;
    }

    /**
     * Field "47" pairs the cached token with the app's signature info.
     */
    public static boolean putField47(Context context, JSONObject json, SettingsStore utils) {
        boolean isFieldChange = false;
        try {
            if (ErrorLogger.isPlcEnabled(context, "plc49", true)) {
                final String lastHash = utils.getString("n_l_c_n_k_e_p_i");
                final String token = utils.getCachedToken();
                if (!TextUtils.isEmpty(token)) {
                    // The hash is taken from the raw token, before the whitespace is stripped for
                    // the JSON value.
                    final String md5 = FileHasher.hash(token);
                    utils.putString("n_l_c_n_k_e_p_i", md5);
                    final String appAuth = AppInfoUtil.getSignatureInfo(context, context.getPackageName());
                    // Example: token "ab\ncd" with signature info "S" is sent as "abcd:|:S";
                    // removing newline, carriage return and tab keeps the token on one line ahead
                    // of the ":|:" separator.
                    json.put("47", token.replace("\n", "").replace("\r", "").replace("\t", "") + ":|:" + appAuth);
                    LogHelper.logIfEnabled("report debug ： 47 compare: " + lastHash + " : " + md5);

                    if (!md5.equals(lastHash)) {
                        isFieldChange = true;
                    }
                }else {
                    // With no token "" is sent and the stored hash is kept, so a later token is
                    // compared with the last one seen.
                    json.put("47", "");
                }
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
        return isFieldChange;
    }
}
