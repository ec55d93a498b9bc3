/*
 * Where the camera pipeline's output goes. VideoEncoder hands each encoded H.264 NAL unit with
 * its kind (0 SPS, 1 PPS, 2 key frame, 3 other frame); CameraPreviewThread reports through Listener the
 * result of opening the preview (0 started, 1 camera unusable, 2 camera busy, 3 preview size not
 * supported).
 */
package app.core;

public interface FrameListener {

    void onNalUnit(byte[] data, int type);

    interface Listener {
        void onFrame(int result);
    }
}
