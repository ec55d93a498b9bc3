/*
 * Records readings from one hardware sensor into JSON for a MagnesRequestTask. resetData creates
 * the data, values and records containers and then calls submit. run registers the listener,
 * onSensorChanged appends throttled samples, and collectData unregisters the listener, attaches
 * the samples to data and returns it. A static counter shared by all instances caps how many
 * listeners are registered at once.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorRecordTask extends MagnesRequestTask implements SensorEventListener {
    public Handler handler;
    public Sensor sensor;
    public SensorManager sensorManager;
    public JSONArray records;
    public JSONArray values;
    public int sensorType;
    public JSONObject data;
    /** 上次采样时间戳(ms)，用于限流 */
    public long lastSampleTime = 0L;
    /** Whether this instance currently holds a slot in activeSensorCount. */
    private boolean registered = false;


    /**
     * Shared by every instance. It goes up on each registration and down when a registered
     * listener is unregistered, and
     * is never decremented below zero.
     */
    public static AtomicInteger activeSensorCount = new AtomicInteger(0);

    public SensorRecordTask(Context context, Handler handler, int sensorType) {
        this.handler = handler;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorType = sensorType;
        // getDefaultSensor returns null when the device lacks this type. In that case
        // registerSensor does nothing and collectData returns an empty object.
        this.sensor = sensorManager.getDefaultSensor(sensorType);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 间隔超过 25ms 且未满 150 条时才记录
        long now = System.currentTimeMillis();
        // values must already exist, so resetData has to run before events arrive. Example: with
        // lastSampleTime 1000, events at 1010 and 1030 give gaps of 10 and 30, so only the 1030
        // event is kept; once 150 rows exist, later events are dropped.
        if (now - lastSampleTime > 25 && values.length() < 150) {
            JSONArray array = new JSONArray();
            // Each row holds x, y and z as strings, followed by the millisecond timestamp.
            array.put(String.valueOf((double) event.values[0]));
            array.put(String.valueOf((double) event.values[1]));
            array.put(String.valueOf((double) event.values[2]));
            array.put(now);
            values.put(array);
            lastSampleTime = now;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void run() {
        if (handler == null) return;
        sampleSensor();
    }

    public final void registerSensor(SensorManager sensorManager) {
        try {
            if (sensor != null) {
                if (activeSensorCount != null && activeSensorCount.get() < 120) {
                    // The 50000 sampling period is in microseconds (50 ms), and events arrive on
                    // the handler's thread. The system may deliver events faster than this, which
                    // is why the 25 ms throttle exists.
                    sensorManager.registerListener(this, sensor, 50000, handler);
                    activeSensorCount.getAndIncrement();
                    registered = true;
                    JSONObject sensorInfo = JsonHelper.sensorToJson(sensor);
                    // data gains the sensor description from JsonHelper, then a SENSOR_TYPE code
                    // for an accelerometer, gyroscope or magnetic field sensor. Other sensor types
                    // get no code.
                    data = JsonHelper.merge(data, sensorInfo);
                    if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                        data.put(PayloadKey.SENSOR_TYPE.toString(), SensorCode.AC.toString());
                    }
                    if (sensorType == Sensor.TYPE_GYROSCOPE) {
                        data.put(PayloadKey.SENSOR_TYPE.toString(), SensorCode.GY.toString());
                    }
                    if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
                        data.put(PayloadKey.SENSOR_TYPE.toString(), SensorCode.MG.toString());
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLogger.log(this.getClass(), 3, e);
        }
    }

    public final void startSensor(SensorManager sensorManager) {
        registerSensor(sensorManager);
    }

    public void resetData() {
        data = new JSONObject();
        values = new JSONArray();
        records = new JSONArray();
        submit();
    }

    public final void unregister_3(SensorManager sensorManager) {
        sensorManager.unregisterListener(this, sensor);
        if (registered && activeSensorCount != null && activeSensorCount.get() > 0) {
            activeSensorCount.getAndDecrement();
        }
        registered = false;
    }

    public void sampleSensor() {
        startSensor(sensorManager);
    }

    public final void appendRecord() {
        try {
                data.put(PayloadKey.SENSOR_PAYLOAD.toString(), values);
                records.put(data);
            } catch (JSONException e) {
                ErrorLogger.log(this.getClass(), 3, e);
            }
    }

    public JSONObject collectData() {
        if (sensor == null) return new JSONObject();
        // Unregistering first stops new samples from being appended while values is attached to
        // data and data is added to records.
        unregister_3(sensorManager);
        appendRecord();
        return data;
    }
}
