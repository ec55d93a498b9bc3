/*
 * Declares the contract a playback renderer fulfils for its host. The contract covers lifecycle
 * calls (init, enable, start, stop, disable, reset, release), a per-tick render that may throw
 * RenderException, and stream handover through replaceStream and markStreamFinal. It also covers
 * queries for state, readiness, track type and clock.
 */
package app.core;

import java.io.IOException;

public interface Renderer extends MessageHub.Target {

    /**
     * setSpeed and onPrepare default to no-ops, so implementers override them only when they react
     * to those events.
     */
    default void setSpeed(float currentSpeed, float targetSpeed) {}

    default void onPrepare() {}

    Capabilities getCapabilities();

    void setTimeline(MediaTimeline timeline);

    long getReadPosition();

    void resetPosition(long positionUs);

    PlaybackClock getClock();

    boolean isStreamRead();

    void disable();

    int getTrackType();

    void render(long positionUs, long elapsedRealtimeUs) throws RenderException;

    String getName();

    int getState();

    SampleSource getStream();

    void enable(RendererConfig config, androidx.media3.common.a[] formats, SampleSource stream, long positionUs,
            boolean joining, boolean mayRenderStart, long startPositionUs, long offsetUs,
            MediaSourceSpec.PeriodId periodId);

    boolean isReady();

    boolean isStreamFinal();

    void markStreamFinal();

    void init(int index, PlayerIdentity playerId, TimeSource clock);

    void release();

    void reset();

    void start();

    void stop();

    void replaceStream(androidx.media3.common.a[] formats, SampleSource stream, long startPositionUs, long offsetUs,
            MediaSourceSpec.PeriodId periodId);

    void checkError() throws IOException;

    boolean isEnded();

    /**
     * Lets an owner hear when a renderer becomes ready or hits an error.
     */
    interface RendererListener {

        void onReady();

        void onError();
    }
}
