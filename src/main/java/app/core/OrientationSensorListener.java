/*
 * Turns accelerometer readings into the screen rotation the play screen passes on: 1 portrait,
 * 0 landscape (device turned left), 9 portrait upside down and 8 the other landscape. A value is
 * reported only when the recognized rotation changes, and only while the device is held clearly
 * more upright or sideways than flat.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class OrientationSensorListener implements SensorEventListener {

    public interface OrientationCallback {
        void onOrientationChanged(int orientation);
    }

    /** Below this share of gravity on the screen plane the device counts as lying flat. */
    private static final float MIN_PLANE_G = 5.0f;

    private final OrientationCallback callback;
    private int lastOrientation = -1;

    public OrientationSensorListener(OrientationCallback callback, Context context) {
        this.callback = callback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        if (Math.abs(x) < MIN_PLANE_G && Math.abs(y) < MIN_PLANE_G) {
            return;
        }
        int orientation;
        if (Math.abs(y) >= Math.abs(x)) {
            orientation = y > 0 ? 1 : 9;
        } else {
            orientation = x > 0 ? 0 : 8;
        }
        if (orientation != lastOrientation) {
            lastOrientation = orientation;
            if (callback != null) {
                callback.onOrientationChanged(orientation);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
