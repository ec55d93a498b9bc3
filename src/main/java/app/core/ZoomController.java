/*
 * Tracks the distance between the first two pointers of touch events and steps an
 * android.hardware.Camera zoom level by one at a time.
 */
package app.core;

import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;

import com.brivitor.aop.util.LoggerDebug;

public class ZoomController {

    public float lastDistance;

    /**
     * A single pointer returns 1.0 instead of a real distance. With two pointers at (0,0) and
     * (3,4), dx = -3 and dy = -4, giving 5.
     */
    public float getDistance(MotionEvent event) {
        if (event.getPointerCount() <= 1) {
            Log.i("zoom_log", "没有进入缩小放大方法:只有一个触点事件");
            return 1.0F;
        } else {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return (float) Math.sqrt((double) (dx * dx + dy * dy));
        }
    }

    /**
     * Changes the zoom only when the camera reports zoom support; any exception from reading or
     * applying the parameters is logged and swallowed.
     */
    public void adjustZoom(boolean zoomIn, Camera camera) {
        if (camera == null) {
            Log.i("zoom_log", "没有进入缩小放大方法");
        } else {
            try {
                Log.e("zoom_log", "进入缩小放大方法");
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.isZoomSupported()) {
                    int maxZoom = parameters.getMaxZoom();
                    int zoom = parameters.getZoom();
                    if (zoomIn && zoom < maxZoom) {
                        zoom = zoom + 1;
                    } else if (!zoomIn && zoom > 0) {
                        zoom = zoom - 1;
                    }

                    parameters.setZoom(zoom);
                    camera.setParameters(parameters);
                }
            } catch (Exception e) {
                LoggerDebug.e("error:" + e);
            }

        }
    }

    public void setLastDistance(float distance) {
        this.lastDistance = distance;
    }

    /**
     * Returns false when the fingers moved closer than at the last call and true otherwise,
     * including no change, and always stores the new distance. For example, last 100 and now 80
     * returns false and stores 80.
     */
    public boolean handleScale(MotionEvent event) {
        float distance = this.getDistance(event);
        float previous = this.lastDistance;
        if (previous > distance) {
            this.lastDistance = distance;
            return false;
        } else {
            if (previous < distance) {
                this.lastDistance = distance;
            } else {
                this.lastDistance = distance;
            }

            return true;
        }
    }
}
