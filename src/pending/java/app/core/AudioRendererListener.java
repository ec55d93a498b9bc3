/*
 * Merges VideoPlayer.Listener, media source, bandwidth and DRM event listeners with decoder and
 * audio callbacks into one interface, so a single implementer receives all of them. No method has
 * a default body, so an implementer must supply every callback, including release(). The decoder
 * group reports name, initialization timing, buffers, format changes and dropped frames, and the
 * audio group reports enable and disable, output, position, sink errors, resets and underruns.
 */
package app.core;

import android.os.Looper;

import java.util.List;

public interface AudioRendererListener extends VideoPlayer.Listener, MediaSourceEventListener, BandwidthTracker.EventListener, DrmEventListener {
    void onDecoderBufferDropped(DecoderInputBuffer decoderInputBuffer);

    void onDecoderDisabled(String name);

    void onDecoderEvent(AudioTrackSink.TrackConfig trackConfig);

    void onDecoderInitializationEnded(String name, long initializedTimestamp, long initializationDuration);

    void onDecoderInitialized(String name, long initializedTimestamp, long initializationDuration);

    void onDecoderInputBuffer(DecoderInputBuffer decoderInputBuffer);

    void onDecoderInputFormatChanged(Format format, DecoderReuseResult decoderReuseResult);

    void onDecoderName(String name);

    void onDecoderReleased(AudioTrackSink.TrackConfig trackConfig);

    void onDroppedFrames(long elapsed, int count);

    void onMediaPeriodLoaded(List list, MediaSource.MediaPeriodId mediaPeriodId);

    void onPlayerAttached(VideoPlayer videoPlayer, Looper looper);

    void onAudioDecoderError(Exception exception);

    void onAudioDisabled(DecoderInputBuffer decoderInputBuffer);

    void onAudioEnabled(DecoderInputBuffer decoderInputBuffer);

    void onAudioError(Exception exception);

    void onAudioEvent(PlaybackAnalyticsListener listener);

    void onAudioInputFormatChanged(Format format, DecoderReuseResult decoderReuseResult);

    void onAudioOutput(Object output, long renderTime);

    void onAudioPositionAdvancing(long playoutStartTime);

    void onAudioSinkError(Exception exception);

    void onAudioSinkReset();

    /**
     * The sink underrun takes a count and an elapsed time, while onAudioUnderrun below takes a
     * buffer size, its length in milliseconds and the time since the last feed.
     */
    void onAudioSinkUnderrun(int count, long elapsed);

    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeed);

    void release();
}
