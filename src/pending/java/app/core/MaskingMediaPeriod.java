/*
 * Stands in for a media period before the real one can exist, letting the player call prepare on
 * it early. setMediaSource and then createPeriod create the real period from the stored id and
 * allocator, and prepare is forwarded at whichever of createPeriod or prepare comes second. Most
 * playback calls forward to the real period, and preparation and loading callbacks come back
 * through this object, so the caller only ever sees the wrapper. A prepare position set before the
 * first track selection is applied once and then cleared.
 */
package app.core;

import java.io.IOException;

public final class MaskingMediaPeriod implements MediaPeriod, MediaPeriod.Callback {

    /**
     * Lets a caller follow preparation results without being the MediaPeriod.Callback itself;
     * errors reach it through maybeThrowPrepareError.
     */
    public interface PrepareListener {

        /**
         * Called when the prepare of the period finished without error.
         *
         * @param mediaPeriodId The {@link MediaSource.MediaPeriodId} of the period.
         */
        void onPrepareComplete(MediaSource.MediaPeriodId mediaPeriodId);

        /**
         * Called when an error occurred while preparing the period.
         *
         * @param mediaPeriodId The {@link MediaSource.MediaPeriodId} of the period.
         * @param exception The exception that occurred.
         */
        void onPrepareError(MediaSource.MediaPeriodId mediaPeriodId, IOException exception);
    }

    public final MediaSource.MediaPeriodId id;
    /**
     * Fixed at construction; used to prepare when no position has been set, and also as the
     * position that selectTracks replaces.
     */
    public final long preparePositionOverrideUs;
    public final ResourcePool allocator;

    public MediaSource mediaSource;
    public MediaPeriod mediaPeriod;
    public MediaPeriod.Callback callback;
    public PrepareListener listener;
    /**
     * Starts as the unset value and is cleared back to it after the first selectTracks.
     */
    public long preparePositionUs;

    /**
     * Ensures each instance passes at most one prepare error to the listener.
     */
    public boolean notifiedPrepareError;

    /**
     * Creates a new masking media period.
     *
     * @param id The identifier used when creating the actual media period later on.
     * @param allocator The allocator used to create the actual media period later on.
     * @param preparePositionOverrideUs The position in microseconds used to prepare the actual media
     *     period while no other position has been set.
     */
    public MaskingMediaPeriod(MediaSource.MediaPeriodId id, ResourcePool allocator, long preparePositionOverrideUs) {
        this.id = id;
        this.allocator = allocator;
        this.preparePositionOverrideUs = preparePositionOverrideUs;
        // -9223372036854775807L marks an unset position
        preparePositionUs = -9223372036854775807L;
    }

    public void setMediaSource(MediaSource mediaSource) {
        // The media source can be attached only once per instance.
        Assertions.g(this.mediaSource == null);
        this.mediaSource = mediaSource;
    }

    public void createPeriod(MediaSource.MediaPeriodId id) {
        // A position set through setPreparePositionOverrideUs takes priority over the constructor
        // value.
        long preparePositionUs = o(preparePositionOverrideUs);
        mediaPeriod = Assertions.e(mediaSource).createPeriod(id, allocator, preparePositionUs);
        // If prepare has not been called yet, preparation waits until prepare is called.
        if (callback != null) {
            mediaPeriod.prepare(this, preparePositionUs);
        }
    }

    public void releasePeriod() {
        if (mediaPeriod != null) {
            // mediaPeriod is not cleared here, so calls made after release still reach the
            // released period.
            Assertions.e(mediaSource).releasePeriod(mediaPeriod);
        }
    }

    /**
     * Writes preparePositionUs, the position that o and selectTracks read, not the final field
     * with the similar name.
     */
    public void setPreparePositionOverrideUs(long preparePositionUs) {
        this.preparePositionUs = preparePositionUs;
    }

    /**
     * Returns the position set through setPreparePositionOverrideUs, or the unset value once
     * selectTracks has cleared it.
     */
    public long getPreparePositionOverrideUs() {
        return preparePositionUs;
    }

