/*
 * Gathers device, system, hardware, network and native-probe values into one string-keyed map,
 * then turns that map into the JSON fingerprint that buildFingerprint returns. Each collect method
 * checks its own config switch and reads values from helpers, shell commands or numbered queries
 * to a lazily created EmulatorAcquisition. It stores them through putValue, putInt, putList,
 * putMap or putRawValue, which either drop empty values or fill them from CacheDatabase.
 * Identifiers that come back empty or as a sentinel are also noted in fallbacks, which
 * buildFullFingerprint later folds into the 15057 summary. buildFingerprint runs every collector
 * in a fixed order on the shared results map, blanks sentinel strings, posts a task that seeds the
 * cache when it is empty, and adds 15100.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.du.fsec.x0.EngineImpl;
import com.du.fsec.x6.jni.EmulatorAcquisition;
import com.du.xclient.gdid.GH;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备指纹采集器
 * Device fingerprint collector
 */
public class FingerprintCollector {

    /**
     * Passed to every helper, config lookup and CacheDatabase call; the posted cache task reaches
     * it through the outer instance.
     */
    public Context context;

    /**
     * Maps numeric string keys to string values and is filled only by the put helpers. A key
     * written twice keeps the later value. buildFingerprint writes the cleaned strings back here,
     * and the cache task saves the whole map.
     */
    public HashMap results;

    /**
     * 场景
     */
    public int sceneType = 0;

    /**
     * Set only through setNpfState and written into the 15058 object as 1 or 0.
     */
    public boolean itfFlag = false;

    /**
     * Set only through setNpfState and written unchanged into 15058. When it is not empty, it is
     * also stored back under "npf" with a reported marker and the current time.
     */
    public String npfValue = null;

    /**
     * Maps a key to the raw value of an identifier that came back empty or as a sentinel, so
     * values may be null, "" or e.g. "-1000". buildFullFingerprint lets a non-empty entry here
     * replace the fetched 15057 entry for the same key.
     */
    public Map fallbacks = new HashMap();

    /**
     * Cached native probe, created on the first getAcquisition call. Collectors reassign it from
     * getAcquisition, which returns this same instance once one exists.
     */
    public EmulatorAcquisition acquisition = null;

    /**
     * Starts with an empty results map; sceneType is later written into field 15014.
     */
    public FingerprintCollector(Context context, int sceneType) {
        super();
        this.results = new HashMap();
        this.context = context;
        this.sceneType = sceneType;
    }

    /**
     * Fills 04001 from native query 5308420 and 04003 from DeviceProbe, both behind the APP_HASHES
     * switch. The native part has its own catch, so a failed query or bad JSON still lets 04003 be
     * collected.
     */
    public final void collectAppHashes() {
        try {
            // Check config gate
            if (!ConfigUtils.getBooleanConfig(this.context, ConfigKeys.APP_HASHES)) {
                return;
            }

            this.acquisition = this.getAcquisition();
            if (this.acquisition != null) {
                try {
                    String nativeResult = this.acquisition.query(5308420, "", 0).trim();
                    if (nativeResult != null) {
                        JSONObject json = new JSONObject(nativeResult);
                        HashMap entries = new HashMap();
                        // A result without a 04001 array makes getJSONArray throw, so 04001 is
                        // skipped. An empty array also skips putMap, and with it the cache
                        // fallback.
                        JSONArray array = json.getJSONArray("04001");
                        if (array != null && array.length() > 0) {
                            int i = 0;
                            while (i < array.length()) {
                                JSONObject item = array.getJSONObject(i);
                                // Join the parts "0" to "3" of each entry with "::"
                                StringBuffer buffer = new StringBuffer();
                                int part;
                                for (part = 0; part <= 3; ++part) {
                                    buffer.append(item.getString(String.valueOf(part)));
                                    buffer.append("::");
                                }
                                // The trailing "::" is cut, so the item
                                // {"0":"a","1":"b","2":"c","3":"d"} becomes "a::b::c::d", keyed by
                                // its index as a string. A missing part makes getString throw and
                                // abandons the whole list.
                                entries.put(i + "", buffer.substring(0, buffer.length() - 2));
                                ++i;
                            }
                            // putMap stores the entries as index#value pairs joined by ';', in
                            // HashMap iteration order rather than array order.
                            this.putMap(entries, "04001");
                        }
                    }
                }
                catch (Throwable e) {
                    this.logError(e);
                }
            }

            // This runs even when the acquisition is null or the native query failed above.
            String blocks = DeviceProbe.getAvailableBlocks2();
            this.putValue("04003", blocks);
        }
        catch (Throwable e) {
            CommonUtils2.logError(e);
        }
    }

    /**
     * Behind the NETWORK_INFO switch it stores the serial (05006). With Wi-Fi state permission it
     * then stores the engine-filled Wi-Fi object (18001) and the RuleConfig values. After that
     * come the empty 05017/05018 and seven keys from native query 5308417. Each native key has its
     * own try, so one missing key does not stop the rest.
     */
    public final void collectNetworkInfo() {
        try {
            // Check config gate
            if (!ConfigUtils.getBooleanConfig(this.context, ConfigKeys.NETWORK_INFO)) {
                return;
            }

            String serial = DeviceFeatureMatcher.getSerialNumber(this.context);
            // An empty or sentinel serial is noted in fallbacks but is still passed on. putValue
            // stores a sentinel as is, and buildFingerprint blanks it later; an empty serial may
            // be filled from the cache.
            if (TextUtils.isEmpty(serial) || this.isSentinel(serial)) {
                this.fallbacks.put("05006", serial);
            }

            this.putValue("05006", serial);

            if (PermissionUtil.hasPermissions(this.context, new String[]{"android.permission.ACCESS_WIFI_STATE"})) {
                try {
                    JSONObject wifiInfo = new JSONObject();
                    Context engineContext = EngineImpl.mContext;
                    // EngineImpl is reached by reflection and fills the object
                    Class[] types = new Class[]{Context.class};
                    // getInstance is invoked as a static method, so the first invoke argument is
                    // ignored. If the method is missing or throws, 18001 and the RuleConfig values
                    // are skipped.
                    Object engine = EngineImpl.class.getDeclaredMethod("getInstance", types).invoke(EngineImpl.class, new Object[]{this.context});
                    if (engine != null) {
                        Class[] fillTypes = new Class[]{JSONObject.class};
                        // The object passed to fgwi is the one 18001 stores afterwards; with a
                        // null engine it stays empty and "{}" is stored.
                        EngineImpl.class.getDeclaredMethod("fgwi", fillTypes).invoke(engine, new Object[]{wifiInfo});
                    }

                    this.putValue("18001", wifiInfo.toString());

                    // RuleConfig values go through putValue, so an empty one is replaced from the
                    // cache when a record exists.
                    RuleConfig ruleConfig = DeviceFeatureMatcher.getRuleConfig();
                    if (ruleConfig != null) {
                        this.putValue("05002", ruleConfig.value05002);
                        this.putValue("05003", ruleConfig.value05003);
                        this.putValue("05007", ruleConfig.value05007);
                    }
                }
                catch (Throwable e) {
                    CommonUtils2.logError(e);
                }
            }

            // putValue never stores an empty string, so these two keys get a value only from a
            // non-empty cached record.
            this.putValue("05017", "");
            this.putValue("05018", "");

            // Returning here skips only the native keys below; every value stored above stays in
            // results.
            this.acquisition = this.getAcquisition();
            if (this.acquisition == null) {
                return;
            }

            try {
                // Empty native text ends the method before any JSON parsing.
                String nativeResult = this.acquisition.query(5308417, "", 0).trim();
                if (TextUtils.isEmpty(nativeResult)) {
                    return;
                }

                JSONObject json = new JSONObject(nativeResult);

                try {
                    // getString throws for a missing key; the catch lets the following keys still
                    // be read.
                    this.putValue("05019", json.getString("05019"));
                }
                catch (Throwable e) {
                    CommonUtils2.logError(e);
                }

                try {
                    this.putValue("05020", json.getString("05020"));
                }
                catch (Throwable e) {
                    CommonUtils2.logError(e);
                }

                try {
                    this.putValue("05021", json.getString("05021"));
                }
                catch (Throwable e) {
                    CommonUtils2.logError(e);
                }

                try {
                    this.putValue("05022", json.getString("05022"));
                }
                catch (Throwable e) {
                    CommonUtils2.logError(e);
                }

                try {
                    this.putValue("05023", json.getString("05023"));
                }
                catch (Throwable e) {
                    CommonUtils2.logError(e);
                }

                try {
                    this.putValue("05025", json.getString("05025"));
                }
                catch (Throwable e) {
                    CommonUtils2.logError(e);
                }

                try {
                    this.putValue("05026", json.getString("05026"));
                    return;
                }
                catch (Throwable e) {
                    CommonUtils2.logError(e);
                    return;
                }
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }
        }
        catch (Throwable e) {
            this.logError(e);
        }
    }

