/*
 * Tracks whether the device is being shaken, using accelerometer readings in a process-wide
 * singleton. getInstance stores the context in a static field before the constructor reads it to
 * get SensorManager and the default accelerometer. onSensorChanged compares each reading with the
 * previous truncated x/y/z values, moving state between 1 (still) and 2 (moving), and sets
 * isShaking once movement ends. The class never registers itself with the SensorManager;
 * unregister only removes the listener and clears registered.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.brivitor.aop.util.LoggerDebug;

import java.util.Calendar;

public class ShakeDetector implements SensorEventListener {
    public static ShakeDetector instance;
    public Calendar calendar;
    public long lastShakeTime = 0;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public static Context context;// 上下文
    // 如果该值为true，表示被禁止使用
    public boolean suspended = false;
    public boolean isShaking = false;
    public int lastX;
    public int lastY;
    public int lastZ;
    public boolean registered = false;
    public int state = 0; // 0: 尚无读数, 1: 静止, 2: 晃动中
    public int mode = 1;

    public static ShakeDetector getInstance(Context cxt) {
        // Overwritten on every call, but only the context set before the first call reaches the
        // constructor.
        context = cxt;
        if (instance == null) {
            instance = new ShakeDetector();
        }
        return instance;
    }

    /**
     * Throws NullPointerException if context has not yet been set through getInstance.
     */
    public ShakeDetector() {
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    // 取消监听器
    public void unregister() {
        try {
            sensorManager.unregisterListener(this, accelerometer);
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }

        this.registered = false;
    }

    public final void resetState() {
        this.state = 0;
        this.isShaking = false;
        this.lastX = 0;
        this.lastY = 0;
        this.lastZ = 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        if (sensor == null)
            return;

        if (this.suspended) {
            resetState();
            return;
        }

        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Values are truncated toward zero, so a change of less than 1 on an axis can vanish.
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];

            calendar = Calendar.getInstance();
            long currentTime = calendar.getTimeInMillis();
            int secend = calendar.get(Calendar.SECOND);

            // The first reading after a reset only sets a baseline; no force is computed against
            // the zeroed last values.
            if (this.state == 0) {
                // 摇晃前
                lastShakeTime = currentTime;
                this.state = 1;
            } else {

                // 与上次读数之间加速度变化的大小
                double force = Math.sqrt((double) ((lastX - x) * (lastX - x)
                        + (lastY - y) * (lastY - y) + (lastZ - z)
                        * (lastZ - z)));

                // 过滤掉微小的晃动
                if (force > 1.4) {
                    // Example: last (0,0,9) and now (1,1,9) give a force of sqrt(2) ≈ 1.41 > 1.4,
                    // which counts as moving; a change of 1 on one axis gives 1.0 and counts as
                    // still.
                    state = 2;
                } else {

                    // Shaking begins on the first still reading after movement, and lastShakeTime
                    // records that moment.
                    if (this.state == 2) {
                        // 摇晃后
                        lastShakeTime = currentTime;
                        this.isShaking = true;
                    }

                    // The secend*1000 term appears on both sides and cancels, so the test is
                    // simply more than 500 ms since lastShakeTime, with suspended false.
                    if (this.isShaking && (currentTime - lastShakeTime)
                            + (secend * 1000) > (500 + secend * 1000) && !suspended) {
                        // 摇晃停止(停止时长判定:0.5s)
                        this.isShaking = false;
                    }
                    state = 1;
                }
            }

            // Stored on every accelerometer event, the first one included, so the next event has
            // values to compare against.
            lastX = x;
            lastY = y;
            lastZ = z;
        }
    }
}
