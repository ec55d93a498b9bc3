/*
 * Callbacks from video rendering for each drawn frame, the first rendered frame, resolution or
 * rotation changes, and touch input.
 */
package app.core;

import android.view.MotionEvent;

public interface VideoFrameListener {
    void onDrawFrame();

    void onFirstFrameRendered();

    void onVideoResolutionChanged(int width, int height, int rotation);

    void onTouchEvent(int action, int pointerCount, int[] pointerIds, int[] xCoords, float[] pressures, int[] yCoords, int[] toolTypes, int width, int height, int rotation);

    void onTouchEvent(MotionEvent motionEvent, boolean handled);
}
