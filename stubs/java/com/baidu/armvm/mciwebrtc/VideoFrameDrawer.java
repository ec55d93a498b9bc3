/*
 * Stand-in for the cloud-phone streaming SDK's WebRTC renderer classes (com.baidu.armvm, not
 * served): no stream is decoded and nothing is drawn; the EGL wrapper only keeps whether a
 * surface is attached.
 */
package com.baidu.armvm.mciwebrtc;

import android.graphics.Matrix;

public class VideoFrameDrawer {
    public void drawFrame(VideoFrame frame, RendererCommon.GlDrawer drawer, Matrix additionalRenderMatrix,
                          int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
    }

    public void release() {
    }
}
