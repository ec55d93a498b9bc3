/*
 * Reads camera2 characteristics for every camera on the device and returns them as a JSONArray
 * holding one object per camera id, in the order CameraManager lists the ids.
 * collectCameraCharacteristics asks putCharacteristic for a fixed set of keys, each stored under a
 * numeric string from "0" to "39". putCharacteristic turns each value into a string or a JSON
 * array, using sizesToJson and rangesToJson for the array types. Every step catches and logs
 * Throwable, so a failure leaves fields missing or the array shorter instead of throwing.
 */
package app.core;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.util.SizeF;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CameraInfoCollector2 {
    /**
     * Entry point; on failure it returns an empty array, never null.
     */
    public static JSONArray getCameraInfo(Context context) {
        try {
            return collectCameraCharacteristics(context);
        } catch (Throwable th) {
            ErrorLogger.log(th);
            return new JSONArray();
        }
    }

    /**
     * Each Range becomes its toString form; for example, a 15 to 30 fps range becomes "[15, 30]".
     * If iteration throws, for instance on a null array, the ranges already added are kept and the
     * rest are dropped.
     */
    public static JSONArray rangesToJson(Range[] ranges) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (Range range : ranges) {
                jsonArray.put(range.toString());
            }
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
        return jsonArray;
    }

    /**
     * Each Size becomes its toString form, WIDTHxHEIGHT, for example "1920x1080". A failure
     * part-way keeps the entries already added.
     */
    public static JSONArray sizesToJson(Size[] sizes) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (Size size : sizes) {
                jsonArray.put(size.toString());
            }
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
        return jsonArray;
    }

    /**
     * Writes one characteristic under fieldKey only if the camera reports that key, so an
     * unsupported key leaves no field at all. Scalars become strings; Size, SizeF, Rational and
     * Range use toString; a non-array value of any other type is skipped.
     */
    public static void putCharacteristic(CameraCharacteristics characteristic, CameraCharacteristics.Key key,
                                         JSONObject jsonObject, String fieldKey) {
        try {
            if (characteristic.getKeys().contains(key)) {
                Object object = characteristic.get(key);
                if (object instanceof Integer) {
                    jsonObject.put(fieldKey, String.valueOf(object));
                } else if (object instanceof Boolean) {
                    jsonObject.put(fieldKey, String.valueOf(object));
                } else if (object instanceof Float) {
                    jsonObject.put(fieldKey, String.valueOf(object));
                } else if (object instanceof Byte) {
                    jsonObject.put(fieldKey, String.valueOf(object));
                } else if (object instanceof Size) {
                    jsonObject.put(fieldKey, object.toString());
                } else if (object instanceof SizeF) {
                    jsonObject.put(fieldKey, object.toString());
                } else if (object instanceof Rational) {
                    jsonObject.put(fieldKey, object.toString());
                } else if (object instanceof Range) {
                    jsonObject.put(fieldKey, object.toString());
                } else if (object instanceof StreamConfigurationMap) {
                    // 256 is ImageFormat.JPEG
                    jsonObject.put(fieldKey, sizesToJson(((StreamConfigurationMap) object).getOutputSizes(256)));
                } else if (object instanceof Size[]) {
                    jsonObject.put(fieldKey, sizesToJson((Size[]) object));
                } else if (object instanceof Range[]) {
                    jsonObject.put(fieldKey, rangesToJson((Range[]) object));
                } else if (object.getClass().isArray()) {
                    // Remaining arrays, such as int[] mode lists, go through the JSONArray array
                    // constructor; for example, int[]{0, 1, 2} becomes [0,1,2].
                    jsonObject.put(fieldKey, new JSONArray(object));
                }
            }
        } catch (Throwable th) {
            // A null value fails every instanceof test and throws at getClass(); that failure,
            // like a failed put, is logged and the field is left out.
            ErrorLogger.log(th);
        }
    }

    /**
     * Builds one object per camera id. An exception, for example from getCameraCharacteristics,
     * ends the loop, and the cameras already added stay in the returned array.
     */
    public static JSONArray collectCameraCharacteristics(Context context) {
        JSONArray jsonArray = new JSONArray();
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            for (String cameraId : cameraManager.getCameraIdList()) {
                JSONObject jsonObject = new JSONObject();
                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                cameraCharacteristics.getKeys();

                // Field numbers follow the order of these calls, 0 through 39, so inserting or
                // reordering a key shifts the meaning of every later number in the output.
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES, jsonObject, "0");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES, jsonObject, "1");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, jsonObject, "2");
                // The target fps ranges arrive as Range[] and become an array of strings, for
                // example ["[15, 30]", "[30, 30]"].
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, jsonObject, "3");
                // A single Range is stored as one string, for example "[-12, 12]", not as an
                // array.
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, jsonObject, "4");
                // The compensation step is a Rational and is written in its numerator/denominator
                // form, for example "1/6".
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, jsonObject, "5");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, jsonObject, "6");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.CONTROL_AVAILABLE_EFFECTS, jsonObject, "7");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES, jsonObject, "8");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, jsonObject, "9");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, jsonObject, "10");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.CONTROL_MAX_REGIONS_AE, jsonObject, "11");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.CONTROL_MAX_REGIONS_AF, jsonObject, "12");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, jsonObject, "13");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES, jsonObject, "14");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.FLASH_INFO_AVAILABLE, jsonObject, "15");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.HOT_PIXEL_AVAILABLE_HOT_PIXEL_MODES, jsonObject, "16");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, jsonObject, "17");
                // Thumbnail sizes are a Size[] and go through sizesToJson; a device with no
                // thumbnails gives an empty array.
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES, jsonObject, "18");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.LENS_FACING, jsonObject, "19");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES, jsonObject, "20");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.LENS_INFO_AVAILABLE_FILTER_DENSITIES, jsonObject, "21");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, jsonObject, "22");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION, jsonObject, "23");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.LENS_INFO_FOCUS_DISTANCE_CALIBRATION, jsonObject, "24");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, jsonObject, "25");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC, jsonObject, "26");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_PROC_STALLING, jsonObject, "27");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.REQUEST_MAX_NUM_OUTPUT_RAW, jsonObject, "28");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.REQUEST_PARTIAL_RESULT_COUNT, jsonObject, "29");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, jsonObject, "30");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.SCALER_CROPPING_TYPE, jsonObject, "31");
                // Only the JPEG output sizes are kept from the stream configuration map; other
                // formats and durations are not recorded.
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, jsonObject, "32");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.SENSOR_AVAILABLE_TEST_PATTERN_MODES, jsonObject, "33");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.SENSOR_INFO_COLOR_FILTER_ARRANGEMENT, jsonObject, "34");
                // The physical sensor size is a SizeF and is stored in its toString form, in
                // millimetres.
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, jsonObject, "35");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, jsonObject, "36");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, jsonObject, "37");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.SENSOR_ORIENTATION, jsonObject, "38");
                putCharacteristic(cameraCharacteristics,
                        CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES, jsonObject, "39");

                // The camera's object is added even when no key was supported, so the array length
                // still matches the number of cameras read.
                jsonArray.put(jsonObject);
            }
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
        return jsonArray;
    }
}
