/*
 * Gives the play screen's pinch zoom the local camera that it steps: the one CameraHelper opened
 * for the cloud phone's camera request (null while none is open).
 */
package app.core;

import android.hardware.Camera;

public class TouchTracker {

    public Camera current() {
        return CameraHelper.getCamera();
    }
}