    /**
     * Stores three BuildFields values behind the BUILD_INFO switch. A throwing field stops the
     * fields after it in this method.
     */
    public final void collectBuildInfo() {
        try {
            if (!ConfigUtils.getBooleanConfig(this.context, ConfigKeys.BUILD_INFO)) {
                return;
            }

            this.putValue("06005", BuildFields.field06005(this.context));
            this.putValue("06006", BuildFields.field06006(this.context));
            this.putValue("06009", BuildFields.field06009(this.context));
        }
        catch (Throwable e) {
            this.logError(e);
        }
    }

    /**
     * Stores the sensor map as 07001 (key#value pairs, or the cached record when the map is null
     * or empty) and its summary as 07003.
     */
    public final void collectSensorInfo() {
        try {
            if (!ConfigUtils.getBooleanConfig(this.context, ConfigKeys.SENSOR_INFO)) {
                return;
            }

            Map sensors = SensorFields.collect(this.context);
            this.putMap(sensors, "07001");
            String summary = SensorFields.summarize(sensors);
            this.putValue("07003", summary);
        }
        catch (Throwable e) {
            this.logError(e);
        }
    }

    /**
     * Stores the codec map as 10001 in putMap's key#value form and the joined keys as 10002, both
     * behind PROC_INFO.
     */
    public final void collectProcInfo() {
        try {
            if (!ConfigUtils.getBooleanConfig(this.context, ConfigKeys.PROC_INFO)) {
                return;
            }

            Map codecs = CodecUtils.getSupportedCodecs();
            this.putMap(codecs, "10001");
            String joined = CodecUtils.joinKeys(codecs);
            this.putValue("10002", joined);
        }
        catch (Throwable e) {
            this.logError(e);
        }
    }

    /**
     * Copies every key from native query 5308418 that KeyFilter accepts into results.
     * String.valueOf turns numbers, nested JSON and JSONObject.NULL into text, the last as "null".
     */
    public final void collectNativeKeys() {
        try {
            if (!ConfigUtils.getBooleanConfig(this.context, ConfigKeys.NATIVE_KEYS)) {
                return;
            }

            this.acquisition = this.getAcquisition();
            if (this.acquisition != null) {
                try {
                    // Only keys accepted by the key filter are kept
                    String nativeResult = this.acquisition.query(5308418, "", 0).trim();
                    if (nativeResult != null) {
                        JSONObject json = new JSONObject(nativeResult);
                        Iterator<String> keys = json.keys();
                        while (keys.hasNext()) {
                            String keyStr = keys.next();
                            // Rejected keys are dropped silently; accepted ones can overwrite keys
                            // set by earlier collectors.
                            if (KeyFilter.getInstance().accepts(keyStr)) {
                                this.putValue(keyStr, String.valueOf(json.opt(keyStr)));
                            }
                        }
                    }
                }
                catch (Throwable e) {
                    this.logError(e);
                }
            }
        }
        catch (Throwable e) {
            this.logError(e);
        }
    }

    /**
     * Under the SIM_INFO switch it stores four ScreenInfo values as 12002–12005, each cache-filled
     * when empty.
     */
    public final void collectSimInfo() {
        try {
            if (!ConfigUtils.getBooleanConfig(this.context, ConfigKeys.SIM_INFO)) {
                return;
            }

            this.putValue("12002", ScreenInfo.getScreenSize(this.context));
            this.putValue("12003", ScreenInfo.getScreenInches(this.context));
            this.putValue("12004", ScreenInfo.getDensityDpi(this.context));
            this.putValue("12005", ScreenInfo.getDpiPair(this.context));
        }
        catch (Throwable e) {
            this.logError(e);
        }
    }

    /**
     * Works like collectNativeKeys but for query 5308419 and without KeyFilter. Every returned key
     * lands in results and can overwrite a key set earlier.
     */
    public final void collectNativeExtras() {
        try {
            if (!ConfigUtils.getBooleanConfig(this.context, ConfigKeys.NATIVE_EXTRAS)) {
                return;
            }

            this.acquisition = this.getAcquisition();
            if (this.acquisition != null) {
                try {
                    String nativeResult = this.acquisition.query(5308419, "", 0).trim();
                    if (nativeResult != null) {
                        JSONObject json = new JSONObject(nativeResult);
                        Iterator<String> keys = json.keys();
                        while (keys.hasNext()) {
                            String keyStr = keys.next();
                            this.putValue(keyStr, String.valueOf(json.opt(keyStr)));
                        }
                    }
                }
                catch (Throwable e) {
                    this.logError(e);
                }
            }
        }
        catch (Throwable e) {
            this.logError(e);
        }
    }

