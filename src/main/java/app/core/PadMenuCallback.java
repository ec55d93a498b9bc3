/*
 * What a play session controller (PadControllerManager) reports to the play screen. Written from
 * the controller's calls.
 */
package app.core;

public interface PadMenuCallback {
    void onInitStart();

    void onControlReady(int code);

    void onFirstFrame();

    void onConnectFailed(int code);

    void onDisconnected(int code);

    void onPlayInfo(String playInfoJson);

    /** The phone's sensor requests: front camera (199), microphone (211) and back camera (212). */
    void onFrontCameraRequest(int state);

    void onRecordPermission(int state);

    void onBackCameraRequest(int state);

    void onTransparentMsg(int code, String data, String bindSrv);

    void onTransparentMsgFail(int code, String data, String bindSrv);

    /** Resource samples of the phone; the play screen doesn't show them. */
    default void setCpuUsage(int percent) {
    }

    default void setMemUsage(int percent) {
    }

    /** A server-side end of the session (the cloud game's time check failed). */
    default void onForceExit(int code, String msg) {
    }

    /** The cloud game menu's choices: a stream quality, leaving the game, the back key. */
    default void onQualitySelected(int sharpType, boolean show) {
    }

    default void onExit(boolean isSystem) {
    }

    default void onBackKey(boolean isInit) {
    }
}
