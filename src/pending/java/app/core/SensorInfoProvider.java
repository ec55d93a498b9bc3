/*
 * Fills a JSON object under the name "sensor" with hardware details: the sensor list and sensor
 * mask, NFC support, per-camera preview sizes, audio input and output devices, available codecs
 * and input devices. isEnabled always returns false here. fillJson lets the parent class fill its
 * fields first and then adds each group. The camera, audio, codec and input-device groups each sit
 * in their own try, so a failure drops only that group.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.hardware.input.InputManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaCodecList;
import android.util.Size;
import android.view.InputDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorInfoProvider extends DgConfigProvider {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String name() {
        return "sensor";
    }

    @Override
    public void fillJson(JSONObject json) throws JSONException {
        super.fillJson(json);

        SensorManager sensorManager = (SensorManager) getAppContext().getSystemService(Context.SENSOR_SERVICE);
        // -1 is Sensor.TYPE_ALL, so every sensor is listed. This put and the next two have no try
        // around them, so an exception here leaves fillJson.
        json.put("getSensorList", JsonUtils2.toJsonArray(sensorManager.getSensorList(-1)));

        json.put("getSensors", sensorManager.getSensors());

        json.put("isSupportNFC", isNfcSupported());

        // cameraSizes is put only after every camera is read. One failing camera, or a null
        // configuration map, drops the whole key, and that exception is swallowed without logging.
        try {
            JSONObject fo = new JSONObject();
            CameraManager cameraManager = (CameraManager) getAppContext().getSystemService(Context.CAMERA_SERVICE);
            String[] cameraIds = cameraManager.getCameraIdList(); // 获取可用相机设备列表
            for (String cameraId : cameraIds) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                StreamConfigurationMap configurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // The sizes are those the camera can output to a SurfaceTexture.
                Size[] previewSizes = configurationMap.getOutputSizes(SurfaceTexture.class);
                fo.put(cameraId, JsonUtils2.toJsonArray(Arrays.asList(previewSizes)));
            }
            json.put("cameraSizes", fo);
        } catch (Exception e) {
        }

        try {
            AudioManager audioManager = (AudioManager) getAppContext().getSystemService(Context.AUDIO_SERVICE);
            AudioDeviceInfo[] inputDeviceTypeList = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
            AudioDeviceInfo[] outputDeviceTypeList = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            JsonUtils2.putObject(json, "audioOutputDevices", outputDeviceTypeList);
            JsonUtils2.putObject(json, "audioInputDevices", inputDeviceTypeList);
        } catch (Exception e) {
            DeviceInfoLogger.d("Sensor", "getAudioOutputDeviceTypes", e);
        }

        try {
            MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            JsonUtils2.putObject(json, "getCodecInfos", mediaCodecList.getCodecInfos());
        } catch (Exception e) {
            DeviceInfoLogger.d("Sensor", "getAudioOutputDeviceTypes", e);
        }

        try {
            // Devices are collected first and written in one putObject call at the end.
            Collection<InputDevice> inputDeviceList = new ArrayList<>();
            InputManager manager = (InputManager) getAppContext().getSystemService(Context.INPUT_SERVICE);
            for (int id : manager.getInputDeviceIds()) {
                InputDevice device = manager.getInputDevice(id);
                inputDeviceList.add(device);
            }
            JsonUtils2.putObject(json, "getInputDevices", inputDeviceList);
        } catch (Exception e) {
            DeviceInfoLogger.d("Sensor", "getInputDevices", e);
        }
    }

    /**
     * Reports only whether the system declares the NFC feature, not whether NFC is switched on.
     */
    public final boolean isNfcSupported() {
        return getAppContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }
}