    /**
     * Collects the native 14001 list, or the 14003 rule list when the native list gave nothing
     */
    public final void collectVendorList() {
        // With no acquisition, neither 14001 nor the 14003 rule list is written.
        EmulatorAcquisition acquired = this.getAcquisition();
        if (acquired == null) {
            return;
        }

        // Fall back to the rule list only when the native list gave nothing
        int fallback = 0;
        String deviceId = null;
        try {
            // With VENDOR_LIST off, the native query is skipped and only the rule list is tried.
            if (!ConfigUtils.getBooleanConfig(this.context, ConfigKeys.VENDOR_LIST)) {
                fallback = 1;
            }
            else {
                // The cached device id is passed to the query with 1 as the last argument and kept
                // so the rule list can reuse it.
                deviceId = CommonUtils2.getCachedDeviceId(this.context);
                String nativeResult = acquired.query(5308421, deviceId, 1).trim();
                if (nativeResult != null) {
                    // A result without a 14001 array throws here. So does unparsable text.
                    JSONArray array = new JSONObject(nativeResult.trim()).getJSONArray("14001");
                    if (array != null && array.length() > 0) {
                        List vendors = new ArrayList();
                        int i;
                        for (i = 0; i < array.length(); ++i) {
                            vendors.add(String.valueOf(array.get(i)));
                        }
                        if (vendors.size() > 0) {
                            // putList joins the vendors with ';', e.g. ["a","b"] becomes "a;b";
                            // the useCache flag matters only for an empty list, which cannot reach
                            // this call.
                            this.putList("14001", vendors, true);
                        }
                    }
                    else {
                        // Native list empty
                        fallback = 1;
                    }
                } else {
                    fallback = 1;
                }
            }
        } catch (Throwable e) {
            // If the query or parsing throws before fallback is set, the method returns at the
            // check below without trying the rule list.
            this.logError(e);
        }

        if (fallback == 0) {
            return;
        }

        try {
            if (ConfigUtils.getBooleanConfig(this.context, ConfigKeys.VENDOR_RULES)) {
                // Reuses the device id read above; when it is empty or was never read because
                // VENDOR_LIST is off, it is fetched again.
                String ruleDeviceId = TextUtils.isEmpty(deviceId) ? CommonUtils2.getCachedDeviceId(this.context) : deviceId;
                List ruleList = DeviceFeatureMatcher.parseRuleList(ruleDeviceId);
                // With useCache true, a null or empty rule list falls back to a cached 14003
                // record.
                this.putList("14003", ruleList, true);
            }
        } catch (Throwable e) {
            this.logError(e);
        }
    }

    /**
     * Creates and caches the EmulatorAcquisition on first use. If getInstance throws, the field
     * stays null, null is returned, and the next call tries again.
     */
    public final EmulatorAcquisition getAcquisition() {
        try {
            if (this.acquisition == null) {
                this.acquisition = EmulatorAcquisition.getInstance(this.context);
            }

            return this.acquisition;
        }
        catch (Throwable e) {
            this.logError(e);
        }

        return null;
    }

    /**
     * The posted task reads results when it runs, not when it is posted, and hands that same map
     * to saveRecords.
     */
    public final void scheduleCacheRefresh() {
        try {
            // Post an async task that seeds the cache with the collected results while the cache is empty
            TaskRunner.getInstance().post(new PriorityTask() {
                @Override
                public void execute() {
                    try {
                        HashMap records = CacheDatabase.getInstance(FingerprintCollector.this.context).getAllRecords();
                        // The save happens only when getAllRecords returns null or an empty map,
                        // so an existing cache is never overwritten from here.
                        if (records != null && records.size() != 0) {
                            return;
                        }

                        CacheDatabase.getInstance(FingerprintCollector.this.context).saveRecords(FingerprintCollector.this.results);
                    }
                    catch (Throwable e) {
                        FingerprintCollector.this.logError(e);
                    }
                }
            });
        }
        catch (Throwable e) {
            this.logError(e);
        }
    }

    /**
     * Returns the text after ':' in the first whole match; groups in the pattern are ignored. It
     * returns "" when nothing matches, when the match does not split into exactly two parts, or
     * when the pattern is invalid. Example: "Inode: (\w+)\s?" on "Inode: 1234 " matches "Inode:
     * 1234 ", which splits into "Inode" and " 1234 ", so " 1234 " is returned with its spaces.
     */
    public final String extractByRegex(String content, String pattern) {
        try {
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(content);
            if (!m.find()) {
                return "";
            }

            String[] parts = m.group().split(":");
            if (parts.length != 2) {
                return "";
            }

            return parts[1];
        }
        catch (Throwable e) {
            CommonUtils2.logError(e);
            return "";
        }
    }

    /**
     * Builds complete fingerprint data
     */
    public JSONObject buildFingerprint() {
        // The collectors run in this order on the shared results map. A key written by a later
        // one, e.g. collectNativeExtras with no key filter, replaces an earlier value.
        JSONObject result = null;
        try {
            collectIdentifiers();
            collectSystemInfo();
            collectHardwareFeatures();
            collectAppHashes();
            collectNetworkInfo();
            collectBuildInfo();
            collectSensorInfo();
            collectProcInfo();
            collectNativeKeys();
            collectSimInfo();
            collectNativeExtras();
            collectVendorList();
            collectHardwareInfo();
            collectPlatformInfo();
            collectWifiList();

            // Check if we have any data
            if (this.results == null) return null;
            // With nothing collected, null is returned, and neither buildFullFingerprint nor the
            // cache task runs.
            if (this.results.size() == 0) return null;

            // A null result skips cleaning and makes this method return null.
            result = buildFullFingerprint();
            if (result != null) {
                JSONObject cleaned = new JSONObject();
                Iterator<String> keys = result.keys();
                while (keys.hasNext()) {
                    String keyStr = keys.next();
                    Object value = result.get(keyStr);
                    if (value instanceof String) {
                        String str = (String) value;
                        // Sentinel strings become "" in both the output and results, so the cache
                        // later saves "" too. Every string field, including the 15xxx fields added
                        // in buildFullFingerprint, is copied into results.
                        if (this.isSentinel(str)) {
                            cleaned.put(keyStr, "");
                            this.results.put(keyStr, "");
                            continue;
                        }

                        cleaned.put(keyStr, str);
                        this.results.put(keyStr, str);
                    } else {
                        // Non-string values such as the 15058 object or ints are copied unchanged
                        // and never written to results.
                        cleaned.put(keyStr, value);
                    }
                }

                // Posted after cleaning, so the task sees the cleaned strings.
                scheduleCacheRefresh();

                try {
                    // 15100 is added after cleaning and after the cache task is posted, so it is
                    // never checked for sentinels and never written to results.
                    cleaned.put("15100", DeviceIdHelper.getDeviceIdOrFallback(this.context));
                } catch (Throwable e) {
                    CommonUtils2.logError(e);
                }

                return cleaned;
            }
        } catch (Throwable e) {
            this.logError(e);
        }

        return null;
    }

    /**
     * -1 means no value and is skipped; any other int is stored as decimal text, with no cache
     * fallback.
     */
    public final void putInt(String key, int value) {
        try {
            if (value == -1) return;
            this.results.put(key, "" + value);
        }
        catch (Throwable e) {
            this.logError(e);
        }
    }

    /**
     * Joins the items with ';'. A null or empty list stores nothing unless useCache is set, in
     * which case a non-empty cached record for the key is used. An item that is not a String makes
     * the cast throw, and nothing is stored.
     */
    public final void putList(String key, List values, boolean useCache) {
        try {
            if (values == null || values.size() <= 0) {
                if (!useCache) {
                    return;
                }

                String cached = CacheDatabase.getInstance(this.context).getRecordValue(key);
                if (TextUtils.isEmpty(cached)) return;
                this.results.put(key, cached);
                return;
            }

            StringBuffer buffer = new StringBuffer();
            Iterator iterator = values.iterator();
            while (iterator.hasNext()) {
                String item = (String) iterator.next();
                buffer.append(item);
                buffer.append(";");
            }

            this.results.put(key, buffer.substring(0, buffer.length() - 1));
        }
        catch (Throwable e) {
            this.logError(e);
        }
    }

