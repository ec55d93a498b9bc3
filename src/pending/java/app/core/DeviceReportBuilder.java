/*
 * Gathers device, connection and nearby-network data into a JSON object keyed by numeric strings
 * and sends it through ProbeTask.syncPolicy. buildReportJson is the main assembler: it starts from
 * InfoReporter.collectInfo output, adds the current connection's BSSID and SSID, the scan list
 * from buildWifiList and selected fields from EngineProxy.qqkz, then sets key 999. The add*
 * helpers and updateWifiSignature each write extra keys into an object the caller passes in,
 * several only when an ErrorLogger switch allows it. Every step catches Throwable and logs it, so
 * one failing source leaves its keys out instead of aborting the whole report.
 */
package app.core;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.text.TextUtils;

import com.du.fsec.x0.jni.EngineProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建并上报设备信息 / Wifi 信息。
 */
public abstract class DeviceReportBuilder {

    /**
     * Builds the report and sends it only when it is non-empty. buildReportJson returns null on
     * total failure, and isEmpty treats null as empty, so nothing is sent then; the sync result
     * code is ignored here, unlike in sendReport.
     */
    public static void reportDeviceInfo(Context context) {
        try {
            String json = buildReportJson(context);
            ProbeTask task = new ProbeTask(context, null);
            if (!TextUtils.isEmpty(json)) {
                task.syncPolicy(json);
            }
        } catch (Throwable t) {
            ErrorLogger.logError(t);
        }
    }

    /**
     * Checks four switches, each with a default of true; only a false plc77 triggers a 1006 report
     * with an empty message, and the other three results are discarded. Each check has its own try
     * block, so one that throws does not skip the rest.
     */
    public static void refreshSwitches(Context context, JSONObject extras) {
        try {
            if (!ErrorLogger.isSwitchOn(context, "plc77", true)) {
                ErrorLogger.report(context, "1006", "");
            }
        } catch (Throwable t) { ErrorLogger.logError(t); }
        try { ErrorLogger.isSwitchOn(context, "plc78", true); } catch (Throwable t) { ErrorLogger.logError(t); }
        try { ErrorLogger.isSwitchOn(context, "plc79", true); } catch (Throwable t) { ErrorLogger.logError(t); }
        try { ErrorLogger.isSwitchOn(context, "plc80", true); } catch (Throwable t) { ErrorLogger.logError(t); }
    }

    /**
     * Saves a hash of the 14001 array from the getEmulatorSig2 payload under a fixed store key,
     * and returns true only when it differs from the hash stored before, so callers can tell when
     * the array changed. Key 81 of extras is set in every path: to the array's items as strings,
     * or to an empty string when the payload is empty, the array is empty, or parsing throws
     * (getJSONArray throws when the key is missing).
     */
    public static boolean updateWifiSignature(Context context, JSONObject extras, SettingsStore store) {
        try {
            String lastMd5 = store.getString("n_l_c_n_k_em_s_i_g");
            String payload = new SecurityEngineHelper().getEmulatorSig2(context, false, 1);
            if (!TextUtils.isEmpty(payload)) {
                JSONObject json = new JSONObject(payload.trim());
                JSONArray names = json.getJSONArray("14001");
                if (names != null && names.length() > 0) {
                    List cleaned = new ArrayList();
                    for (int i = 0; i < names.length(); i++) {
                        // String.valueOf turns every element, numbers and nested values included,
                        // into text, so key 81 holds strings only.
                        cleaned.add(String.valueOf(names.get(i)));
                    }
                    extras.put("81", new JSONArray(cleaned));
                } else {
                    extras.put("81", "");
                }
                String md5 = "";
                String raw = names != null ? names.toString() : null;
                if (raw != null) {
                    // The hash is taken over the original array's JSON text, not over the cleaned
                    // string copy.
                    md5 = FileHasher.hash(raw);
                }
                // The new hash is stored before the comparison, so a second call with the same
                // payload returns false.
                store.putString("n_l_c_n_k_em_s_i_g", md5);
                if (!md5.equals(lastMd5)) {
                    return true;
                }
            } else {
                extras.put("81", "");
            }
        } catch (Throwable t) {
            ErrorLogger.logError(t);
            try { extras.put("81", ""); } catch (JSONException e) { ErrorLogger.logError(e); }
        }
        return false;
    }

