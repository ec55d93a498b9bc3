/*
 * Wraps another timeline. After the wrapped timeline fills a window, this class overwrites the
 * window's media item and tag with its own configuration, and the tag becomes null when details is
 * absent.
 */
package app.core;

public final class MediaItemTimeline extends WrappingTimeline {
    private final MediaItemConfiguration mediaItem;

    public MediaItemTimeline(Timeline2 timeline, MediaItemConfiguration mediaItem) {
        super(timeline);
        this.mediaItem = mediaItem;
    }

    @Override
    public Timeline2.Window getWindow(int windowIndex, Timeline2.Window window, long defaultPositionProjectionUs) {
        super.getWindow(windowIndex, window, defaultPositionProjectionUs);
        window.mediaItem = mediaItem;
        window.tag = mediaItem.details != null ? mediaItem.details.tag : null;
        return window;
    }
}