    /**
     * Splits the names on '|' and reads each device's modalias with a shell cat. Only non-empty
     * outputs are added, keyed by device name. A throw stops the loop but keeps entries already
     * added.
     */
    public final void collectSdioDevices(String devices, Map target) {
        int i = 0;
        try {
            if (TextUtils.isEmpty(devices)) {
                return;
            }

            String[] names = devices.split("\\|");
            while (i < names.length) {
                String str = "cat /sys/bus/sdio/devices/" + names[i] + "/modalias";
                String modalias = this.runShellCommand(str);
                if (!TextUtils.isEmpty(modalias)) {
                    target.put(names[i], modalias);
                }

                ++i;
            }
        }
        catch (Throwable e) {
            CommonUtils2.logError(e);
        }
    }

    public final void logError(Throwable error) {
        CommonUtils2.logError(error);
    }

    /**
     * Always fills keys "0", "1" and "2" for app_process, app_process32 and app_process64. Each
     * starts as a single space, which putMap keeps as "0# " when md5sum gives nothing; the cut
     * keeps only the hash column.
     */
    public final void collectAppMd5s(Map target) {
        try {
            String md5 = this.runShellCommand("md5sum /system/bin/app_process |cut -f 1 -d \" \"");
            target.put("0", " ");
            if (!TextUtils.isEmpty(md5)) {
                target.put("0", md5);
            }
            String md5Of32 = this.runShellCommand("md5sum /system/bin/app_process32 |cut -f 1 -d \" \"");
            target.put("1", " ");
            if (!TextUtils.isEmpty(md5Of32)) {
                target.put("1", md5Of32);
            }
            String md5Of64 = this.runShellCommand("md5sum /system/bin/app_process64 |cut -f 1 -d \" \"");
            target.put("2", " ");
            if (!TextUtils.isEmpty(md5Of64)) {
                target.put("2", md5Of64);
            }
        }
        catch (Throwable e) {
            CommonUtils2.logError(e);
        }
    }

    /**
     * Stores the entries as key#value pairs joined by ';' in HashMap order, e.g. {"0":"a","1":"b"}
     * may become "0#a;1#b". Entries with an empty key or value are dropped; if all are dropped,
     * the final substring throws and the catch leaves the key unset. A null or empty map loads a
     * cached record instead.
     */
    public final void putMap(Map values, String key) {
        try {
            if (values == null || values.size() <= 0) {
                String cached = CacheDatabase.getInstance(this.context).getRecordValue(key);
                if (TextUtils.isEmpty(cached)) {
                    return;
                }

                this.results.put(key, cached);
                return;
            }

            StringBuffer buffer = new StringBuffer();
            Iterator iterator = values.entrySet().iterator();
            while (iterator.hasNext()) {
                Object entry = iterator.next();
                String entryKey = (String) ((Map.Entry) entry).getKey();
                String entryValue = (String) ((Map.Entry) entry).getValue();
                if (TextUtils.isEmpty(entryKey) || TextUtils.isEmpty(entryValue)) continue;
                buffer.append(entryKey).append("#").append(entryValue).append(";");
            }
            this.results.put(key, buffer.substring(0, buffer.length() - 1));
        }
        catch (Throwable e) {
            logError(e);
        }
    }

    /**
     * Must be called before buildFingerprint for 15058 to carry these values; otherwise 0 and null
     * are used.
     */
    public void setNpfState(boolean itf, String npf) {
        this.itfFlag = itf;
        this.npfValue = npf;
    }

    /**
     * Only the exact strings "-1000" and "-1001" count; null and any other text return false.
     */
    public final boolean isSentinel(String value) {
        try {
            return "-1000".equals(value) || "-1001".equals(value);
        }
        catch (Throwable e) {
            CommonUtils2.logError(e);
        }

        return false;
    }

    /**
     * Returns the output of ShellUtil.run with false as its second argument. An empty output or a
     * throw gives "", so callers never get null.
     */
    public final String runShellCommand(String command) {
        String output = "";
        try {
            ShellUtil.Result result = ShellUtil.run(command, false);
            if (!TextUtils.isEmpty(result.output)) {
                output = result.output;
            }
        }
        catch (Throwable e) {
            CommonUtils2.logError(e);
        }
        return output;
    }

    /**
     * Joins all regex matches from the command output with ',' and skips the all-zero MAC.
     * Example: an output holding "aa:bb:cc:dd:ee:ff" and "00:00:00:00:00:00" gives
     * "aa:bb:cc:dd:ee:ff". An empty output gives "", and so does an output with no kept match,
     * where the trailing-comma trim throws and is caught.
     */
    public final String runShellMatch(String command, String regex) {
        String matches = "";
        try {
            ShellUtil.Result result = ShellUtil.run(command, false);
            if (!TextUtils.isEmpty(result.output)) {
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(result.output);
                while (true) {
                    if (!matcher.find()) {
                        break;
                    }
                    String match = matcher.group();
                    // continue goes back to find(), so the all-zero address is never appended.
                    if (match.equals("00:00:00:00:00:00")) continue;
                    matches = matches + match + ",";
                }
                matches = matches.substring(0, matches.length() - 1);
            }
        }
        catch (Throwable e) {
            CommonUtils2.logError(e);
        }
        return matches;
    }

    /**
     * Builds a smaller payload: the SafeStorageUtil value (15003) and, under VENDOR_LIST, the
     * native 14001 list as a JSON array instead of a ';'-joined string. Nothing is written to
     * results, and any exception returns null instead of the partial object.
     */
    public JSONObject buildPartialFingerprint() {
        JSONObject partial = null;
        try {
            partial = new JSONObject();
            String secretValue = SafeStorageUtil.getSecretValue(this.context);
            // JSONObject.put with a null value leaves 15003 out of the object.
            partial.put("15003", secretValue);

            acquisition = this.getAcquisition();
            if (acquisition != null && ConfigUtils.getBooleanConfig(this.context, ConfigKeys.VENDOR_LIST)) {
                String deviceId = CommonUtils2.getCachedDeviceId(this.context);
                String nativeResult = acquisition.query(5308421, deviceId, 1).trim();
                if (nativeResult != null) {
                    JSONArray array = new JSONObject(nativeResult.trim()).getJSONArray("14001");
                    if (array != null && array.length() > 0) {
                        JSONArray jsonArray = new JSONArray();
                        int i = 0;
                        for (int len = array.length(); i < len; i++) {
                            jsonArray.put(String.valueOf(array.get(i)));
                        }
                        partial.put("14001", jsonArray);
                    }
                }
            }
        }
        catch (Throwable e) {
            this.logError(e);
            return null;
        }
        return partial;
    }

