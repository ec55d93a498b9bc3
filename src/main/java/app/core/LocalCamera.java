/*
 * The phone's own camera while the cloud phone uses it: one CameraPreviewThread at a time, previewing
 * into the play screen's preview surface (facing 1 front, 0 back) and handing each preview frame
 * to the caller. release stops the preview and frees the camera.
 */
package app.core;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class LocalCamera {
    /** The preview size asked of the camera; CameraPreviewThread takes only an exact match. */
    public static final int PREVIEW_WIDTH = 640;
    public static final int PREVIEW_HEIGHT = 480;

    private static final LocalCamera INSTANCE = new LocalCamera();

    private CameraPreviewThread manager;

    public static LocalCamera get(Context context) {
        return INSTANCE;
    }

    public synchronized void open(SurfaceView surface, int facing, Camera.PreviewCallback frames,
            FrameListener.Listener result) {
        release();
        manager = new CameraPreviewThread(surface, new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                release();
            }
        }, frames, result, PREVIEW_WIDTH, PREVIEW_HEIGHT, facing);
        manager.start();
    }

    /** The open camera, or null when none is open. */
    public synchronized Camera getCamera() {
        return manager != null ? manager.camera : null;
    }

    public synchronized void release() {
        if (manager != null) {
            manager.releaseCamera();
            manager = null;
        }
    }
}
