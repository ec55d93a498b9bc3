package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.du.fsec.x0.EngineImpl;
import com.du.fsec.x0.jni.EngineProxy;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfoReporter {
    public final Context context;

    public DeviceInfoReporter(Context context) {
        this.context = context;
    }

    public void reportStartup() {
        try {
            if (CommonUtils.isConfigEnabled(context, "plc81", true)) {
                JSONObject infoJson = buildBaseInfo();
                sendReport(infoJson, "1001140");
            }
        } catch (Throwable t) {
            CommonUtils.logError(t);
        }
    }

    public final void sendReport(JSONObject infoJson, String reportId) {
        try {
            JSONArray arr = new JSONArray();
            arr.put(infoJson);

            ReportHeader header = new ReportHeader();
            header.appKey = EngineImpl.sAppkey;
            header.mode = 0;
            header.prefix = FsecConfig.prefix;
            header.loadVersion = EngineImpl.sLoadVersion;

            CommonUtils.upload(context, header, arr, reportId);
        } catch (Throwable t) {
            CommonUtils.logError(t);
        }
    }

    public void reportAlternate() {
        try {
            if (CommonUtils.isConfigEnabled(context, "plc45", false)) {
                JSONObject infoJson = RunningAppCollector.collectAppsJson(context);
                sendReport(infoJson, "1001143");
            }
        } catch (Throwable t) {
            CommonUtils.logError(t);
        }
    }


    public void reportDelayed() {
        try {
            if (CommonUtils.isConfigEnabled(context, "plc81", true)) {
                JSONObject infoJson = buildExtraInfo();
                sendReport(infoJson, "1001140");
            }
        } catch (Throwable t) {
            CommonUtils.logError(t);
        }
    }


    public final JSONObject buildBaseInfo() {
        JSONObject infoJson = null;
        try {
            infoJson = new JSONObject();
            infoJson.put("1", String.valueOf(DeviceStateUtils.getRingVolume(context)));
            infoJson.put("2", DeviceInfo2.getDeviceInfo(context));
            infoJson.put("3", MemoryFormatter.readMemoryInfo().totalMemory);
            infoJson.put("4", MemoryFormatter.readMemoryInfo().availableMemory);
            infoJson.put("5", DeviceInfo2.getSystemInfo());
            infoJson.put("6", DeviceInfo2.getBuildInfo());
            infoJson.put("7", DeviceStateUtils.getScreenBrightness(context));
            infoJson.put("8", StorageUtils.getStorageInfo(context));
            infoJson.put("9", BatteryUtils.getPlugType(context));
            infoJson.put("10", BatteryUtils.getBatteryLevel(context));
            infoJson.put("13", BatteryUtils.getTemperature(context));
            infoJson.put("14", BatteryUtils.getVoltage(context));
            infoJson.put("17", RuntimeInfo.collect());
        } catch (Throwable t) {
            CommonUtils.logError(t);
        }
        return infoJson;
    }

    public final JSONObject buildExtraInfo() {
        JSONObject infoJson = null;
        try {
            infoJson = new JSONObject();
            infoJson.put("11", BatteryUtils.isPlugged(context) ? 1 : 2);
            infoJson.put("12", BatteryUtils.getHealth(context));
            infoJson.put("16", BatteryUtils.getBatteryCapacity(context));
            infoJson.put("18", StorageUtils.getStorageInfo(context));
            infoJson.put("19", DeviceProperties.getHardwareInfo(context));
            infoJson.put("20", DeviceProperties.getSoftwareInfo(context));
            infoJson.put("22", DeviceProperties.getSettingsInfo(context));
            infoJson.put("23", NetworkUtils.getDnsServers());
            String wifiSsid = (String) EngineProxy.getInstance(context).jnictl(1114120, "", null, null);
            if (!TextUtils.isEmpty(wifiSsid)) {
                JSONObject json = new JSONObject(wifiSsid);
                try {
                    infoJson.put("24", json.getString("05024"));
                } catch (Throwable t) {
                    CommonUtils.logError(t);
                }
            }

        } catch (Throwable ignored) {
        }

        return infoJson;
    }
}