    /**
     * First tries the tab-plus-space layout. With exactly three fields, the label before ':' in
     * each of the first two becomes the key, e.g. "Device: fd00h/64768d\t Inode: 1234\t Links:"
     * gives Device → " fd00h/64768d" and Inode → " 1234". The caller must pass an empty target for
     * the regex pass to run.
     */
    public final void parseInodeInfo(String statOutput, Map target) {
        try {
            if (TextUtils.isEmpty(statOutput)) {
                return;
            }

            String[] fields = statOutput.split("\t ");
            if (fields.length == 3) {
                String[] device = fields[0].split(":");
                if (device.length == 2) {
                    target.put(device[0], device[1]);
                }
                else {
                    target.put("Device", " ");
                }

                String[] inode = fields[1].split(":");
                if (inode.length == 2) {
                    target.put(inode[0], inode[1]);
                }
                else {
                    target.put("Inode", " ");
                }
            }

            // A non-empty target means the split layout worked, so the regex pass is skipped; both
            // regex values are stored even when "".
            if (!target.isEmpty()) {
                return;
            }

            String deviceValue = extractByRegex(statOutput, "Device: (\\w+)\\s?/(\\w+)\\s?");
            target.put("Device", deviceValue);

            String inodeValue = extractByRegex(statOutput, "Inode: (\\w+)\\s?");
            target.put("Inode", inodeValue);
        }
        catch (Throwable e) {
            CommonUtils2.logError(e);
        }
    }

    /**
     * Builds the JSON through BaseInfo from GH.fetchFingerObj and results, then adds the 15xxx
     * fields. A failure before the 15057 section returns null. Failures from 15057 on are caught
     * per section and still return the partly filled object.
     */
    public final JSONObject buildFullFingerprint() {
        JSONObject result = null;
        try {
            JSONObject fetched = GH.fetchFingerObj();
            BaseInfo baseInfo = new BaseInfo(this.context);
            result = baseInfo.build(fetched, this.results);

            if (result == null) {
                return result;
            }

            // ===================== Core device info =====================

            String value = BaseFields.field15001(this.context);
            // As with the other identifiers, an empty or sentinel 15001 is noted in fallbacks and
            // sent as "".
            if (TextUtils.isEmpty(value) || this.isSentinel(value)) {
                this.fallbacks.put("15001", value);
                result.put("15001", "");
            } else {
                result.put("15001", value);
            }

            // The returned pair goes index 0 to 15002 and index 1 to 15016. A shorter array
            // throws, and the whole method returns null.
            int[] size = BaseFields.field15002(this.context);
            result.put("15002", size[0]);
            result.put("15016", size[1]);

            result.put("15004", CommonUtils2.getAppKey());

            String imei1 = BaseFields.field15005(this.context);
            if (TextUtils.isEmpty(imei1)) {
                result.put("15005", "");
            } else {
                result.put("15005", imei1);
            }

            this.acquisition = this.getAcquisition();
            if (this.acquisition != null) {
                // 15006 is 1 or 0 from the native probe, and 0 when no acquisition exists.
                int emulatorFlag = this.acquisition.isEmulator() ? 1 : 0;
                result.put("15006", emulatorFlag);
            } else {
                result.put("15006", 0);
            }

            result.put("15007", BaseFields.field15007(this.context));

            result.put("15008", BaseFields.field15008(this.context));

            result.put("15011", BaseFields.field15011(this.context));

            result.put("15013", BaseFields.field15013(this.context));

            // Scene type
            result.put("15014", this.sceneType);

            result.put("15015", BaseFields.field15015(this.context));

            result.put("15017", GH.getCuidV2(this.context));

            // ===================== 15057 summary field =====================
            // Merge the fetched 15057 entries with the locally recorded fallbacks;
            // a failure here still returns what was collected so far
            try {
                // The fetched 15057 is key*value pairs joined by '_', e.g. "01003*abc_05006*def".
                // A pair without '*' maps to "". A null fetched object throws here, and result is
                // returned without 15057 and the later fields.
                String cuidChain = fetched.optString("15057");
                Map chainMap = new HashMap();
                if (!TextUtils.isEmpty(cuidChain)) {
                    String[] entries = cuidChain.split("_");
                    for (String entry : entries) {
                        String[] kv = entry.split("\\*");
                        if (kv.length > 1) {
                            chainMap.put(kv[0], kv[1]);
                        } else {
                            chainMap.put(kv[0], "");
                        }
                    }
                }
                // Merge fallbacks
                Set keySet = new HashSet();
                // The output covers the union of fallback keys and fetched keys, in HashSet
                // iteration order.
                Set fallbackKeys = this.fallbacks.keySet();
                for (Object fk : fallbackKeys) {
                    keySet.add(fk);
                }
                for (Object ck : chainMap.keySet()) {
                    keySet.add(ck);
                }
                StringBuffer sb = new StringBuffer();
                for (Object k : keySet) {
                    String keyStr = (String) k;
                    // A non-empty fallback, in practice a sentinel, wins over the fetched value.
                    // Example: fallbacks {"01003":"-1000"} gives "01003*-1000". A key found only
                    // in fallbacks with an empty value gives "01008*null", because the missing map
                    // value concatenates as null.
                    if (!TextUtils.isEmpty((CharSequence) this.fallbacks.get(keyStr))) {
                        sb.append(keyStr + "*" + (String) this.fallbacks.get(keyStr));
                        sb.append("_");
                    } else {
                        sb.append(keyStr + "*" + (String) chainMap.get(keyStr));
                        sb.append("_");
                    }
                }
                String cuidSummary = sb.toString();
                if (!TextUtils.isEmpty(cuidSummary)) {
                    // Drops the trailing '_'; an empty summary stays "".
                    cuidSummary = cuidSummary.substring(0, cuidSummary.length() - 1);
                }
                result.put("15057", cuidSummary);

                // ===================== NPF field =====================
                try {
                    // FINGERPRINT_EXTRAS flag "2", defaulting to true, turns on 15058.
                    if (ConfigUtils.getBooleanFlag(this.context, ConfigKeys.FINGERPRINT_EXTRAS, "2", true)) {
                        ConfigKeys configKeys = new ConfigKeys(this.context);
                        JSONObject npf = new JSONObject();
                        int fragmentPos = this.itfFlag ? 1 : 0;
                        npf.put("itf", fragmentPos);
                        npf.put("npf", this.npfValue);
                        // 15058 is a nested object, so buildFingerprint's cleanup copies it as is.
                        result.put("15058", npf);

                        // Store NPF state
                        String npfStored = "";
                        // npfValue gets "/" plus the time when it already contains "reported",
                        // else "/reported/" plus the time, e.g. "x" becomes "x/reported/<millis>".
                        // An empty npfValue stores "" under "npf".
                        if (!TextUtils.isEmpty(this.npfValue)) {
                            if (this.npfValue.contains("reported")) {
                                npfStored = this.npfValue + "/" + System.currentTimeMillis();
                            } else {
                                npfStored = this.npfValue + "/reported/" + System.currentTimeMillis();
                            }
                        }
                        configKeys.putString("npf", npfStored);
                    }
                } catch (Throwable ce) {
                    CommonUtils2.logError(ce);
                }

                // ===================== Screen info field =====================
                try {
                    if (ConfigUtils.getBooleanFlag(this.context, ConfigKeys.FINGERPRINT_EXTRAS, "3", true)) {
                        DisplayMetrics dm = new DisplayMetrics();
                        // "window" is the WindowManager service; getMetrics fills dm with the
                        // default display's values.
                        WindowManager wm = (WindowManager) this.context.getSystemService("window");
                        wm.getDefaultDisplay().getMetrics(dm);
                        JSONObject screenInfo = new JSONObject();
                        screenInfo.put("wp", dm.widthPixels);
                        screenInfo.put("hp", dm.heightPixels);
                        screenInfo.put("den", dm.density);
                        screenInfo.put("dend", dm.densityDpi);
                        screenInfo.put("sden", dm.scaledDensity);
                        screenInfo.put("xd", dm.xdpi);
                        screenInfo.put("yd", dm.ydpi);
                        // Stored as a JSON string rather than a nested object, so the cleanup loop
                        // treats it as a string.
                        result.put("15061", screenInfo.toString());
                    }
                } catch (Throwable ce) {
                    CommonUtils2.logError(ce);
                }

                // ===================== Target SDK =====================
                try {
                    // 15062 has no config flag and is always attempted.
                    int targetSdk = this.context.getApplicationInfo().targetSdkVersion;
                    result.put("15062", targetSdk);
                } catch (Throwable ce) {
                    CommonUtils2.logError(ce);
                }

                // ===================== Optional extended fields =====================
                try {
                    if (ConfigUtils.getBooleanFlag(this.context, ConfigKeys.FINGERPRINT_EXTRAS, "4", true)) {
                        result.put("15063", SystemFields.field15063());
                    }

                    // Flag "4" defaults on, while "6" and "7" default off, so 15080 and 15081 need
                    // an explicit config value.
                    if (ConfigUtils.getBooleanFlag(this.context, ConfigKeys.FINGERPRINT_EXTRAS, "6", false)) {
                        result.put("15080", SystemFields.field15080(this.context));
                    }

                    if (ConfigUtils.getBooleanFlag(this.context, ConfigKeys.FINGERPRINT_EXTRAS, "7", false)) {
                        result.put("15081", SystemFields.field15081());
                    }
                    return result;
                } catch (Throwable ce) {
                    CommonUtils2.logError(ce);
                    return result;
                }
            } catch (Throwable ce) {
                CommonUtils2.logError(ce);
                return result;
            }
        }
        catch (Throwable e) {
            this.logError(e);
        }

        return null;
    }

