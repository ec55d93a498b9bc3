/*
 * Declares callbacks for errors, permission requests, logging, and raw data tagged with a command
 * and sample rate.
 */
package app.core;

public interface RtcCallback {

    void onErr(String cmd);

    /**
     * 申请权限-->js
     *
     * @param msg
     */
    void onRequestPermission(String msg);

    void log(String msg);

    void log(Exception ex, String msg);

    void sendAVData(int cmd, int sampleRate, byte[] data);

}