    /**
     * Returns the constructor position.
     */
    public long getPreparePositionUs() {
        return preparePositionOverrideUs;
    }

    @Override
    public void prepare(MediaPeriod.Callback callback, long positionUs) {
        // The callback is stored even when the real period does not exist yet, so createPeriod can
        // prepare it later.
        this.callback = callback;
        if (mediaPeriod != null) {
            long preparePositionUs = o(preparePositionOverrideUs);
            mediaPeriod.prepare(this, preparePositionUs);
        }
    }

    @Override
    public void maybeThrowPrepareError() throws IOException {
        // Before a period exists, errors come from the media source; with neither, nothing is
        // checked.
        try {
            if (mediaPeriod != null) {
                mediaPeriod.maybeThrowPrepareError();
            } else if (mediaSource != null) {
                mediaSource.maybeThrowSourceInfoRefreshError();
            }
        } catch (IOException e) {
            // Without a listener the error is thrown to the caller; with one, it is reported once
            // and then dropped, so later calls do not throw.
            if (listener == null) {
                throw e;
            }
            if (!notifiedPrepareError) {
                notifiedPrepareError = true;
                listener.onPrepareError(id, e);
            }
        }
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return Util.h(mediaPeriod).getTrackGroups();
    }

    @Override
    public long selectTracks(
            TrackChoice[] selections,
            boolean[] mayRetainStreamFlags,
            SampleStream[] streams,
            boolean[] streamResetFlags,
            long positionUs) {
        long overridePositionUs = preparePositionUs;
        // Example: built with 0, then set to 5000000; a selection at 0 runs at 5000000, while a
        // selection at any other position keeps that position.
        if (overridePositionUs != -9223372036854775807L && positionUs == preparePositionOverrideUs) {
            positionUs = overridePositionUs;
        }
        // Cleared in every case, so only the first track selection can use the set position.
        preparePositionUs = -9223372036854775807L;
        return Util.h(mediaPeriod)
                .selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
        Util.h(mediaPeriod).discardBuffer(positionUs, toKeyframe);
    }

    @Override
    public long k() {
        return Util.h(mediaPeriod).k();
    }

    @Override
    public long a() {
        return Util.h(mediaPeriod).a();
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        Util.h(mediaPeriod).reevaluateBuffer(positionUs);
    }

    @Override
    public long seekToUs(long positionUs) {
        return Util.h(mediaPeriod).seekToUs(positionUs);
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        return Util.h(mediaPeriod).getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public long c() {
        return Util.h(mediaPeriod).c();
    }

    @Override
    public boolean continueLoading(PlayRequest playRequest) {
        // Unlike the other forwarding methods, these two return false before the real period
        // exists.
        return mediaPeriod != null && mediaPeriod.continueLoading(playRequest);
    }

    @Override
    public boolean isLoading() {
        return mediaPeriod != null && mediaPeriod.isLoading();
    }

    // MediaPeriod.Callback implementation

    @Override
    public void onPrepared(MediaPeriod mediaPeriod) {
        // Passes this wrapper rather than the real period, so the player's callback never sees the
        // inner object; the listener is told after the callback.
        Util.h(callback).onPrepared(this);
        if (listener != null) {
            listener.onPrepareComplete(id);
        }
    }

    @Override
    public void onContinueLoadingRequested(Player2 source) {
        // The source must be a MediaPeriod or the cast throws.
        p((MediaPeriod) source);
    }

    /** Returns the override position if one is set, otherwise the given position. */
    public final long o(long preparePositionOverrideUs) {
        // The unset value selects the argument; any other stored value wins.
        return preparePositionUs != -9223372036854775807L ? preparePositionUs : preparePositionOverrideUs;
    }

    public void p(MediaPeriod source) {
        // The source argument is ignored, and the request is reported as coming from this wrapper.
        Util.h(callback).onContinueLoadingRequested(this);
    }
}
