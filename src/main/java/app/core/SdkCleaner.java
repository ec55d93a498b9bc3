/*
 * Frees what a play session lent to the streaming SDK when the play screen goes away: the phone's
 * camera and the encoder that feeds it to the SDK. The screen's normal exit releases them too, but
 * a screen that finishes another way (the double back press, the system) reaches only its
 * teardown, where this runs before the controller disconnects.
 */
package app.core;

public abstract class SdkCleaner {

    public static void clear() {
        CameraHelper.closeCamera();
        LocalCamera.get(null).release();
    }
}
