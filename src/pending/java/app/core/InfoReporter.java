/*
 * Gathers device and environment fields into a JSON report and passes it on for sending, either
 * inline or on a CpuThreadPool worker, with a trigger code saying why the report was made ("1"
 * first launch, "2" daily, "3" version or device change, "5" timeout, "6" resume, "7" event sync).
 * Single events go through reportWithThrottle, which gates them using per-type first-seen state
 * and time windows held in the static fields, then on to uploadEventData. Full reports all go
 * through collectInfo, whose output reaches ReportFieldUtil.recordUsage either directly or after
 * installed-app data is merged in. The static fields are process-wide state shared by every
 * caller. Until a send path sets initialized, each throttled event also schedules a first-launch
 * report.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.du.fsec.x0.jni.EngineProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class InfoReporter {
    public static int plcVersion = -1;
    public static int plcStatus = -1;
    public static int reportCode = -1;
    public static int lastReportType = -1;
    public static String deviceId = "";
    public static String appKey = "";
    public static String userToken = "";
    public static int lastStatus = -1;
    public static int lastStage = -1;
    public static int lastSource = -1;
    public static String lastSourceTag = "";
    /**
     * Set while collectInfo is building a report so that an unforced call does not start a second
     * collection at the same time.
     */
    public static volatile boolean collecting;
    /**
     * Set by collectAndSend and mergeAndSend; while it is false, reportWithThrottle schedules a
     * first-launch report.
     */
    public static boolean initialized;
    /**
     * Seconds between ordinary throttled events; -1 means not yet loaded, and reportWithThrottle
     * then reads it from SettingsStore.
     */
    public static long cacheWindowSeconds = -1L;
    /**
     * Time in ms of the last ordinary event let through; 0 means not loaded. It is persisted
     * through SettingsStore, so the window carries across restarts.
     */
    public static long lastSendTime;
    /**
     * Seconds between events whose type is listed by policy plc104; measured from lastForcedTime,
     * which is kept only in memory.
     */
    public static long frequencyWindowSeconds;
    public static long lastForcedTime;
    /**
     * Types already let through once, keyed by boxed int. The size check admits a new type while
     * 50 or fewer are held, so the map can reach 51 entries; after that, every unseen type is
     * time-gated.
     */
    public static Map recentCallbacks = new HashMap(50);

    /**
     * Lets an event through or drops it based on its type, then uploads it. Always returns "",
     * whether the event was sent, suppressed or failed. The class lock keeps the window fields
     * consistent across concurrent callers.
     */
    public static String reportWithThrottle(Context context, String source, int type, String summary, String extra) {
        synchronized (InfoReporter.class) {
            try {
                if (!initialized) {
                    reportFirstLaunch(context);
                }
                SettingsStore settingsStore = new SettingsStore(context);
                List list = new ArrayList();
                try {
                    // Policy plc104 is read as a JSON array of type codes in string form, and
                    // those types use the separate frequency window. A value that is not a JSON
                    // array throws here, is logged and leaves the list empty, so every type then
                    // uses the cache window.
                    String plc104 = ErrorLogger.getPolicyValue(context, settingsStore, "plc104", "6");
                    if (!TextUtils.isEmpty(plc104)) {
                        JSONArray jsonArray = new JSONArray(plc104);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.getString(i));
                        }
                    }
                } catch (Throwable th) {
                    ErrorLogger.log(th);
                }
                // Each window is read from storage only while it still holds its unloaded marker;
                // once loaded, it is not re-read here.
                if (cacheWindowSeconds == -1)
                    cacheWindowSeconds = settingsStore.getCacheWindowSeconds();
                if (lastSendTime == 0)
                    lastSendTime = settingsStore.getLastSendTime();

                // The first report of each type passes; later ones are throttled by their time window
                if (recentCallbacks.get(type) == null && recentCallbacks.size() <= 50) {
                    recentCallbacks.put(type, true);
                } else if (list.contains(String.valueOf(type))) {
                    // Example: frequencyWindowSeconds 30 and the last listed-type send 10 s ago
                    // give 10000 < 30000, so the event is dropped.
                    if (System.currentTimeMillis() - lastForcedTime < frequencyWindowSeconds * 1000L)
                        return "";
                } else if (System.currentTimeMillis() - lastSendTime < cacheWindowSeconds * 1000L) {
                    return "";
                }
                // An event that passes restarts only its own kind of window. Listed types update
                // the in-memory lastForcedTime, and other types update lastSendTime and persist
                // it. A first-seen type also restarts its window here.
                if (list.contains(String.valueOf(type)))
                    lastForcedTime = System.currentTimeMillis();
                else
                    settingsStore.setLastSendTime(lastSendTime = System.currentTimeMillis());
                // The arguments shift position: source becomes the event type, type becomes the
                // event code, summary becomes the first extra and extra becomes the second.
                uploadEventData(context, source, String.valueOf(type), summary, list, settingsStore, extra);
            } catch (Throwable th) {
                ErrorLogger.log(th);
            }
            return "";
        }
    }

    /**
     * Builds one JSON report from the field collectors and returns it as a string. It returns ""
     * when a collection is running and force is false, when no field was written, or when no
     * collector returned true and force is false. A true result from any collector marks the
     * report as changed.
     */
    public static String collectInfo(Context context, boolean force, String trigger) {
        try {
            // collecting is checked and set under the class lock: it only stops an unforced call
            // from starting while another call is between here and the reset below.
            boolean start;
            synchronized (InfoReporter.class) {
                start = force || !collecting;
                if (start) collecting = true;
            }
            if (start) {
                SettingsStore settings = new SettingsStore(context);
                EngineProxy engine = EngineProxy.getInstance(context);
                JSONObject json = new JSONObject();
                boolean changed = false;
                ReportFieldCollector.collectNetworkInfo(
                        context, ErrorLogger.isPolicyEnabled(context, "plc03", true), engine, json, settings);
                if (ReportFieldCollector.collectInstalledApps(context, json, settings)) changed = true;
                if (ReportFieldCollector.collectHardwareProfile(context, json, settings)) changed = true;
                ReportFieldCollector.collectDeviceIdentity(context, engine, json);
                if (ReportFieldCollector.collectProxyState(context, json, engine, settings)) changed = true;
                if (ReportFieldCollector.collectRegion(context, json, settings)) changed = true;
                if (ReportFieldCollector.collectSensorList(context, json, settings)) changed = true;
                if (ReportFieldCollector.collectEmulatorFlag(context, json, settings)) changed = true;
                if (ReportFieldCollector.collectNetworkType(context, json, settings)) changed = true;
                if (ReportFieldCollector.collectBatteryInfo(context, json, settings)) changed = true;
                if (ReportFields.putField20(context, json, settings)) changed = true;
                if (ReportFields.putField21(context, json, settings)) changed = true;
                if (ReportFields.putField18(context, json, settings)) changed = true;
                ReportFields.putField30(context, json);
                if (ReportFields.putField31(context, json, settings)) changed = true;
                if (ReportFields.putField33(context, json, settings)) changed = true;
                if (ReportFields.putField32(context, json, settings)) changed = true;
                if (ReportFields.putField46(context, json, settings)) changed = true;
                if (ReportFields.putField70(context, json, settings)) changed = true;
                if (ReportFields.putField47(context, json, settings)) changed = true;
                try {
                    // "50" carries the trigger of this report
                    json.put("50", trigger);
                } catch (Throwable th) {
                    ErrorLogger.log(th);
                }
                if (ReportFieldUtil.putCompareFields(context, json, settings)) changed = true;
                ReportFieldUtil.putPlatformFlag(context, json);
                if (ReportFieldUtil.putSpCompare(context, json, settings)) changed = true;
                ReportFieldUtil.putDeviceInfo(context, json);
                DeviceReportBuilder.refreshSwitches(context, json);
                DeviceReportBuilder.addCarrierInfo(context, json);
                DeviceReportBuilder.addDeviceIds(context, json);
                DeviceReportBuilder.addBuildFingerprint(context, json);
                DeviceReportBuilder.addRomInfo(context, json);
                if (DeviceReportBuilder.updateWifiSignature(context, json, settings)) changed = true;
                // Reset before the early returns so that later calls are not blocked; the catch
                // below also resets it if a collector throws.
                collecting = false;
                if (!json.keys().hasNext()) return "";
                // A changed report also asks SecurityEngineHelper to refresh before the JSON is
                // returned.
                if (changed) new SecurityEngineHelper().triggerRefresh(context);
                // An unchanged, unforced report falls through to the final return of "".
                if (changed || force) return json.toString();
            }
        } catch (Throwable th) {
            collecting = false;
            ErrorLogger.log(th);
        }
        return "";
    }

    /**
     * Schedules a worker that sends a forced report with trigger "5" when policy plc93 is enabled
     * and its interval has passed since the last report time stored in SettingsStore.
     */
    public static void scheduleTimeoutReport(Context context) {
        try {
            CpuThreadPool.getInstance().execute(new Task2() {
                @Override
                public void doRun() {
                    try {
                        SettingsStore settings = new SettingsStore(context);
                        if (ErrorLogger.isPolicyEnabled(context, "plc93", true)) {
                            long lastReportTime = settings.getLastReportTime();
                            ReportHeader header = new ReportHeader();
                            ErrorLogger.loadPolicy(context, "plc93", header);
                            long elapsed = System.currentTimeMillis() - lastReportTime;
                            long delay = header.intervalMinutes * 60000;
                            // An interval of 0 falls back to 600000 ms (10 minutes). Example:
                            // intervalMinutes 15 gives 900000 ms; 20 minutes since the last report
                            // exceeds that, so the report runs.
                            if (elapsed > (delay == 0 ? 600000L : delay))
                                InfoReporter.reportInfo(context, true, "5");
                        }
                    } catch (Throwable th) {
                        ErrorLogger.log(th);
                    }
                }
            });
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }

    /**
     * On a worker, sends the event through ResponseParser. When codeList (the plc104 list)
     * contains the code, it also sends a small policy-sync payload tagged "7", holding field 18,
     * the Wi-Fi signature and, only if plc16 is "1", the proxy state. That second step needs
     * non-null codeList and settings.
     */
    public static void uploadEventData(final Context context, final String eventType, final String eventCode,
                                       final String extra, final List codeList, final SettingsStore settings, final String extra2) {
        try {
            CpuThreadPool.getInstance().execute(new Task2() {
                @Override
                public void doRun() {
                    try {
                        ResponseParser parser = new ResponseParser(context, null);
                        parser.reportEvent(eventType, eventCode, extra, extra2);

                        if (codeList != null && settings != null && !TextUtils.isEmpty(eventCode) &&
                                codeList.contains(eventCode)) {
                            System.currentTimeMillis();
                            JSONObject json = new JSONObject();
                            if (ErrorLogger.isPolicyValue(context, "plc16", "1", true, settings)) {
                                EngineProxy engine = EngineProxy.getInstance(context);
                                ReportFieldCollector.collectProxyState(context, json, engine, settings);
                            }
                            ReportFields.putField18(context, json, settings);
                            DeviceReportBuilder.updateWifiSignature(context, json, settings);
                            json.put("50", "7");
                            parser.syncPolicy(json.toString());
                        }
                    } catch (Throwable th) {
                        ErrorLogger.log(th);
                    }
                }
            });
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }

    /**
     * On a worker, picks which full report is due. If 24 h have passed since the last daily
     * report, it sends a forced "2". If the device id is unchanged and either the stored version
     * is below the current one or forceReport is set, it sends an unforced "3". If the id changed,
     * it stores the new id, resets the stored version to 0 and sends an unforced "3". Otherwise
     * nothing is sent.
     */
    public static void checkDailyReport(final Context context, final boolean forceReport) {
        try {
            CpuThreadPool.getInstance().execute(new Task2() {
                @Override
                public void doRun() {
                    try {
                        SettingsStore settings = new SettingsStore(context);
                        int storedVersion = settings.getStoredVersion();
                        String storedId = settings.getStoredDeviceId();
                        int currentVersion = settings.getCurrentVersion();
                        String deviceId = ThrowableFormatter.getDeviceId();
                        long lastDaily = settings.getLastDailyTime();

                        // 86400000 ms is 24 hours. This check runs first, so on the same run a
                        // daily report takes priority over a version or device change.
                        if (System.currentTimeMillis() - lastDaily >= 86400000L)
                            InfoReporter.reportInfo(context, true, "2");
                        else if (deviceId.equals(storedId)) {
                            if (storedVersion < currentVersion || forceReport)
                                InfoReporter.reportInfo(context, false, "3");
                        } else {
                            settings.setStoredDeviceId(deviceId);
                            settings.setStoredVersion(0);
                            InfoReporter.reportInfo(context, false, "3");
                        }
                    } catch (Throwable th) {
                        ErrorLogger.log(th);
                    }
                }
            });
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }

    /**
     * Like collectAndSend, but overlays appInfo onto the collected report: each appInfo key is
     * written as a string and replaces any collected field with the same key. If parsing or
     * merging throws, the unmerged report is still recorded. When collectInfo returns "", a
     * non-empty appInfo is sent alone through DeviceReportBuilder.sendReport.
     */
    public static void mergeAndSend(Context context, boolean force, String trigger, JSONObject appInfo) {
        try {
            // Set before collecting, so any reportWithThrottle call from now on skips the
            // first-launch report.
            initialized = true;
            String collected = collectInfo(context, force, trigger);

            if (!TextUtils.isEmpty(collected)) {
                try {
                    JSONObject merged = new JSONObject(collected);
                    if (appInfo != null && appInfo.length() > 0) {
                        Iterator keys = appInfo.keys();
                        while (keys.hasNext()) {
                            String key = (String) keys.next();
                            merged.put(key, appInfo.getString(key));
                        }
                        collected = merged.toString();
                    }
                } catch (Throwable th) {
                    ErrorLogger.log(th);
                }

                ReportFieldUtil.recordUsage(context, collected, force, trigger);
            } else if (appInfo != null && appInfo.length() > 0)
                DeviceReportBuilder.sendReport(context, appInfo);
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }

    /**
     * Schedules a forced report with trigger "6" on a worker.
     */
    public static void reportOnResume(final Context context) {
        try {
            CpuThreadPool.getInstance().execute(new Task2() {
                @Override
                public void doRun() {
                    try {
                        reportInfo(context, true, "6");
                    } catch (Throwable th) {
                        ErrorLogger.log(th);
                    }
                }
            });
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }

    public static void reportInfo(Context context, boolean force, String trigger) {
        collectAndSend(context, force, trigger);
    }

    public static void reportDailyAsync(final Context context) {
        try {
            CpuThreadPool.getInstance().execute(new Task2() {
                @Override
                public void doRun() {
                    try {
                        reportDaily(context);
                    } catch (Throwable th) {
                        ErrorLogger.log(th);
                    }
                }
            });
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }

    /**
     * Runs on the caller's thread; recordUsage receives "" when collectInfo produced nothing.
     */
    public static void collectAndSend(Context context, boolean force, String trigger) {
        try {
            initialized = true;
            ReportFieldUtil.recordUsage(context, collectInfo(context, force, trigger), force, trigger);
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }

    /**
     * Schedules an unforced report with trigger "1"; reportWithThrottle calls this while
     * initialized is still false.
     */
    public static void reportFirstLaunch(final Context context) {
        try {
            CpuThreadPool.getInstance().execute(new Task2() {
                @Override
                public void doRun() {
                    try {
                        InfoReporter.reportInfo(context, false, "1");
                    } catch (Throwable th) {
                        ErrorLogger.log(th);
                    }
                }
            });
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }

    /**
     * Runs DeviceReportBuilder.reportDeviceInfo on a worker and logs any failure.
     */
    public static void collectAppInfo(final Context context) {
        try {
            CpuThreadPool.getInstance().execute(new Task2() {
                @Override
                public void doRun() {
                    try {
                        DeviceReportBuilder.reportDeviceInfo(context);
                    } catch (Throwable th) {
                        ErrorLogger.log(th);
                    }
                }
            });
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }

    public static void reportDaily(Context context) {
        runDailyCheck(context);
    }

    /**
     * Synchronous counterpart of checkDailyReport that also collects installed-app JSON and passes
     * it to mergeAndSend. The decision rules are the same, except that there is no forceReport.
     * When no report is due for the same device and version, the app JSON is still sent alone if
     * it is non-empty.
     */
    public static void runDailyCheck(Context context) {
        try {
            SettingsStore settings = new SettingsStore(context);
            int storedVersion = settings.getStoredVersion();
            String storedId = settings.getStoredDeviceId();
            int currentVersion = settings.getCurrentVersion();
            String deviceId = ThrowableFormatter.getDeviceId();
            long lastDaily = settings.getLastDailyTime();
            JSONObject json = InstalledAppsCollector.collect(context);

            if (System.currentTimeMillis() - lastDaily >= 86400000L)
                InfoReporter.mergeAndSend(context, true, "2", json);
            else if (deviceId.equals(storedId)) {
                if (storedVersion < currentVersion)
                    InfoReporter.mergeAndSend(context, false, "3", json);
                else if (json != null && json.length() > 0)
                    DeviceReportBuilder.sendReport(context, json);
            } else {
                settings.setStoredDeviceId(deviceId);
                settings.setStoredVersion(0);
                InfoReporter.mergeAndSend(context, false, "3", json);
            }
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }
}
