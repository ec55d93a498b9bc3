/*
 * Reports camera hardware details under the provider name "camera". For each camera id it reads
 * every characteristic the framework lists and stores it, converted to a JSON value, under the
 * key's name, then puts one object per camera id into the given JSON object.
 */
package app.core;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class CameraInfoCollector extends DgConfigProvider {

    @Override
    public String name() {
        return "camera";
    }

    @Override
    public void fillJson(JSONObject json) {
        try {
            Map<String, JSONObject> map = new HashMap<>();
            CameraManager manager = (CameraManager) getAppContext().getSystemService(Context.CAMERA_SERVICE);
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);

                JSONObject mapData = new JSONObject();
                // LinkedHashMap keeps the characteristics in the order that getKeys returns them.
                Map<String, Object> valueMap = new LinkedHashMap<>();

                for (CameraCharacteristics.Key<?> key : characteristics.getKeys()) {
                    Object value = characteristics.get(key);
                    valueMap.put(key.getName(), JsonUtils2.toJsonValue(value, true));
                }
                JsonUtils2.putAll(mapData, valueMap);
                map.put(id, mapData);
            }
            JsonUtils2.putAll(json, map);
        } catch (Throwable e) {
            DeviceInfoLogger.d(name(), "获取相机信息失败", e);
        }
    }
}
