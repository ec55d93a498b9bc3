/*
 * Opens a camera on its own thread, starts an NV21 preview into a surface and reports a status
 * code to a listener. run binds the surface holder callback once, calls startPreview with the
 * holder and frame callback and passes the result to resultListener.onFrame. releaseCamera turns
 * off the torch, stops and frees the camera and drops every reference. The previewing flag is
 * static, so all instances share it, and it gates autoFocus.
 */
package app.core;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

public class CameraPreviewThread extends Thread {

    public Camera camera = null;
    public int cameraFacing;//设置前置/后置
    public int previewHeight;
    public int previewWidth;
    public SurfaceHolder surfaceHolder = null;
    public SurfaceView surfaceView;
    public SurfaceHolder.Callback surfaceCallback;
    public Camera.PreviewCallback previewCallback;
    public FrameListener.Listener resultListener;
    public static boolean previewing = false;

    public CameraPreviewThread(SurfaceView surfaceView, SurfaceHolder.Callback surfaceCallback, Camera.PreviewCallback previewCallback, FrameListener.Listener resultListener,
                          int previewWidth, int previewHeight, int cameraFacing) {
        setName("CameraManager#" + hashCode());
        this.surfaceView = surfaceView;
        this.surfaceCallback = surfaceCallback;
        this.previewCallback = previewCallback;
        this.resultListener = resultListener;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        // Any value other than 1 selects camera id 0, e.g. 2 becomes 0.
        this.cameraFacing = cameraFacing == 1 ? 1 : 0;
    }

    /**
     * 开始预览
     * @param holder 预览View的holder
     * @param previewCallback 摄像头预览帧 回调
     * @return  0成功， 1底层摄像头不可用，  2摄像头被占用 3预览分辨率不支持
     */
    public final int startPreview(SurfaceHolder holder, Camera.PreviewCallback previewCallback) {

        try {
            // A failed open is swallowed, leaving camera as it was; when it is null the next check
            // returns 2.
            camera = Camera.open(cameraFacing);
        } catch (Exception e) {
        }
        if (camera == null) {
            return 2;
        }

        try {
            final Camera.Parameters parameters = camera.getParameters();

            parameters.setPreviewFormat(ImageFormat.NV21);//NV21是yuv格式中的一种
            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

            int w = 0, h = 0;
            boolean match = false;
            // Only an exact width and height match is accepted, with no nearest-size fallback;
            // e.g. asking for 1280x720 when the device lists only 1280x960 and 640x480 returns 3.
            for (Camera.Size size : previewSizes) {
                if (previewWidth == size.width && previewHeight == size.height) {
                    w = previewWidth;
                    h = previewHeight;
                    match = true;
                }
            }
            if (!match) {
                return 3;
            }
            parameters.setPreviewSize(w, h);

            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(previewCallback);

            camera.startPreview();

            previewing = true;
            AppLogger.debug("CameraManager", "startPreview：");
        } catch (RuntimeException e) {
            return 1;
        } catch (Exception e) {
            AppLogger.error("CameraManager", "initCamera exception", e);
            return 1;
        }

        return 0;
    }

    public final void bindHolder(SurfaceView holder, SurfaceHolder.Callback callback) {
        // Binds only once: later calls are ignored while surfaceHolder is set, and releaseCamera
        // clears it.
        if (holder != null && surfaceHolder == null) {
            surfaceHolder = holder.getHolder();
            surfaceHolder.addCallback(callback);
        }
    }

    //打开/关闭闪光灯
    public final boolean setFlash(boolean open) {
        if (camera != null) {
            Camera.Parameters mParameters = camera.getParameters();
            mParameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);//开启：FLASH_MODE_TORCH、关闭：FLASH_MODE_OFF
            camera.setParameters(mParameters);
            return true;
        }
        return false;
    }

    public void autoFocus() {
        // Focus is requested only while a preview is running, and failures are ignored.
        if (camera != null && previewing) {
            try {
                camera.autoFocus(autoFocusCallback);
                AppLogger.debug("CameraManager", "setCameraAutoFocus");
            } catch (Exception e) {
            }
        }
    }

    public Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            AppLogger.debug("CameraManager", "onAutoFocus success = " + success);
        }
    };

    public void releaseCamera() {
        if (camera != null) {
            try {
                setFlash(false);
            } catch (RuntimeException e) {
            }
            // Detaches the frame callback before stopping the preview; previewing is cleared
            // before the camera is released and the field nulled.
            camera.setPreviewCallback(null);
            camera.stopPreview();

            previewing = false;
            camera.cancelAutoFocus();
            camera.release();
            camera = null;
        }
        // These references are cleared even when no camera was ever opened.
        surfaceView = null;
        resultListener = null;
        previewCallback = null;
        surfaceCallback = null;
        surfaceHolder = null;
    }

    @Override
    public void run() {
        super.run();
        bindHolder(surfaceView, surfaceCallback);
        // resultListener receives the startPreview code (0, 1, 2 or 3), not a frame.
        int ret = startPreview(surfaceHolder, previewCallback);
        if (resultListener != null) {
            resultListener.onFrame(ret);
        }
    }
}
