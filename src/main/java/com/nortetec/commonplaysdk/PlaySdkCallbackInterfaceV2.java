/*
 * Events of a cloud-phone play session, handed to PlayMCISdkManagerV2 as the "sdkCallback" option.
 * A class with empty handlers: callers override the events they need and call super first.
 */
package com.nortetec.commonplaysdk;

import java.util.List;

public abstract class PlaySdkCallbackInterfaceV2 {
    public void onConnected() {
    }

    public void onReconnecting(int reconnectingTime) {
    }

    public void onDisconnected(int errorCode) {
    }

    public void onRenderedFirstFrame(int width, int height) {
    }

    public void onPlayInfo(String info) {
    }

    public void onSensorInput(int inputType, int state, String data) {
    }

    public void onControlQueryAuthReq(int grant) {
    }

    public void onControlAuthChangeNotify(int state) {
    }

    public void onCopyToRemoteRes(int msgCode) {
    }

    public void onOutputClipper(String data) {
    }

    public void onDecodeVideoType(int codecType) {
    }

    public void onScreenRotation(int rotation) {
    }

    public void onSupportMsgEncryptTypes(List types) {
    }

    public void onTransparentMsg(int index, String type, String content) {
    }

    public void onTransparentMsgFail(int index, String type, String content) {
    }
}
