/*
 * Captures the microphone for the cloud phone: while enabled, startRecord opens an AudioRecord
 * (44.1 kHz mono PCM 16-bit), tells the RecordCallback whether it started, and hands each chunk it
 * reads to the callback on its own thread until stopRecord.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.brivitor.aop.util.LoggerDebug;

public final class AudioRecorderManager {

    private static final int SAMPLE_RATE = 44100;
    private static final AudioRecorderManager INSTANCE = new AudioRecorderManager();

    private boolean enabled;
    private RecordCallback recordCallback;
    private AudioRecord audioRecord;
    private Thread readThread;
    private volatile boolean running;

    public static AudioRecorderManager getInstance() {
        return INSTANCE;
    }

    public AudioRecorderManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AudioRecorderManager setRecordCallback(RecordCallback callback) {
        this.recordCallback = callback;
        return this;
    }

    @SuppressLint("MissingPermission")
    public synchronized void startRecord(Activity activity) {
        RecordCallback callback = recordCallback;
        if (!enabled || running) {
            return;
        }
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 4096);
        AudioRecord record;
        AudioRecord created = null;
        try {
            created = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record = created;
            record.startRecording();
        } catch (Exception e) {
            LoggerDebug.e("AudioRecord", "startRecord: " + e);
            if (created != null) {
                created.release();
            }
            if (callback != null) {
                callback.onStartRecordCallback(false);
            }
            return;
        }
        audioRecord = record;
        running = true;
        if (callback != null) {
            callback.onStartRecordCallback(true);
        }
        readThread = new Thread(() -> readLoop(record, bufferSize), "AudioRecorderManager");
        readThread.start();
    }

    private void readLoop(AudioRecord record, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        while (running) {
            int read = record.read(buffer, 0, buffer.length);
            RecordCallback callback = recordCallback;
            if (read > 0 && callback != null) {
                byte[] chunk = new byte[read];
                System.arraycopy(buffer, 0, chunk, 0, read);
                callback.onAudioData(chunk, read);
            }
        }
    }

    public synchronized void stopRecord() {
        running = false;
        Thread thread = readThread;
        readThread = null;
        if (thread != null) {
            try {
                thread.join(1000);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
        AudioRecord record = audioRecord;
        audioRecord = null;
        if (record != null) {
            try {
                record.stop();
            } catch (Exception ignored) {
            }
            record.release();
        }
    }
}
