/*
 * Contract for an object that reports, changes and resets its zoom scale.
 */
package app.core;

public interface ZoomGestureListener {
    float getCurrentScale();

    boolean onScaleChanged(float scaleFactor);

    void resetScale();
}
