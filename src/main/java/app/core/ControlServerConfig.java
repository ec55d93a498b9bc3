/*
 * Holds the current control server as static host, port and name, and builds a STAT_INFO
 * statistics report for a pad play event as a JSON string. buildStatJson gathers user, device,
 * network and pad data, wraps them in an envelope whose data object has the keyword padPlay, and
 * returns the serialized text. getInstance lazily creates one shared instance under a class lock.
 */
package app.core;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.channel.ChannelManager;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;

public class ControlServerConfig {
    public static String serverHost;
    public static String serverName;
    public static int serverPort;
    public static ControlServerConfig instance;

    /**
     * Double-checked: the outer test skips the lock once the instance exists, and the inner test
     * stops two threads that both saw null from each creating one.
     */
    public static ControlServerConfig getInstance() {
        if (instance == null) {
            synchronized (ControlServerConfig.class) {
                if (instance == null) {
                    instance = new ControlServerConfig();
                }
            }
        }
        return instance;
    }

    public static void setServer(String host, int port, String name) {
        serverHost = host;
        serverPort = port;
        serverName = name;
        // A null host replaces all three values with fixed defaults, discarding any port and name
        // that were passed.
        if (host == null) {
            serverHost = "laxtest.control.example";
            serverPort = 110;
            serverName = "美国洛杉矶机房";
        }
    }

    /**
     * Returns an empty string if building throws JSONException. The key names differ from the
     * parameter names: state goes to metrics, errorInfo to errorCode and errorDetail to errorInfo.
     */
    public String buildStatJson(PadWithControlEntity result, String padCode, String playType, String errorInfo, String errorDetail, String state, String status) {
        String userId = UserSession.getInstance().getUserId();
        String deviceId = DeviceUuidManager.getInstance().getUuid();
        AppStartHelper helper = AppStartHelper.INSTANCE;
        String imei = PhoneInfoUtils.getImei(helper.getApplication());
        String macAddress = PhoneInfoUtils.getMacAddress(helper.getApplication());
        String simOperator = PhoneInfoUtils.getSimOperator(helper.getApplication());
        String imsi = PhoneInfoUtils.getImsiCode(helper.getApplication());
        // Brand, model and OS version are joined with no separator; an empty result is replaced by
        // "_" below.
        String deviceInfo = PhoneInfoUtils.getBrand() + PhoneInfoUtils.getModel() + PhoneInfoUtils.getOsVersion();
        String version = String.valueOf(PhoneInfoUtils.getSdkVersion());
        String memoryInfo = PhoneInfoUtils.getCachedMemoryInfo();
        // This prefix also starts the uid below; for example, overseas with user id "0042" gives
        // "os_42", because parsing as a long drops the leading zeros.
        String serviceType = IdcConfig.getInstance().isOverseas() ? "os" : "tw";
        String json = "";
        try {
            JSONObject payload = new JSONObject();
            payload.put("btyp", "STAT_INFO");
            // uid is left out of the payload entirely when there is no user id.
            if (!StringUtils.isEmpty(userId)) {
                long uidValue = Long.parseLong(userId);
                payload.put("uid", serviceType + "_" + uidValue);
            }
            payload.put("ct", Long.valueOf(System.currentTimeMillis()));
            payload.put("cuid", deviceId);
            payload.put("ctyp", "2");
            payload.put("styp", "1");
            payload.put("ver", String.valueOf(DeviceInfo.getVersionCode()));
            payload.put("ptyp", "2");
            String channel = ChannelManager.getInstance().getChannelCode();
            payload.put("src", channel);
            JSONObject data = new JSONObject();
            data.put("keyword", "padPlay");
            JSONObject params = new JSONObject();
            params.put("metrics", state);
            // simOperator is sent under both simOperatorInfo and cop, and the IMSI goes under
            // copCode.
            params.put("simOperatorInfo", simOperator);
            params.put("padCode", padCode);
            params.put("cop", simOperator);
            params.put("copCode", imsi);
            params.put("playType", playType);
            params.put("errorCode", errorInfo);
            params.put("errorInfo", errorDetail);
            params.put("imei", imei);
            params.put("mac", macAddress);
            if (StringUtils.isEmpty(deviceInfo)) {
                deviceInfo = "_";
            }
            params.put("model", deviceInfo);
            params.put("sv", version);
            params.put("memorySize", memoryInfo);
            // An unmatched network type, or any failure reading it, yields the literal text "null"
            // rather than a JSON null.
            try {
                int network = NetworkUtil.getNetworkType(helper.getApplication()).value;
                if (network == NetworkUtil.NetworkType.Net2G.value) {
                    params.put("nw", "2G");
                } else if (network == NetworkUtil.NetworkType.Net3G.value) {
                    params.put("nw", "3G");
                } else if (network == NetworkUtil.NetworkType.Net4G.value) {
                    params.put("nw", "4G");
                } else if (network == NetworkUtil.NetworkType.Wifi.value) {
                    params.put("nw", "wifi");
                } else {
                    params.put("nw", "null");
                }
            } catch (Throwable e) {
                params.put("nw", "null");
            }

            // idc and node are always present: a missing pad entity or an empty code gives an
            // empty string.
            PadEntity padEntity = result.getPadEntity();
            if (padEntity != null) {
                String idcCode = padEntity.getIdcCode();
                if (StringUtils.isEmpty(idcCode)) {
                    params.put("idc", "");
                } else {
                    params.put("idc", idcCode);
                }
            } else {
                params.put("idc", "");
            }

            if (padEntity != null) {
                String nodeCode = padEntity.getControlCode();
                if (StringUtils.isEmpty(nodeCode)) {
                    params.put("node", "");
                } else {
                    params.put("node", nodeCode);
                }
            } else {
                params.put("node", "");
            }

            data.put("params", params);
            payload.put("data", data);
            json = payload.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
