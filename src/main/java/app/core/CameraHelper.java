/*
 * Lends the phone's camera to the cloud phone: openCamera previews the chosen camera (position 1
 * front, 0 back) on the play screen's preview surface through LocalCamera, encodes its frames to
 * H.264 (VideoRecorderThread, which also keeps the stream in the app's cache) and sends each NAL
 * unit to the streaming SDK as camera data (212). closeCamera stops sending and encoding.
 * getCamera gives the open camera, which the pinch zoom steps.
 */
package app.core;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

import java.io.File;

public abstract class CameraHelper {
    /** The SDK's data type of camera frames. */
    public static final int CAMERA_DATA = 212;
    /** VideoEncoder's bit-rate factor: 640x480 gives 14400 bit/s per step. */
    public static final int BIT_RATE_STEPS = 40;

    private static VideoRecorderThread recorder;
    private static PlayMCISdkManagerV2 sdk;

    public static synchronized void openCamera(Activity activity, PlayMCISdkManagerV2 sdkManager, SurfaceView surface,
            String padCode, int cameraPosition) {
        closeCamera();
        if (activity == null || sdkManager == null || surface == null) {
            return;
        }
        sdk = sdkManager;
        String file = new File(new File(activity.getCacheDir(), "camera"), padCode + ".h264").getPath();
        VideoRecorderThread thread = new VideoRecorderThread((data, type) -> send(data), file,
                LocalCamera.PREVIEW_WIDTH, LocalCamera.PREVIEW_HEIGHT, BIT_RATE_STEPS);
        thread.start();
        recorder = thread;
        LocalCamera.get(activity).open(surface, cameraPosition, (data, camera) -> {
            VideoRecorderThread current = recorder;
            if (current != null) {
                current.enqueueFrame(data);
            }
        }, result -> {
            if (result != 0) {
                AppLogger.e("CameraHelper", "camera preview failed: " + result);
                closeCamera();
            }
        });
    }

    private static void send(byte[] data) {
        PlayMCISdkManagerV2 manager = sdk;
        if (manager != null && data != null) {
            manager.sendAVData(CAMERA_DATA, data.length, data);
        }
    }

    public static synchronized void closeCamera() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        sdk = null;
    }

    public static Camera getCamera() {
        return LocalCamera.get(null).getCamera();
    }
}
