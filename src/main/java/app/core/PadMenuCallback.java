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

    /** Camera (212) and microphone (211) requests of the phone, and the other sensors (199). */
    void onSensorInput(int state);

    void onSensorInput211(int state);

    void onSensorInput212(int state);

    void onTransparentMsg(int code, String data, String bindSrv);

    void onTransparentMsgFail(int code, String data, String bindSrv);

    void setCpuUsage(int percent);

    void setMemUsage(int percent);
}
