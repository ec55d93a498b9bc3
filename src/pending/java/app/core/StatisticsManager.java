/*
 * Records readings from up to three sensor recorders and uploads them as one JSON request after a
 * delay. init must run first to supply the switch config, handler, upload callback and records
 * array. start then creates each recorder its switch enables, waits the configured seconds on a
 * one-shot background thread, appends the records whose params flags are true, and calls
 * sendRecords. getInstance hands out one shared instance.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统计管理类，用于传感器数据采集与上报
 */
public final class StatisticsManager extends SensorStatisticsBase {
    public String sceneId;
    public JSONObject config;
    public AppConfig callback;
    public JSONArray records;
    public Handler handler;
    public SensorRecordTask accelerometerRecorder;
    public SensorRecordTask gyroscopeRecorder;
    public SensorRecordTask magneticFieldRecorder;
    public SwitchConfig switches;
    public static StatisticsManager instance;

    public StatisticsManager() {
        super();
        sceneId = "";
    }

    /**
     * Synchronized, so concurrent first calls cannot create two instances.
     */
    public static synchronized StatisticsManager getInstance() {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    /**
     * 启动统计任务，延时后上报已采集数据。
     */
    public JSONObject start(AppConfig appConfig, String sceneId, JSONObject params) {
        // startTask reads its flags from config, so config is set before the tasks start.
        this.sceneId = sceneId;
        this.config = params;
        // 1.启动相关任务，开始采集
        startTask(96, appConfig);
        startTask(97, appConfig);
        startTask(102, appConfig);
        // 2.上报已采集数据。
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(new Runnable() {
            public void run() {
                // A record is added only when its recorder exists and its params flag is true.
                if (accelerometerRecorder != null) {
                    if (params.optBoolean(ProviderCode.AC.toString(), false)) {
                        records.put(accelerometerRecorder.getRecord());
                    }
                }
                if (gyroscopeRecorder != null) {
                    if (params.optBoolean(ProviderCode.GY.toString(), false)) {
                        records.put(gyroscopeRecorder.getRecord());
                    }
                }
                if (magneticFieldRecorder != null) {
                    if (params.optBoolean(ProviderCode.MG.toString(), false)) {
                        records.put(magneticFieldRecorder.getRecord());
                    }
                }
                // 3.采集结果上报。
                sendRecords();
            }
        }, switches.getDelaySeconds(), TimeUnit.SECONDS);
        // shutdown still lets the already scheduled task run, because delayed tasks are kept after
        // shutdown by default, and then the thread ends.
        executor.shutdown();

        return null;
    }

    /**
     * 发送传感器上报数据。
     */
    public final void sendRecords() {
        try {
            JSONObject reqJson;
            // The mode chooses between a secure and a plain body and is also passed to the upload;
            // a null body sends nothing.
            boolean enable = isSecureMode("s");
            if (enable) {
                reqJson = buildSecureRequest(sceneId, records, "s");
            } else {
                reqJson = buildPlainRequest(sceneId, records, "s");
            }
            if (reqJson != null) {
                String url = ServerUrls.PRODUCTION_JSON_URL;
                new JsonUploadRequest(url, reqJson, enable, callback, handler).send();
            }
        } catch (Exception e) {
            // Exceptions thrown here are reported and swallowed, so the caller never sees them.
            ErrorReporter.report(StatisticsManager.class, 3, e);
        }
    }

    @Override
    public JSONObject collect() {
        return null;
    }

    /**
     * 开启传感器采集任务。
     */
    public void startTask(int taskId, AppConfig appConfig) {
        try {
            Context context = appConfig.getContext();
            // Each case returns when its switch is off, leaving that recorder null so start adds
            // nothing for it. With the switch on but the config flag false, the recorder exists
            // but resetData is skipped.
            switch (taskId) {
                case 96:
                    if (!switches.isEnabled(taskId)) {
                        return;
                    }

                    accelerometerRecorder = new SensorRecordTask(context,handler, 1);
                    if (!config.optBoolean(ProviderCode.AC.toString(), false)) {
                        return;
                    }
                    accelerometerRecorder.resetData();
                    break;
                case 97:
                    if (!switches.isEnabled(taskId)) {
                        return;
                    }

                    gyroscopeRecorder = new SensorRecordTask(context,handler, 4);
                    if (!config.optBoolean(ProviderCode.GY.toString(), false)) {
                        return;
                    }
                    gyroscopeRecorder.resetData();
                    break;
                case 102:
                    if (!switches.isEnabled(taskId)) {
                        return;
                    }
                    magneticFieldRecorder = new SensorRecordTask(context,handler, 2);
                    if (!config.optBoolean(ProviderCode.MG.toString(), false)) {
                        return;
                    }
                    magneticFieldRecorder.resetData();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Failures, such as a null switches or config when init or start has not set them, are
            // reported instead of thrown.
            ErrorReporter.report(StatisticsManager.class, 3, e);
        }
    }

    /**
     * Starts a new empty records array, which drops anything not yet sent, and keeps appConfig as
     * the upload callback.
     */
    public void init(SwitchConfig switches, Handler handler, AppConfig appConfig) {
        this.handler = handler;
        this.switches = switches;
        this.callback = appConfig;
        this.records = new JSONArray();
    }


}