    /**
     * Returns the full report as a JSON string, or null only when a step outside the inner guarded
     * blocks throws, such as the final put of key 999.
     */
    public static String buildReportJson(Context context) {
        try {
            JSONObject report;
            try {
                String infoJson = InfoReporter.collectInfo(context, true, "4");
                report = new JSONObject(infoJson);
            } catch (Throwable t) {
                ErrorLogger.logError(t);
                report = null;
            }
            // A failed or unparsable collectInfo result falls back to an empty object, so the
            // other sections can still be added.
            if (report == null) report = new JSONObject();

            try {
                WifiHelper helper = WifiHelper.getInstance(context);
                WifiInfo2 info = helper.getConnectionInfo();
                // Keys 44 and 45 come from the current connection; if getting the connection info
                // throws, both keys are skipped together.
                report.put("44", info.bssid);
                report.put("45", info.ssid);
            } catch (Throwable t) {
                ErrorLogger.logError(t);
            }
            try {
                String wifiList = buildWifiList(context);
                // Key 36 holds the scan list as a JSON string rather than a nested array, because
                // buildWifiList returns text.
                report.put("36", wifiList);
            } catch (Throwable t) {
                ErrorLogger.logError(t);
            }
            try {
                String summary = EngineProxy.getInstance(context).qqkz();
                if (!TextUtils.isEmpty(summary)) {
                    JSONObject summaryJson = new JSONObject(summary.trim());
                    // Only the seven keys 02002 to 02008 are copied, renamed in order to 37
                    // through 43, so 02005 becomes 40; every other key in the summary is ignored.
                    Iterator keys = summaryJson.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        if ("02002".equals(key)) {
                            report.put("37", summaryJson.opt(key));
                        } else if ("02003".equals(key)) {
                            report.put("38", summaryJson.opt(key));
                        } else if ("02004".equals(key)) {
                            report.put("39", summaryJson.opt(key));
                        } else if ("02005".equals(key)) {
                            report.put("40", summaryJson.opt(key));
                        } else if ("02006".equals(key)) {
                            report.put("41", summaryJson.opt(key));
                        } else if ("02007".equals(key)) {
                            report.put("42", summaryJson.opt(key));
                        } else if ("02008".equals(key)) {
                            report.put("43", summaryJson.opt(key));
                        }
                    }
                }
            } catch (Throwable t) {
                ErrorLogger.logError(t);
            }
            SecurityEngineHelper engineHelper = new SecurityEngineHelper();
            try {
                // Nothing from this call is written into the report; a failure here is logged and
                // the report is still returned.
                engineHelper.triggerBdsd(context);
            } catch (Throwable t) {
                ErrorLogger.logError(t);
            }
            // Every report that reaches this point gets key 999 set to "1".
            report.put("999", "1");
            return report.toString();
        } catch (Throwable t) {
            ErrorLogger.logError(t);
            return null;
        }
    }

    /**
     * Writes key 71 when switch plc84 (default true) is on. A failing device ID lookup still
     * writes an empty string, so the key is present whenever the switch allows it.
     */
    public static void addCarrierInfo(Context context, JSONObject report) {
        try {
            if (ErrorLogger.isSwitchOn(context, "plc84", true)) {
                String deviceId = "";
                try {
                    deviceId = DeviceInfo2.getDeviceId(context);
                } catch (Throwable t) {
                    ErrorLogger.logError(t);
                }
                report.put("71", deviceId);
            }
        } catch (Throwable t) {
            ErrorLogger.logError(t);
        }
    }

    /**
     * Returns a JSON array string with one object per scan result, using keys 0 to 15. The entry
     * whose BSSID matches the connected one gets key 2 = "1" and detailed fields from the
     * connection. Other entries get key 2 = "0", their own SSID, BSSID and frequency, a derived
     * key 7, and a single space in the remaining fields. With no scan results this is "[]"; if
     * setup throws it is an empty string.
     */
    public static String buildWifiList(Context context) {
        try {
            List scanResults = WifiHelper.getInstance(context).getScanResults();
            WifiInfo2 connection = WifiHelper.getInstance(context).getConnectionInfo();
            String tag = DeviceInfoHelper2.getDeviceTag(context);
            String bssid;
            if (connection != null) {
                bssid = connection.bssid;
                if (bssid != null) {
                    // Quote characters are stripped from the connected BSSID before it is compared
                    // with scan results.
                    bssid = bssid.replace("\"", "");
                }
            } else {
                // A placeholder object is used when there is no connection; with bssid null no
                // scan entry can match, so its fields are never read.
                connection = new WifiInfo2();
                bssid = null;
            }
            JSONArray array = new JSONArray();
            if (scanResults != null && scanResults.size() != 0) {
                int size = scanResults.size();
                for (int i = 0; i < size; i++) {
                    try {
                        JSONObject item = new JSONObject();
                        // Matching is exact and case-sensitive through String.equals. An empty or
                        // missing connected BSSID turns every entry into a non-connected one.
                        if (!TextUtils.isEmpty(bssid) && ((ScanResult) scanResults.get(i)).BSSID.equals(bssid)) {
                            item.put("0", ((ScanResult) scanResults.get(i)).SSID);
                            item.put("1", ((ScanResult) scanResults.get(i)).BSSID);
                            item.put("2", "1");
                            item.put("3", tag);
                            item.put("4", Integer.toString(connection.hidden));
                            item.put("5", connection.ip);
                            item.put("6", connection.mac);
                            item.put("7", connection.rssi);
                            item.put("8", Integer.toString(connection.speed));
                            item.put("9", Integer.toString(connection.freq));
                            item.put("10", Integer.toString(connection.networkId));
                            item.put("11", connection.gatewayIp);
                            item.put("12", connection.netmaskIp);
                            item.put("13", Integer.toString(connection.dhcpLimit));
                            item.put("14", Integer.toString(connection.is5gSupported));
                            item.put("15", Integer.toString(connection.wifiSupport));
                        } else {
                            item.put("2", "0");
                            item.put("0", ((ScanResult) scanResults.get(i)).SSID);
                            item.put("1", ((ScanResult) scanResults.get(i)).BSSID);
                            item.put("3", tag);
                            item.put("4", " ");
                            item.put("5", " ");
                            item.put("6", " ");
                            // Key 7 is -96 minus the reported level, e.g. a level of -60 gives -96
                            // - (-60) = "-36".
                            item.put("7", Integer.toString(-96 - ((ScanResult) scanResults.get(i)).level));
                            item.put("8", " ");
                            item.put("9", Integer.toString(((ScanResult) scanResults.get(i)).frequency));
                            item.put("10", " ");
                            item.put("11", " ");
                            item.put("12", " ");
                            item.put("13", " ");
                            item.put("14", " ");
                            item.put("15", " ");
                        }
                        array.put(item);
                    } catch (Throwable t) {
                        ErrorLogger.logError(t);
                    }
                }
            }
            return array.toString();
        } catch (Throwable t) {
            ErrorLogger.logError(t);
            return "";
        }
    }

    /**
     * The value of switch plc104 decides which cookie values are added: "1" writes keys 73 and 74,
     * "2" writes key 75. Each check has its own guard, so a failure in the first does not skip the
     * second.
     */
    public static void addBaiduIds(Context context, JSONObject report) {
        try {
            if (ErrorLogger.switchMatches(context, "plc104", "1", false)) {
                String cuid = DeviceInfoHelper2.getCookieValue("BAIDUCUID=");
                String baiduId = DeviceInfoHelper2.getCookieValue("BAIDUID=");
                report.put("73", cuid);
                report.put("74", baiduId);
            }
        } catch (Throwable t) { ErrorLogger.logError(t); }

        try {
            if (ErrorLogger.switchMatches(context, "plc104", "2", false)) {
                String cuid = DeviceInfoHelper2.getCookieValue("BAIDUCUID=");
                report.put("75", cuid);
            }
        } catch (Throwable t) { ErrorLogger.logError(t); }
    }

    /**
     * Key 76, the build fingerprint, is written without any switch check. The plc104 check that
     * follows adds key 75 exactly as the cookie helper above does.
     */
    public static void addBuildFingerprint(Context context, JSONObject report) {
        try { report.put("76", Build.FINGERPRINT); } catch (Throwable t) { ErrorLogger.logError(t); }
        try {
            if (ErrorLogger.switchMatches(context, "plc104", "2", false)) {
                String cuid = DeviceInfoHelper2.getCookieValue("BAIDUCUID=");
                report.put("75", cuid);
            }
        } catch (Throwable t) { ErrorLogger.logError(t); }
    }

    public static void addRomInfo(Context context, JSONObject report) {
        // Key 80 holds the string form of the ROM info object.
        try { report.put("80", DeviceInfoHelper2.getRomInfo(context).toString()); } catch (Throwable t) { ErrorLogger.logError(t); }
    }

    /**
     * Sends an already built report and sets the sent flag in SettingsStore only when syncPolicy
     * returns 1. Any other code, or an exception, leaves the flag unchanged.
     */
    public static void sendReport(Context context, JSONObject report) {
        try {
            ProbeTask task = new ProbeTask(context, null);
            String json = report.toString();
            int code = task.syncPolicy(json);
            if (code == 1) {
                new SettingsStore(context).setReportSent(true);
            }
        } catch (Throwable t) {
            ErrorLogger.logError(t);
        }
    }

}
