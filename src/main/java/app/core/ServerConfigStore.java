/*
 * Keeps the server configuration that MainActivity fetches on each resume: every value of the
 * config's result info is stored in MmkvStore under its own key, where BriviTorConfigManager and
 * the other config readers look values up.
 */
package app.core;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class ServerConfigStore {

    private static final ServerConfigStore INSTANCE = new ServerConfigStore();

    public static ServerConfigStore getInstance() {
        return INSTANCE;
    }

    public void save(JSONObject config) {
        if (config == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : config.entrySet()) {
            if (entry.getValue() != null) {
                MmkvStore.putString2(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }
}
