/*
 * Receives video callbacks: first frame size, format changes, coded errors, decoder name, capture
 * info and decode times.
 */
package app.core;

import android.media.MediaFormat;

public interface VideoEventListener {
    void onFirstFrame(int width, int height);

    void onFrameChanged(MediaFormat format);

    void onError(int errCode, Exception exception);

    void onDecodeName(String name);

    void onVideoCaptureInfo(String info);

    void collectDecodeTime(int time);

}
