/*
 * Records time-stamped gyroscope, light and proximity readings into size-capped in-memory buffers
 * and returns them as JSON. start loads settings, allocates fresh buffers and registers this
 * listener for each sensor that is present and enabled. onSensorChanged throttles readings and
 * appends them, and stopAndCollect unregisters, builds the result and discards all the buffers, so
 * each session needs its own start before collection. One process-wide instance is shared through
 * getInstance, and every entry point logs failures rather than throwing them.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SensorRecorder3 implements SensorEventListener {
    public Context context;
    public SensorManager sensorManager;
    public Sensor gyroSensor;
    public Sensor lightSensor;
    public Sensor proximitySensor;
    /**
     * True whenever the device has the sensor, even if configuration disabled it and it was never
     * registered.
     */
    public boolean gyroRegistered;
    public boolean lightRegistered;
    public boolean proximityRegistered;

    /**
     * Null before start and after stopAndCollect; each entry is a string of the form
     * millis#values.
     */
    public LinkedList gyroBuffer = null;
    public LinkedList lightBuffer = null;
    public LinkedList proximityBuffer = null;
    public boolean gyroEnabled = true;
    public boolean lightEnabled = true;
    public boolean proximityEnabled = true;

    /**
     * Running count of characters in each buffer's strings, compared against the MaxBytes caps.
     */
    public int gyroBytes = 0;
    public int lightBytes = 0;
    public int proximityBytes = 0;

    /**
     * Caps measured in characters; loadConfig sets them from a kilobyte count multiplied by 1024.
     */
    public int gyroMaxBytes = 100 * 1024;
    public int lightMaxBytes = 100 * 1024;
    public int proximityMaxBytes = 100 * 1024;

    /**
     * Time of the last accepted sample for each sensor, used for throttling.
     */
    public long gyroLastTime = 0;
    public long lightLastTime = 0;
    public long proximityLastTime = 0;

    /**
     * Minimum milliseconds between accepted samples, also turned into a sensor delay level at
     * registration.
     */
    public int gyroIntervalMs = 200;
    public int lightIntervalMs = 200;
    public int proximityIntervalMs = 200;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile SensorRecorder3 INSTANCE = null;

    // Interval thresholds in ms; the matching index is used as the sensor delay level
    public static final int[] SAMPLE_INTERVALS = {0, 20, 60, 200};

    public SensorRecorder3(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept for the life of the instance, and contexts from later
     * calls are ignored.
     */
    public static SensorRecorder3 getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (SensorRecorder3.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SensorRecorder3(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Scans from the largest threshold down and returns the index of the first threshold not above
     * intervalMs: 200 or more gives 3, 60 to 199 gives 2, 20 to 59 gives 1, and 0 to 19 gives 0. A
     * negative interval matches nothing and falls back to SENSOR_DELAY_NORMAL.
     */
    public final int toSamplingLevel(long intervalMs) {
        try {
            for (int i = SAMPLE_INTERVALS.length - 1; i >= 0; --i) {
                if (intervalMs >= SAMPLE_INTERVALS[i]) {
                    return i;
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }

        return SensorManager.SENSOR_DELAY_NORMAL;
    }

    /**
     * Returns null when ignoreResult is true or when anything fails. Otherwise each enabled sensor
     * adds a "1" or "0" availability flag and its sample array. It needs a prior start, because
     * with a null manager or buffer it throws inside the try, only logs and reports, and leaves
     * every field as it was.
     */
    public JSONObject stopAndCollect(String eventTag, boolean ignoreResult) {
        JSONObject result = null;

        try {
            EventReporter.report(context, 27, eventTag);
            // Unregisters before the buffers are read, so no further samples arrive while they are
            // copied.
            sensorManager.unregisterListener(this);
            if (!ignoreResult) {
                // All three arrays are built before the enabled checks, so every buffer must be
                // non-null even if its sensor is disabled.
                JSONArray dArray = new JSONArray(proximityBuffer);
                JSONArray lArray = new JSONArray(lightBuffer);
                JSONArray pArray = new JSONArray(gyroBuffer);

                result = new JSONObject();

                if (gyroEnabled) {
                    result.put("ge", gyroRegistered ? "1" : "0");
                    result.put("g", pArray);
                }

                if (lightEnabled) {
                    result.put("le", lightRegistered ? "1" : "0");
                    result.put("l", lArray);
                }

                if (proximityEnabled) {
                    result.put("de", proximityRegistered ? "1" : "0");
                    result.put("d", dArray);
                }
            }

            // Dropping everything means the next start rebuilds it, and zeroed last times let the
            // first sample of the next session through.
            sensorManager = null;
            gyroSensor = null;
            proximitySensor = null;
            lightSensor = null;
            gyroBuffer.clear();
            lightBuffer.clear();
            proximityBuffer.clear();
            gyroBuffer = null;
            lightBuffer = null;
            proximityBuffer = null;
            gyroBytes = 0;
            lightBytes = 0;
            proximityBytes = 0;
            gyroLastTime = 0;
            proximityLastTime = 0;
            lightLastTime = 0;
        } catch (Throwable e) {
            ErrorLogger.log(e);

            try {
                EventReporter.report(context, 28, eventTag);
            } catch (Throwable t) {
            	ErrorLogger.log(t);
            }
        }
        return result;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Before start or after stopAndCollect the buffers are null, so any event that arrives
        // then is only logged.
        try {
            long timeMillis = System.currentTimeMillis();

            switch (event.sensor.getType()){
                case Sensor.TYPE_GYROSCOPE:
                    // Accepts a sample only if at least the interval has passed since the last
                    // accepted one; with 200 ms, events at 1000, 1150 and 1200 keep 1000 and 1200.
                    if (timeMillis - gyroLastTime < gyroIntervalMs) {
                        return;
                    }
                    gyroLastTime = timeMillis;
                    // Gyroscope samples keep all three axis values, while light and proximity keep
                    // only values[0].
                    String sample = timeMillis + "#" + event.values[0] + "," + event.values[1] + "," + event.values[2];
                    // Evicts just the oldest entry once the cap is reached, so the total can
                    // exceed the cap by about one sample; with a cap of 0 or less the empty buffer
                    // makes getFirst throw, and the sample is lost to the catch.
                    if (gyroBytes >= gyroMaxBytes) {
                        String first = (String)gyroBuffer.getFirst();
                        gyroBuffer.removeFirst();
                        gyroBytes -= first.length();
                    }

                    gyroBuffer.addLast(sample);
                    gyroBytes += sample.length();
                    break;
                case Sensor.TYPE_LIGHT:
                    if (timeMillis - lightLastTime < lightIntervalMs) {
                        return;
                    }

                    lightLastTime = timeMillis;
                    sample = timeMillis + "#" + event.values[0];
                    if (lightBytes >= lightMaxBytes) {
                        String first = (String)lightBuffer.getFirst();
                        lightBuffer.removeFirst();
                        lightBytes -= first.length();
                    }

                    lightBuffer.addLast(sample);
                    lightBytes += sample.length();
                    break;
                case Sensor.TYPE_PROXIMITY:
                    if (timeMillis - proximityLastTime < proximityIntervalMs) {
                        return;
                    }

                    proximityLastTime = timeMillis;
                    sample = timeMillis + "#" + event.values[0];
                    if (proximityBytes >= proximityMaxBytes) {
                        String first = (String)proximityBuffer.getFirst();
                        proximityBuffer.removeFirst();
                        proximityBytes -= first.length();
                    }
                    proximityBuffer.addLast(sample);
                    proximityBytes += sample.length();
                    break;
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Reads a config string through ErrorLogger.getConfig. The optional g, l and d objects may set
     * enabled (key "1", where 1 means on), interval in ms (key "2") and cap in kilobytes (key
     * "3"). A missing object keeps the current values, while a present one resets any absent key
     * to 1, 200 or 100. For example, {"g":{"2":50,"3":10}} keeps the gyroscope on at level 1 with
     * a cap of 10240.
     */
    public final void loadConfig() {
        try {
            SettingsStore config = new SettingsStore(context);
            String data = ErrorLogger.getConfig(context, config,"plc104", "7");
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject sensorGyro = jsonObject.optJSONObject("g");
                if (sensorGyro != null) {
                    gyroEnabled = sensorGyro.optInt("1", 1) == 1;
                    gyroIntervalMs = sensorGyro.optInt("2", 200);
                    gyroMaxBytes = sensorGyro.optInt("3", 100) * 1024;
                }
                JSONObject sensorLight = jsonObject.optJSONObject("l");
                if (sensorLight != null) {
                    lightEnabled = sensorLight.optInt("1", 1) == 1;
                    lightIntervalMs = sensorLight.optInt("2", 200);
                    lightMaxBytes = sensorLight.optInt("3", 100) * 1024;
                }
                JSONObject sensorProximity = jsonObject.optJSONObject("d");
                if (sensorProximity != null) {
                    proximityEnabled = sensorProximity.optInt("1", 1) == 1;
                    proximityIntervalMs = sensorProximity.optInt("2", 200);
                    proximityMaxBytes = sensorProximity.optInt("3", 100) * 1024;
                }
            }
        } catch (Throwable throwable) {
            ErrorLogger.log(throwable);
        }
    }

    /**
     * Reports the start, then builds new buffers before registering, so callbacks never write into
     * an earlier session's lists. A sensor disabled by config is nulled and not registered, yet
     * its Registered flag is still set to true; only a sensor that is absent sets the flag false.
     */
    public void start(String eventTag) {
        try {
            EventReporter.report(context, 23, eventTag);
            loadConfig();
            gyroBuffer = new LinkedList();
            lightBuffer = new LinkedList();
            proximityBuffer = new LinkedList();
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

            if (gyroSensor != null) {
                if (gyroEnabled) {
                    sensorManager.registerListener(this, gyroSensor, toSamplingLevel(gyroIntervalMs));
                } else {
                    gyroSensor = null;
                }
                gyroRegistered = true;
            } else {
                gyroRegistered = false;
            }

            if (lightSensor != null) {
                if (lightEnabled) {
                    sensorManager.registerListener(this, lightSensor, toSamplingLevel(lightIntervalMs));
                } else {
                    lightSensor = null;
                }
                lightRegistered= true;
            } else {
                lightRegistered = false;
            }

            if (proximitySensor != null) {
                if (proximityEnabled) {
                    sensorManager.registerListener(this, proximitySensor, toSamplingLevel(proximityIntervalMs));
                } else {
                    proximitySensor = null;
                }
                proximityRegistered = true;
            }else {
                proximityRegistered = false;
            }

        } catch (Throwable e) {
            // A failure reports a separate event, and a failure of that report is only logged.
            ErrorLogger.log(e);
            try {
                EventReporter.report(context, 24, eventTag);
            } catch (Throwable t) {
            	ErrorLogger.log(t);
            }
        }
    }
}
