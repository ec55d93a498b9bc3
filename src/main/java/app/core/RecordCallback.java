/*
 * Callback contract for recording: one start-result notification, then audio byte chunks with a
 * length.
 */
package app.core;

public interface RecordCallback {
    /**
     * 开始录音回调
     */
    void onStartRecordCallback(boolean b);
    /**
     * 音频数据回调
     */
    void onAudioData(byte[] audioData, int length);
}
