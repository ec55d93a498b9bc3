/*
 * Builds a JSON payload with FingerprintCollector, wraps it with channel data and sends it through
 * SecureSessionStore. Each stage is reported as event 1090104 with a step number. probe builds the
 * full payload when the configured interval has passed since the last full run and a partial one
 * otherwise, then maps the reply to a result code. probeWithTimeout runs probe on a new thread and
 * polls that call's own result every 200 ms. A successful full run stamps the time in ConfigKeys,
 * so later calls within the interval send partial data.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 检测器，设备信息收集，与服务器交互
 */
public class ProbeRunner {

    /**
     * -3 means "no result yet", and probeWithTimeout waits while its call's result holds it. probe itself
     * only returns 1, 2, -1, -4 or -5, never -3.
     */
    public volatile int lastResult = -3;
    private int callSeq;
    public Context context;
    public FingerprintCollector store;
    public int mode;
    public ConfigKeys cache;

    public ProbeRunner(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        store = new FingerprintCollector(context, mode);
        cache = new ConfigKeys(context);
    }

    public final int probe(String flag) {
        try {
            // 信息收集
            ReportUtils.reportSimple(context, "1090104", 7, flag);
            // A new collector is built on every call, replacing the one created in the
            // constructor.
            store = new FingerprintCollector(context, mode);
            JSONObject jsonObject;
            // Example: with the default 10-minute interval and a last full run 12 minutes ago,
            // 720000 ms is at least 600000 ms, so the full payload is built.
            boolean isFullReport = (System.currentTimeMillis() - cache.getLastUpdateTime()) >= getCheckInterval();
            if (isFullReport) {
                jsonObject = store.buildFingerprint();
                ReportUtils.reportSimple(context, "1090104",9, flag);
            } else {
                jsonObject = store.buildPartialFingerprint();
                ReportUtils.reportSimple(context, "1090104",8, flag);
            }

            if (jsonObject != null) {
                // The caller's flag travels inside the payload under key "0".
                jsonObject.put("0", flag);
                JSONObject info = ReportUtils.buildInfoWithChannel(context, jsonObject, SecurityConfig.primaryCode, "fsec_x6");
                int result;
                if (!ReportUtils.isNetworkConnected(context)) {
                    result = -4;
                    ReportUtils.reportSimple(context, "1090104",11, flag);
                } else {
                    SecureSessionStore secureSessionStore = new SecureSessionStore(context, null);
                    String secret = secureSessionStore.decryptPayloadByKey(info.toString());
                    // Only the status field of the reply is used. -1 maps to result 2, and any
                    // other value, including a missing status read as 0, maps to 1.
                    int status = new JSONObject(secret).optInt("status");
                    ReportUtils.reportDetailed(context, "1090104", 12, flag, String.valueOf(status));
                    // The timestamp moves only after a full run that got a reply, so an offline or
                    // failed run leaves the next call full again.
                    if (isFullReport)
                        updateCheckTime();
                    if (status == -1)
                        result = 2;
                    else result = 1;
                }
                return result;
            } else {
                ReportUtils.reportSimple(context, "1090104", 10, flag);
                return -5;
            }
        } catch (Throwable throwable) {
            ReportUtils.logError(throwable);
            ReportUtils.reportDetailed(context, "1090104", 14, flag, ReportUtils.getStackTraceString(throwable));
        }
        // Any throwable, including a reply that is not valid JSON, ends here with -1.
        return -1;
    }

    /**
     * @param timePeriod 等待结果的秒数
     */
    public int probeWithTimeout(final String flag, int timePeriod) {
        // Reset first so that a result left from an earlier call cannot end this wait at once.
        final int seq;
        synchronized (this) {
            seq = ++callSeq;
            lastResult = -3;
        }
        final AtomicInteger outcome = new AtomicInteger(-3);
        try {
            if (timePeriod >= 0) {
                // Converts seconds to an absolute millisecond deadline; a timePeriod of 3 gives
                // now plus 3000 ms.
                final long requestTimeOut = System.currentTimeMillis() + timePeriod * 1000L;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int value;
                        try {
                            value = probe(flag);
                        } catch (Throwable e) {
                            value = -1;
                            ReportUtils.logError(e);
                        }
                        outcome.set(value);
                        synchronized (ProbeRunner.this) {
                            if (seq == callSeq)
                                lastResult = value;
                        }
                    }
                }).start();
                // With a timePeriod of 0 the probe still runs in the background, but -3 is
                // returned at once. A negative value returns -3 without starting any probe.
                if (timePeriod != 0) {
                    while (-3 == outcome.get()) {
                        // 超时返回
                        if (requestTimeOut - System.currentTimeMillis() <= 0) {
                            ReportUtils.reportSimple(context, "1090104", 4, flag);
                            // The worker keeps running after a timeout and may still write
                            // lastResult later.
                            return -3;
                        }
                        Thread.sleep(200);
                    }
                    ReportUtils.reportDetailed(context, "1090104", 5, flag, String.valueOf(outcome.get()));
                    return outcome.get();
                } else {
                    ReportUtils.reportDetailed(context, "1090104", 13, flag, String.valueOf(timePeriod));
                    return -3;
                }
            } else {
                ReportUtils.reportDetailed(context, "1090104", 13, flag, String.valueOf(timePeriod));
                return -3;
            }
        } catch (Throwable e) {
            ReportUtils.logError(e);
            ReportUtils.reportDetailed(context, "1090104", 6, flag, ReportUtils.getStackTraceString(e));
            return -1;
        }
    }

    /**
     * Failures while saving are logged and swallowed, so they never change probe's result.
     */
    public final void updateCheckTime() {
        try {
            cache.setDateKey(ReportUtils.getDateKey());
            cache.setLastUpdateTime(System.currentTimeMillis());
        } catch (Throwable e) {
            ReportUtils.logError(e);
        }
    }

    /**
     * Reads field "8" of object "5" in the plc104 setting as minutes, so 15 gives 900000 ms. A
     * missing setting or field, or a parse error, falls back to 10 minutes (600000 ms).
     */
    public final long getCheckInterval() {
        try {
            String config = ReportUtils.getSetting(context, "plc104");
            if (!TextUtils.isEmpty(config)) {
                JSONObject highLevelObject = new JSONObject(config).getJSONObject("5");
                if (highLevelObject.has("8"))
                    return highLevelObject.optInt("8") * 60000L;
            }
        } catch (Throwable e) {
            ReportUtils.logError(e);
        }
        return 10 * 60 * 1000;
    }
}
