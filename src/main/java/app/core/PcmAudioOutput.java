/*
 * Plays 16-bit PCM audio through a streaming AudioTrack. createTrack builds or rebuilds the track
 * for a sample rate and channel count, play starts it, write pushes ByteBuffer contents with
 * blocking writes, and release stops and frees it. All of these share the single track field and
 * do nothing while it is null.
 */
package app.core;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import java.nio.ByteBuffer;

public abstract class PcmAudioOutput {

    public AudioTrack track;

    public byte[] chunk = new byte[8 * 1024];

    public PcmAudioOutput() {
    }

    public void createTrack(int freq, int channel) {
        try {
            // The previous track is stopped and released first, so repeated calls never leave two
            // tracks open.
            if (track != null) {
                track.stop();
                track.release();
                track = null;
            }
            // Only a channel count of exactly 2 selects stereo; any other value, such as 1 or 6,
            // becomes mono.
            int channelConfig = channel == 2 ? android.media.AudioFormat.CHANNEL_OUT_STEREO : android.media.AudioFormat.CHANNEL_OUT_MONO;
            int bufferSizeInBytes = AudioTrack.getMinBufferSize(freq, channelConfig, android.media.AudioFormat.ENCODING_PCM_16BIT);
            // API 26 and later use the builder, where low-latency performance mode exists; older
            // versions use the stream-type constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes attributesVod = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build();
                track = new AudioTrack.Builder()
                        .setAudioAttributes(attributesVod)
                        .setAudioFormat(new android.media.AudioFormat.Builder()
                                .setEncoding(android.media.AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(freq)
                                .setChannelMask(channelConfig)
                                .build())
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .setBufferSizeInBytes(bufferSizeInBytes)
                        .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
                        .build();
            } else {
                track = new AudioTrack(AudioManager.STREAM_MUSIC,
                        freq,
                        channelConfig,
                        android.media.AudioFormat.ENCODING_PCM_16BIT,
                        bufferSizeInBytes, AudioTrack.MODE_STREAM);
            }
        } catch (Exception e) {

        }
    }

    public int queryState() {
        return track != null ? track.getState() : AudioTrack.STATE_INITIALIZED;
    }

    public void release() {
        if (track != null) {
            // A track that failed to initialize is not stopped, because stop would throw
            // IllegalStateException; the field is cleared either way.
            if (queryState() != AudioTrack.STATE_UNINITIALIZED) {
                track.stop();
                track.release();
            }
            track = null;
        }
    }

    public void play() {
        if (track != null) {
            track.play();
        }
    }

    public final int writeBuffer(AudioTrack track, ByteBuffer buffer, int limit) {
        // WRITE_BLOCKING waits until limit bytes are queued or an error occurs, and the buffer
        // position advances by the amount written.
        return track.write(buffer, limit, AudioTrack.WRITE_BLOCKING);
    }

    public void write(ByteBuffer buffer) {
        if (track != null && buffer != null) {
            writeBuffer(track, buffer, buffer.remaining());
        }
    }
}
