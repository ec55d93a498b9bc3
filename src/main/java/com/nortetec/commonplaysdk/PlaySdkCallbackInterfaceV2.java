/*
 * Events of a cloud-phone play session, handed to PlayMCISdkManagerV2 as the "sdkCallback" option.
 */
package com.nortetec.commonplaysdk;

import java.util.List;

public interface PlaySdkCallbackInterfaceV2 {
    void onConnected();

    void onReconnecting(int reconnectingTime);

    void onDisconnected(int errorCode);

    void onRenderedFirstFrame(int width, int height);

    void onPlayInfo(String info);

    void onSensorInput(int inputType, int state, String data);

    void onControlQueryAuthReq(int grant);

    void onControlAuthChangeNotify(int state);

    void onCopyToRemoteRes(int msgCode);

    void onOutputClipper(String data);

    void onDecodeVideoType(int codecType);

    void onScreenRotation(int rotation);

    default void onSupportMsgEncryptTypes(List types) {
    }

    default void onTransparentMsg(int index, String type, String content) {
    }

    default void onTransparentMsgFail(int index, String type, String content) {
    }
}
