/*
 * Stand-in for the cloud-phone streaming SDK's WebRTC renderer classes (com.baidu.armvm, not
 * served): no stream is decoded and nothing is drawn; the EGL wrapper only keeps whether a
 * surface is attached.
 */
package com.baidu.armvm.mciwebrtc;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class EglBase {
    public interface Context {
    }

    public static final Object lock = new Object();

    private Object surface;

    public static EglBase createEgl10(int[] configAttributes) {
        return new EglBase();
    }

    public static EglBase create(Context sharedContext, int[] configAttributes) {
        return new EglBase();
    }

    public void createSurface(Surface surface) {
        this.surface = surface;
    }

    public void createSurface(SurfaceTexture surfaceTexture) {
        this.surface = surfaceTexture;
    }

    public boolean hasSurface() {
        return surface != null;
    }

    public int surfaceWidth() {
        return 0;
    }

    public int surfaceHeight() {
        return 0;
    }

    public void makeCurrent() {
    }

    public void detachCurrent() {
    }

    public void swapBuffers() {
    }

    public void swapBuffers(long presentationTimeStampNs) {
    }

    public void releaseSurface() {
        surface = null;
    }

    public void release() {
        surface = null;
    }
}
