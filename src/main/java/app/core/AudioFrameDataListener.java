/*
 * Receives the microphone's audio chunks that AudioRecordHelper captures for the cloud phone.
 */
package app.core;

public interface AudioFrameDataListener {
    void onAudioFrame(byte[] data, int length);
}
