/*
 * Events of a cloud-game session started through BgsSdk; each has an empty default so a caller
 * overrides only those it needs.
 */
package com.nortetec.commonplaysdk;

public abstract class BgsSdkCallback {
    public void onInitSuccess() {
    }

    public void onInitFail(int code, String msg) {
    }

    public void onPlayInfo(String message) {
    }

    public void onDisconnected(int code) {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFail(int code, String error) {
    }

    public void onRenderedFirstFrame(int width, int height) {
    }

    public void onControlVideo(int videoQuality, int fps) {
    }

    public void onScreenRotation(int orientation) {
    }

    public void onStopped() {
    }
}
