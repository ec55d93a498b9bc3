/*
 * Immutable record of a playback position: window and period indices, a media item and its index,
 * a period uid, and two millisecond times. All fields are final and public, so instances are read
 * directly and never change after construction.
 */
package app.core;

public final class PlaybackPosition {
    public final androidx.media3.common.a mediaItem;
    public final int mediaItemIndex;
    public final long positionMs;
    public final long contentPositionMs;
    public final Object periodUid;
    public final int windowIndex;
    public final int periodIndex;
    /**
     * Fills everything but the window index: periodIndex -1, mediaItem and periodUid null,
     * mediaItemIndex 0, and both times -9223372036854775807.
     */
    public PlaybackPosition(int windowIndex) {
        this(windowIndex, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }
    /**
     * Stores each argument as given with no checks, so the caller keeps the indices, uid and times
     * consistent.
     */
    public PlaybackPosition(int windowIndex, int periodIndex, androidx.media3.common.a mediaItem, int mediaItemIndex, Object periodUid, long positionMs, long contentPositionMs) {
        this.windowIndex = windowIndex;
        this.periodIndex = periodIndex;
        this.mediaItem = mediaItem;
        this.mediaItemIndex = mediaItemIndex;
        this.periodUid = periodUid;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
    }
}