    /**
     * Non-empty values are stored directly. An empty value is replaced by the cached record for
     * the key, except the listed keys on SDK 29+ and 30+, which stay absent. Example: on SDK 30 an
     * empty "01020" is not stored at all, while an empty "05006" may come from the cache.
     */
    public final void putValue(String key, String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                this.results.put(key, value);
            }
            else {
                int sdkInt = Build.VERSION.SDK_INT;
                // On newer SDK levels these keys are not filled from the cache
                boolean skipCache = (sdkInt >= 29 && ("01003".equals(key) || "01008".equals(key) || "01009".equals(key)
                        || "16001".equals(key) || "16002".equals(key)))
                        || (sdkInt >= 30 && ("01020".equals(key) || "01021".equals(key)));
                if (!skipCache) {
                    value = CacheDatabase.getInstance(this.context).getRecordValue(key);
                    if (!TextUtils.isEmpty(value)) {
                        this.results.put(key, value);
                    }
                }
            }

            // Logs the value actually looked up: the cached one on a cache lookup, or the original
            // input otherwise.
            LogUtils2.debug("finger key:" + key + "  value:" + value);
        }
        catch (Throwable e) {
            this.logError(e);
        }
    }

    /**
     * Behind HARDWARE_INFO, which defaults to false, it fills 16001–16024, mostly via putRawValue,
     * which stores "" too, so most keys exist even when a read fails. Each item has its own try,
     * so one failure does not stop the rest. One map is shared and cleared before each reuse.
     */
    public final void collectHardwareInfo() {
        try {
            boolean enabled = ConfigUtils.getBooleanValue(this.context, ConfigKeys.HARDWARE_INFO, false);
            if (!enabled) { return; }

            // ID collection
            try {
                // Only indices 1 and 4 of the returned array are used; a shorter array throws and
                // skips 16001 and 16002.
                String[] ids = PrivacyDeviceInfo.getDeviceIds(this.context, true);
                String firstId = ids[1];
                String secondId = ids[4];
                // An empty or sentinel id is noted in fallbacks and stored as "", so the sentinel
                // never reaches results here.
                if (TextUtils.isEmpty(firstId) || this.isSentinel(firstId)) {
                    this.fallbacks.put("16001", firstId);
                    firstId = "";
                }
                this.putRawValue("16001", firstId);
                if (TextUtils.isEmpty(secondId) || this.isSentinel(secondId)) {
                    this.fallbacks.put("16002", secondId);
                    secondId = "";
                }
                this.putRawValue("16002", secondId);
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }

            try {
                String baseband = PropertyReader.get("gsm.version.baseband", "");
                this.putRawValue("16003", baseband);
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }
            try {
                String roBaseband = PropertyReader.get("ro.baseband", "");
                this.putRawValue("16004", roBaseband);
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }

            try {
                String address = CommonUtils2.getBluetoothAddress(this.context);
                if (TextUtils.isEmpty(address)) {
                    address = "";
                }
                else {
                    // Lower-cased so 16005 always holds one letter case.
                    address = address.toLowerCase();
                }

                this.putRawValue("16005", address);
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }

            // SoC build_id and serial
            try {
                this.putRawValue("16006", this.runShellCommand("cat /sys/devices/soc0/build_id"));
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }
            try {
                this.putRawValue("16007", this.runShellCommand("cat /sys/devices/soc0/serial_number"));
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }

            // Boot id
            try {
                this.putRawValue("16008", this.runShellCommand("cat /proc/sys/kernel/random/boot_id"));
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }

            // One map is reused for 16009–16019; each section clears it first, except 16009, which
            // is its first use.
            Map info = new HashMap();

            // USB manufacturer / serial / product ID / vendor ID
            try {
                // Get manufacturer name string through sysfs
                info.put("0", this.runShellCommand("cat /sys/devices/virtual/android_usb/android0/iManufacturer"));

                // Get USB serial through sysfs
                info.put("1", this.runShellCommand("cat /sys/devices/virtual/android_usb/android0/iSerial"));

                // Get Product ID through sysfs
                info.put("2", this.runShellCommand("cat /sys/devices/virtual/android_usb/android0/idProduct"));

                // Get Vendor ID through sysfs
                info.put("3", this.runShellCommand("cat /sys/devices/virtual/android_usb/android0/idVendor"));

                // runShellCommand returns "" on failure and putMap drops empty values, so if all
                // four reads are empty, 16009 stays unset.
                this.putMap(info, "16009");
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }

            // Inode info for libc
            try {
                // Keep the "Device: ... Links:" part of the stat output
                String statOutput = this.runShellMatch("stat /system/lib/libc.so", "Device: .*Links:");
                // Clearing matters because parseInodeInfo skips its regex pass when the map
                // already has entries.
                info.clear();
                this.parseInodeInfo(statOutput, info);
                this.putMap(info, "16010");
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }

            // Inode info for netstat
            try {
                // Keep the "Device: ... Links:" part of the stat output
                String statOutput = this.runShellMatch("stat /system/bin/netstat", "Device: .*Links:");
                info.clear();
                this.parseInodeInfo(statOutput, info);
                this.putMap(info, "16011");
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }

            // System uptime
            try {
                info.clear();
                String uptime = this.runShellCommand("cat /proc/uptime"); // Get system uptime and idle time
                // Exactly two space-separated parts are kept as "0" and "1". Any other count
                // stores empties, which putMap drops, leaving 16012 unset.
                String[] parts = uptime.split("\\ ");
                if (parts.length == 2) {
                    info.put("0", parts[0]);
                    info.put("1", parts[1]);
                }
                else {
                    info.put("0", "");
                    info.put("1", "");
                }

                this.putMap(info, "16012");
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }

            try {
                ConfigKeys configKeys = new ConfigKeys(this.context);
                // Stored as read, with no empty check or cache lookup.
                this.putRawValue("16013", configKeys.readStoredValue());
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }
            try {
                // firstInstallTime is milliseconds since the epoch, stored as decimal text.
                this.putRawValue("16014", String.valueOf(PackageUtil.getPackageInfo(this.context, this.context.getPackageName(), 0).firstInstallTime));
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }

            // ARP table
            try {
                // The ARP MACs are sorted, cut to the first 30 and lower-cased, then joined with
                // ';'. Sorting happens before lower-casing, so "BB:..,aa:.." sorts as BB first
                // ('B' < 'a') and is stored as "bb:..;aa:..".
                String macs = this.runShellMatch("cat /proc/net/arp", "[0-9a-fA-F]{2}(:[0-9a-fA-F]{2}){5}"); // Match MAC address
                if (!TextUtils.isEmpty(macs)) {
                    String[] macList = macs.split(",");
                    Arrays.sort(macList);
                    List lowered = new ArrayList();
                    int i = 0;
                    while (i < macList.length) {
                        // At most 30 entries
                        if (i == 30) {
                            break;
                        }

                        if (!TextUtils.isEmpty(macList[i])) {
                            lowered.add(macList[i].toLowerCase());
                        }

                        ++i;
                    }

                    // useCache is false, so an empty list leaves 16015 unset.
                    this.putList("16015", lowered, false);
                }
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }

            // MD5 of app_process / app_process32 / app_process64
            try {
                info.clear();
                // collectAppMd5s always writes three non-empty values, so 16016 is normally set.
                this.collectAppMd5s(info);
                this.putMap(info, "16016");
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }
            try {
                String md5 = this.runShellCommand("md5sum /system/bin/servicemanager |cut -f 1 -d \" \"");
                // Set to "" first so the key exists even when md5sum gives nothing.
                this.putRawValue("16017", "");
                if (!TextUtils.isEmpty(md5)) {
                    this.putRawValue("16017", md5);
                }
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }

            // I2C devices
            try {
                this.putRawValue("16018", this.runShellCommand("ls /sys/bus/i2c/devices"));
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }

            // SDIO devices
            try {
                String sdioList = this.runShellCommand("ls /sys/bus/sdio/devices");
                info.clear();
                // 16019 is "" when no modalias came back, otherwise the name#modalias pairs.
                this.collectSdioDevices(sdioList, info);
                boolean empty = info.isEmpty();
                if (empty) {
                    this.putRawValue("16019", "");
                }
                else {
                    this.putMap(info, "16019");
                }
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }

            try {
                this.putRawValue("16020", this.runShellCommand("ls /sys/class/uio"));
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }
            try {
                this.putRawValue("16021", this.runShellCommand("ls /sys/bus"));
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }
            try {
                this.putRawValue("16022", this.runShellCommand("lsmod"));
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }
            try {
                String stored = SafeStorageUtil.getSecretValue(this.context);
                // Without a stored value the method ends here, leaving 16023 and 16024 unset; this
                // is the last step, so nothing else is skipped.
                if (TextUtils.isEmpty(stored)) {
                    return;
                }

                String[] storedParts = stored.split("\\|");
                if (storedParts.length <= 0) {
                    return;
                }

                // Only the first '|'-separated part is passed on; indices 0 and 1 of the returned
                // array become 16023 and 16024.
                String[] gdid = GH.gdid(storedParts[0], null);
                this.putRawValue("16023", gdid[0]);
                this.putRawValue("16024", gdid[1]);
            }
            catch (Throwable e) {
                CommonUtils2.logError(e);
            }
        }
        catch (Throwable e) {
            CommonUtils2.logError(e);
        }
    }

    /**
     * Unlike putValue, stores the value as given, empty or not, with no cache lookup; only an
     * empty key is skipped.
     */
    public final void putRawValue(String key, String value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                this.results.put(key, value);
            }
        }
        catch (Throwable e) {
            this.logError(e);
        }
    }

    public final void collectPlatformInfo() {
        try {
            // This collector has no config gate and always tries 17001.
            String inputInfo = DeviceProbe.getInputDevicesInfo();
            this.putValue("17001", inputInfo);
        }
        catch (Throwable e) {
            CommonUtils2.logError(e);
        }
    }

    /**
     * Collects the Wi-Fi list through EngineImpl
     */
    public final void collectWifiList() {
        try {
            // Needs NETWORK_INFO flag "1", default false, plus Wi-Fi state permission.
            if (!ConfigUtils.getBooleanFlag(this.context, ConfigKeys.NETWORK_INFO, "1", false)) {
                return;
            }

            if (!PermissionUtil.hasPermissions(this.context, new String[]{"android.permission.ACCESS_WIFI_STATE"})) {
                return;
            }
            JSONArray wifiList = new JSONArray();
            Context engineContext = EngineImpl.mContext;
            // EngineImpl is reached by reflection and fills the array
            Class[] types = new Class[]{Context.class};
            Object engine = EngineImpl.class.getDeclaredMethod("getInstance", types).invoke(EngineImpl.class, new Object[]{this.context});
            if (engine != null) {
                Class[] fillTypes = new Class[]{JSONArray.class};
                // The array passed to fgwl is the one 18002 stores; with a null engine it stays
                // empty and "[]" is stored.
                EngineImpl.class.getDeclaredMethod("fgwl", fillTypes).invoke(engine, new Object[]{wifiList});
            }

            this.putValue("18002", wifiList.toString());
        }
        catch (Throwable e) {
            CommonUtils2.logError(e);
        }
    }

    /**
     * 核心设备标识收集
     * Core device identifier collection
     */
    public final void collectIdentifiers() {
        // The config check sits outside the try, so an exception from it reaches
        // buildFingerprint's catch and stops all later collectors.
        if (!ConfigUtils.getBooleanConfig(this.context, ConfigKeys.IDENTIFIERS)) {
            return;
        }

        try {
            String value = PrivacyDeviceInfo.getDeviceId(this.context, true);
            // For 01003, 01008 and 01009, empty or sentinel values are noted in fallbacks.
            // putValue then stores non-empty values and, below SDK 29, may fill empty ones from
            // the cache.
            if (TextUtils.isEmpty(value) || this.isSentinel(value)) {
                this.fallbacks.put("01003", value);
            }
            this.putValue("01003", value);

            value = PrivacyDeviceInfo.getSubscriberId(this.context, true);
            if (TextUtils.isEmpty(value) || this.isSentinel(value)) {
                this.fallbacks.put("01008", value);
            }
            this.putValue("01008", value);

            value = PrivacyDeviceInfo.getSimSerial(this.context, true);
            if (TextUtils.isEmpty(value) || this.isSentinel(value)) {
                this.fallbacks.put("01009", value);
            }
            this.putValue("01009", value);

            PrefStore prefStore = new PrefStore(this.context);
            // String.valueOf of a number is never empty, so 01010, 01011 and 01019 are always
            // stored when reached.
            this.putValue("01010", String.valueOf(prefStore.getInt()));

            this.putValue("01011", String.valueOf(AppVersionInfo.getAppVersionCode(this.context)));

            this.putValue("01019", String.valueOf(DeviceFeatureMatcher.getPhoneStateFlag(this.context)));

            String[] simSlot = DeviceFeatureMatcher.getSimSlotInfo(this.context);
            // simSlot must hold at least two entries, or the rest of the method is skipped. On SDK
            // 30+, 01020 and 01021 are never cache-filled.
            this.putValue("01020", simSlot[0]);
            this.putValue("01021", simSlot[1]);

            String simIdentity = DeviceFeatureMatcher.getSimIdentity(this.context);
            this.putValue("01022", simIdentity);

        }
        catch (Throwable e) {
            this.logError(e);
        }
    }

    /**
     * 系统环境检测
     * System environment detection
     */
    public final void collectSystemInfo() {
        if (!ConfigUtils.getBooleanConfig(this.context, ConfigKeys.SYSTEM_INFO)) {
            return;
        }

        // Get native detection results
        this.acquisition = this.getAcquisition();
        if (this.acquisition != null) {
            try {
                // Native query 5308416 fills the keys KeyFilter accepts. A failure here is caught,
                // so the 02xxx values below still run.
                String nativeResult = this.acquisition.query(5308416, "", 0).trim();
                if (nativeResult != null) {
                    JSONObject jsonResult = new JSONObject(nativeResult);
                    Iterator keys = jsonResult.keys();
                    while (keys.hasNext()) {
                        String keyStr = (String) keys.next();
                        if (KeyFilter.getInstance().accepts(keyStr)) {
                            this.putValue(keyStr, String.valueOf(jsonResult.opt(keyStr)));
                        }
                    }
                }
            }
            catch (Throwable e) {
                this.logError(e);
            }
        }

        // Combined items — collected regardless of acquisition availability
        try {
            // putInt stores 1 or 0 here, so its -1 skip never applies.
            this.putInt("02037", EnvCheck.isFlagged(this.context) ? 1 : 0);
            // These values can overwrite same-named keys that the native query stored above.
            this.putValue("02023", SystemFields.field02023());
            this.putValue("02024", SystemFields.field02024());
            this.putValue("02031", SystemFields.field02031());
            this.putValue("02032", SystemFields.field02032());
            this.putValue("02033", SystemFields.field02033());
            this.putValue("02034", SystemFields.field02034());
            this.putValue("02036", SystemFields.field02036());

            if (this.acquisition != null) {
                // 02059 needs an acquisition; an empty result is filled from the cache through
                // putValue.
                String nativeExtra = this.acquisition.query(5308422, "", 0).trim();
                this.putValue("02059", nativeExtra);
            }
        } catch (Throwable e) {
            this.logError(e);
        }
    }

    /**
     * 硬件特征检测
     * Hardware feature detection
     */
    public final void collectHardwareFeatures() {
        // The config check runs outside the try, so a throw from it ends buildFingerprint's
        // collector run.
        if (!ConfigUtils.getBooleanConfig(this.context, ConfigKeys.HARDWARE_FEATURES)) {
            return;
        }

        // Parse per-field collection flags
        JSONObject flagsRoot = ConfigUtils.getConfigJson(this.context, ConfigKeys.HARDWARE_FEATURES);
        boolean collect03011 = false;
        boolean collect03020 = false;
        boolean collect03012 = false;
        boolean collect03015 = false;
        boolean collect03016 = false;
        boolean collect03026 = false;
        boolean collect03027 = false;

        if (flagsRoot != null) {
            flagsRoot.optInt("1", 0);
            // Mapping: "2" turns on 03011, "3" 03020, "4" 03012 and 03017, "5" 03015 and 03019,
            // "6" 03016, "7" 03026, "8" 03027.
            collect03011 = flagsRoot.optInt("2", 0) == 1;
            collect03020 = flagsRoot.optInt("3", 0) == 1;
            collect03012 = flagsRoot.optInt("4", 0) == 1;
            collect03015 = flagsRoot.optInt("5", 0) == 1;
            collect03016 = flagsRoot.optInt("6", 0) == 1;
            collect03026 = flagsRoot.optInt("7", 0) == 1;
            collect03027 = flagsRoot.optInt("8", 0) == 1;
            flagsRoot.optInt("9", 0);
        }

        // One try covers every field, so a throwing field skips all fields after it, including the
        // always-collected 03014, 03018, 03028 and 03054.
        try {
            // 03007 has its own switch, which defaults to false.
            if (ConfigUtils.getBooleanValue(this.context, ConfigKeys.XPOSED_CHECK, false)) {
                int xpFlag = DeviceProbe.hasXposedModule(this.context) ? 1 : 0;
                this.putInt("03007", xpFlag);
            }

            if (collect03011) {
                String value03011 = HardwareFields.field03011(this.context);
                this.putValue("03011", value03011);
            }

            // putInt skips -1, so a -1 from field03014 leaves 03014 unset.
            this.putInt("03014", HardwareFields.field03014());

            if (collect03020) {
                String value03020 = HardwareFields.field03020();
                this.putValue("03020", value03020);
            }

            if (collect03012) {
                this.putValue("03012", HardwareFields.field03012(this.context));

                this.putValue("03017", HardwareFields.field03017(this.context));
            }

            if (collect03015) {
                this.putValue("03015", HardwareFields.field03015(this.context));

                this.putValue("03019", HardwareFields.field03019(this.context));
            }

            if (collect03016) {
                List groups = DeviceProbe.getApkPackageGroups(this.context);
                if (groups != null) {
                    // Only the first group is stored, joined with ';' and without cache; an empty
                    // group stores nothing, and an empty outer list throws.
                    this.putList("03016", (List) groups.get(0), false);
                }
            }

            String value03018 = HardwareFields.field03018();
            this.putValue("03018", value03018);

            if (collect03026) {
                this.putValue("03026", String.valueOf(DeviceProbe.getHookStatus(this.context)));
            }

            if (collect03027) {
                String hashHex = DeviceProbe.getWallpaperThumbnailHash(this.context);
                this.putValue("03027", hashHex);
            }

            // The bitmask is stored as decimal text.
            this.putValue("03028", "" + DeviceProbe.getApiHookBitmask(this.context));

            // The boot time is stored as millisecond text and goes through putValue like the other
            // fields.
            String bootTime = String.valueOf(DeviceProbe.getBootTimeMillis());
            this.putValue("03054", bootTime);

        } catch (Throwable e) {
            CommonUtils2.logError(e);
        }
    }

}
