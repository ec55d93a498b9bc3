/*
 * Runs a background thread that reads PCM audio from an AudioRecord and feeds each filled chunk to
 * an AudioEncoder writing to outputPath. The constructor creates both. start() launches the
 * thread, and run() enters recordLoop, which starts the encoder and then the recorder and notifies
 * the callback. It then reads until stopRequested becomes true. stopRecording, called from another
 * thread, sets that flag, waits for the loop to end, releases the recorder, and stops the encoder.
 * It nulls both objects, so a stopped instance cannot be started or stopped again. The two atomic
 * flags are the state the threads share.
 */
package app.core;

import android.media.AudioRecord;

import com.brivitor.aop.util.LoggerDebug;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 音频录制线程：读取AudioRecord的PCM数据并交给编码器
 */
public class AudioRecorderThread extends Thread {

    public long startTime;
    public AudioRecord audioRecord;
    public AudioEncoder audioEncoder;
    /**
     * Becomes true only after both the encoder and the recorder start without throwing; resetState
     * clears it.
     */
    public volatile AtomicBoolean recording = new AtomicBoolean(false);
    /**
     * The loop's exit condition; it only ever moves from false to true, so a stopped instance
     * never reads again.
     */
    public volatile AtomicBoolean stopRequested = new AtomicBoolean(false);
    public AudioRecordListener callback;
    /**
     * Latches to true on the first positive read and is cleared only by stopRecording.
     */
    public boolean hasReceivedAudio = false;

    public AudioRecorderThread(AudioRecordListener callback,
                               String outputPath, long startTime) throws IOException {
        // A null from the factory aborts construction before any encoder is created.
        audioRecord = AudioRecordFactory.create();
        if (audioRecord == null) {
            throw new IllegalStateException("AudioRecord instantiate failed");
        }
        try {
            audioEncoder = new AudioEncoder(callback, outputPath);
        } catch (IOException e) {
            audioRecord.release();
            throw e;
        }
        this.callback = callback;
        this.startTime = startTime;
        this.setName("AudioRecorderThread#" + hashCode());
    }

    public final void notifyCallback() {
        if (callback != null) {
            callback.onStartRecordCallback(true);
        }
    }

    public final void recordLoop() {
        startRecording();
        if (!recording.get()) {
            return;
        }
        while (!stopRequested.get()) {
            // Each pass reads at most 4096 bytes; read returns the byte count or a negative error
            // code.
            byte[] buffer = new byte[4096];
            int readSize = audioRecord.read(buffer, 0, buffer.length);
            if (!hasReceivedAudio) {
                hasReceivedAudio = (readSize > 0);
            }
            // Error codes are only logged and the loop reads again on the next pass.
            if (readSize == AudioRecord.ERROR_INVALID_OPERATION
                    || readSize == AudioRecord.ERROR_BAD_VALUE
                    || readSize == AudioRecord.ERROR_DEAD_OBJECT
                    || readSize == AudioRecord.ERROR) {
                LoggerDebug.e("AudioRecorder", "Read error: " + readSize);
            }
            if (audioRecord != null && readSize > 0) {
                try {
                    LoggerDebug.d("AudioRecorder", "read buffer size: " + readSize);
                    audioEncoder.encodeFromPcmData(Arrays.copyOf(buffer, readSize));
                } catch (IllegalStateException e) {
                    LoggerDebug.w("AudioRecorder", "encodeFromPcmData:" + e);
                }
            }
        }
        LoggerDebug.d("AudioRecorder", "AudioRecorder end encode");
    }

    public boolean isRecording() {
        return recording.get();
    }

    public final void resetState() {
        // compareAndSet makes repeated calls harmless, since each flag changes at most once.
        recording.compareAndSet(true, false);
        stopRequested.compareAndSet(false, true);
        LoggerDebug.d("AudioRecorder", "resetState done");
    }

    public final void startRecording() {
        try {
            // The encoder starts first so it is running before the first PCM chunk arrives; on any
            // failure recording stays false and the callback is told false.
            audioEncoder.startEncode();
            audioRecord.startRecording();
        } catch (Exception e) {
            LoggerDebug.e("AudioRecorder", "AudioRecord Exception:" + e);
            if (callback != null) {
                callback.onStartRecordCallback(false);
            }
            return;
        }
        recording.set(true);
        notifyCallback();
    }

    public final void stopEncoding() {
        try {
            audioEncoder.stopEncode();
        } catch (Exception e) {
            LoggerDebug.e("AudioRecorder", "stopEncode: " + e);
        }
        audioEncoder = null;
    }


    public void stopRecording() {
        LoggerDebug.d("AudioRecorder", "begin stop audio record");
        if (audioRecord == null || audioEncoder == null) {
            return;
        }
        // The loop must see the stop flag and leave read() before the recorder it reads from is
        // released below; join waits at most 2 * 1000 = 2000 ms.
        resetState();
        try {
            join(2 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        releaseRecorder();
        stopEncoding();
        callback = null;
        hasReceivedAudio = false;
        LoggerDebug.d("AudioRecorder", "finish stop audio record");
    }

    public final void releaseRecorder() {
        try {
            // Every step is in one try, so a failing stop() skips release(), yet the field is
            // still nulled.
            audioRecord.setRecordPositionUpdateListener(null);
            audioRecord.stop();
            audioRecord.release();
        } catch (Exception e) {
            LoggerDebug.e("AudioRecorder", "stopRecorder: " + e);
        }
        audioRecord = null;
    }

    @Override
    public void run() {
        super.run();
        try {
            recordLoop();
        } catch (Exception e) {
            LoggerDebug.e("AudioRecorder", e.toString());
        }
    }

    @Override
    public void start() {
        // A released instance or one already recording is ignored silently, and a second start on
        // this thread is caught and logged.
        if (audioRecord == null || audioEncoder == null) {
            return;
        }
        if (recording.get()) {
            return;
        }
        try {
            super.start();
        } catch (IllegalThreadStateException e) {
            LoggerDebug.w("AudioRecorder", "thread already started:" + e);
        }
    }
}
