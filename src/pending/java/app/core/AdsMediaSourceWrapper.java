/*
 * Wraps a child MediaSource and presents its timeline through AdsTimeline, which swaps the child's
 * chosen period uid for the shared placeholderUid and its window uid for Window.DEFAULT_UID. As a
 * result, ids handed out before the real timeline arrives stay valid afterwards. Until the child
 * reports a timeline, a PlaceholderTimeline built from the media item stands in. createPeriod
 * returns a MaskingMediaPeriod that is either created on the child at once or kept as
 * pendingMediaPeriod until onChildTimelineChanged repositions and creates it. replacePeriodUid
 * converts child uids to the exposed ones, and restorePeriodUid converts them back before ids
 * reach the child.
 */
package app.core;

import android.util.Pair;

/**
 * Media source that masks the child's timeline with a placeholder until the child timeline is known.
 */
public final class AdsMediaSourceWrapper extends WrapperMediaSource {
    public final Timeline2.Window window;
    public final Timeline2.Period period;
    public final boolean adsEnabled;

    public AdsTimeline timeline;
    public boolean timelineSet;
    public boolean ignoreTimelineChanges;
    public boolean prepareCalled;
    public MaskingMediaPeriod pendingMediaPeriod;

    public AdsMediaSourceWrapper(MediaSource mediaSource, boolean adsEnabled) {
        super(mediaSource);
        // Lazy preparation only applies to single-window children; for any other child,
        // prepareSource prepares it at once.
        this.adsEnabled = adsEnabled && mediaSource.isSingleWindow();
        window = new Timeline2.Window();
        period = new Timeline2.Period();
        Timeline2 timeline = mediaSource.getInitialTimeline();
        // An initial timeline is wrapped with null uids, so no uid is replaced, and timelineSet
        // records that the real timeline is already known.
        if (timeline != null) {
            this.timeline = AdsTimeline.create(timeline, null, null);
            timelineSet = true;
        } else {
            this.timeline = AdsTimeline.createPlaceholder(mediaSource.getMediaItem());
        }
    }

    public Timeline2 getTimeline() {
        return timeline;
    }

    @Override
    public void releaseSource() {
        // Resets only the preparation flags, so a new prepare waits for the next child timeline
        // again; the exposed timeline and timelineSet are kept.
        ignoreTimelineChanges = false;
        prepareCalled = false;
        super.releaseSource();
    }

    @Override
    public void prepareSource() {
        // With adsEnabled, child preparation is deferred to the first createPeriod call.
        if (adsEnabled) {
            // Do nothing. We will prepare the wrapped source if we get the first period creation request.
        } else {
            prepareCalled = true;
            prepareChild();
        }
    }

    @Override
    public void onChildTimelineChanged(Timeline2 timeline) {
        // Once the timeline is known, the new timeline is wrapped and the pending period re-seeked.
        MediaSource.MediaPeriodId pendingMediaPeriodId = null;
        // After the first timeline, updates only replace the wrapped timeline and keep both uids.
        // A still-pending period is moved to its requested start, clamped by seekPendingPeriod.
        if (ignoreTimelineChanges) {
            this.timeline = this.timeline.withTimeline(timeline);
            if (pendingMediaPeriod != null) {
                long presetPositionUs = pendingMediaPeriod.getPendingStartPositionUs();
                seekPendingPeriod(presetPositionUs);
            }
        } else if (timeline.isEmpty()) {
            // An empty timeline keeps the existing uids if a timeline was set before. Otherwise
            // there is no real period uid, so the placeholder maps to itself.
            this.timeline =
                    timelineSet ? this.timeline.withTimeline(timeline)
                            : AdsTimeline.create(timeline, Timeline2.Window.DEFAULT_UID, AdsTimeline.placeholderUid);
        } else {
            long defaultPositionUs =0;
            timeline.getWindow(0, window);
            // The new window's default position and uid are read here, before the shared window
            // object is refilled from the current timeline a few lines below.
            long windowDurationUs = window.getDefaultPositionUs();
            Object windowUid = window.uid;
            if (pendingMediaPeriod != null) {
                // The pending period's position in its window is its start within the period plus
                // the period's offset in the window, looked up through the current exposed
                // timeline.
                long pendingPositionUs = pendingMediaPeriod.getPeriodStartUs();
                this.timeline.getPeriodByUid(pendingMediaPeriod.periodId.periodUid, period);
                pendingPositionUs += period.getPositionInWindowUs();
                // A position equal to the current timeline's default position is treated as not
                // chosen and replaced by the new window's default; any other position is kept.
                if (pendingPositionUs != this.timeline.getWindow(0, window).getDefaultPositionUs()) {
                    // Keep the pending position unless it equals the window's default position.
                    defaultPositionUs = pendingPositionUs;
                } else {
                    defaultPositionUs = windowDurationUs;
                }
            } else {
                defaultPositionUs = windowDurationUs;
            }
            // getPeriodPosition turns the window position into the uid of the period containing it
            // and the position within that period.
            Pair<Object, Long> defaultPosition =
                    timeline.getPeriodPosition(window, period, 0, defaultPositionUs);
            Object periodUid = defaultPosition.first;
            long defaultPositionUs2 = defaultPosition.second;
            // On the first real timeline, that period uid becomes the one shown as placeholderUid
            // and windowUid the one shown as DEFAULT_UID. Later timelines keep the uids already
            // chosen.
            this.timeline =
                    timelineSet
                            ? this.timeline.withTimeline(timeline)
                            : AdsTimeline.create(timeline, windowUid, periodUid);
            // The pending period is moved to the resolved position, and its id is translated back
            // to the child's uid for creation.
            if (pendingMediaPeriod != null) {
                seekPendingPeriod(defaultPositionUs2);
                MaskingMediaPeriod mediaPeriod = pendingMediaPeriod;
                pendingMediaPeriodId =
                        mediaPeriod.periodId.withPeriodUid(
                                restorePeriodUid(mediaPeriod.periodId.periodUid));
            }
        }
        // Both flags are set on every path, so later calls take the first branch and createPeriod
        // stops deferring.
        timelineSet = true;
        ignoreTimelineChanges = true;
        refreshTimeline(this.timeline);

        // The deferred period is created on the child only after refreshTimeline has published the
        // new timeline.
        if (pendingMediaPeriodId != null) {
            ((MaskingMediaPeriod) Assertions.checkNotNull(pendingMediaPeriod)).createPeriod(pendingMediaPeriodId);
        }
    }

    @Override
    public MaskingMediaPeriod createPeriod(MediaSource.MediaPeriodId id, ResourcePool allocator,
                                           long startPositionUs) {
        MaskingMediaPeriod mediaPeriod = new MaskingMediaPeriod(id, allocator, startPositionUs);
        mediaPeriod.setMediaSource(childSource);
        // Once a timeline is known, the period is created on the child immediately, using the
        // child's own uid.
        if (ignoreTimelineChanges) {
            MediaSource.MediaPeriodId idInSource = id.withPeriodUid(restorePeriodUid(id.periodUid));
            mediaPeriod.createPeriod(idInSource);
        } else {
            // Before that, only one pending period is kept, and a later call here replaces it. The
            // child is prepared at most once, and with adsEnabled this is where preparation
            // starts.
            pendingMediaPeriod = mediaPeriod;
            if (!prepareCalled) {
                prepareCalled = true;
                prepareChild();
            }
        }
        return mediaPeriod;
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ((MaskingMediaPeriod) mediaPeriod).releasePeriod();
        // Clearing the reference stops onChildTimelineChanged from seeking or creating a released
        // period.
        if (mediaPeriod == pendingMediaPeriod) {
            pendingMediaPeriod = null;
        }
    }

    @Override
    public void maybeThrowSourceError() {
        // Nothing to check.
    }

    @Override
    public void updateMediaItem(MediaItemConfiguration mediaItemConfig) {
        // With a known timeline, the current wrapped timeline is redecorated with the new media
        // item and the uid mapping is kept; otherwise a fresh placeholder is built. The child is
        // updated in both cases.
        if (timelineSet) {
            timeline =
                    timeline.withTimeline(new MediaItemTimeline(timeline.wrapped, mediaItemConfig));
        } else {
            timeline = AdsTimeline.createPlaceholder(mediaItemConfig);
        }
        childSource.updateMediaItem(mediaItemConfig);
    }

    @Override
    public MediaSource.MediaPeriodId mapChildPeriodId(MediaSource.MediaPeriodId id) {
        // Applied to ids coming from the child, so outside code only sees the placeholder uid.
        return id.withPeriodUid(replacePeriodUid(id.periodUid));
    }

    /**
     * Maps the replaced child uid to placeholderUid. Every other uid is returned as is, and so is
     * every uid while none is replaced.
     */
    public final Object replacePeriodUid(Object periodUid) {
        return AdsTimeline.getReplacedUid(timeline) != null
                && AdsTimeline.getReplacedUid(timeline).equals(periodUid)
                ? AdsTimeline.placeholderUid
                : periodUid;
    }

    /**
     * Reverse of replacePeriodUid. periodUid must be non-null whenever a replaced uid exists,
     * because equals is called on it.
     */
    public final Object restorePeriodUid(Object periodUid) {
        return AdsTimeline.getReplacedUid(timeline) != null
                && periodUid.equals(AdsTimeline.placeholderUid)
                ? AdsTimeline.getReplacedUid(timeline)
                : periodUid;
    }

    public final void seekPendingPeriod(long positionUs) {
        MaskingMediaPeriod mediaPeriod = pendingMediaPeriod;
        // pendingMediaPeriod must be non-null. A placeholder uid resolves through AdsTimeline to
        // the replaced uid, so -1 means the period is absent from the current timeline.
        int newPeriodIndex = timeline.getIndexOfPeriod(mediaPeriod.periodId.periodUid);
        if (newPeriodIndex == -1) {
            // The pending media period's window is not in the (possibly updated) timeline yet.
            return;
        }
        long windowDurationUs = timeline.getPeriod(newPeriodIndex, period).durationUs;
        // A position at or past a set duration is pulled back to duration minus 1, never below 0.
        // For example, duration 10,000,000 with position 12,000,000 gives 9,999,999, and duration
        // 0 gives 0.
        if (windowDurationUs != -9223372036854775807L && positionUs >= windowDurationUs) {
            positionUs = Math.max(0, windowDurationUs - 1);
        }
        mediaPeriod.setOverrideStartUs(positionUs);
    }

    /**
     * Timeline that exposes the placeholder uid in place of the replaced period uid.
     */
    public static final class AdsTimeline extends DelegatingTimeline {
        /**
         * A single object shared by every AdsTimeline and by PlaceholderTimeline, which compares
         * against it by identity.
         */
        public static final Object placeholderUid = new Object();
        /**
         * originalUid is the child window uid shown as DEFAULT_UID, and replacedUid (passed in as
         * restoredUid) is the child period uid shown as placeholderUid.
         */
        public final Object originalUid;
        public final Object replacedUid;

        public AdsTimeline(Timeline2 timeline, Object originalUid, Object restoredUid) {
            super(timeline);

            this.originalUid = originalUid;
            this.replacedUid = restoredUid;
        }

        public static AdsTimeline create(Timeline2 timeline, Object windowUid, Object periodUid) {
            return new AdsTimeline(timeline, windowUid, periodUid);
        }

        public static AdsTimeline createPlaceholder(MediaItemConfiguration mediaItemConfig) {
            return new AdsTimeline(
                    new PlaceholderTimeline(mediaItemConfig),
                    Timeline2.Window.DEFAULT_UID,
                    AdsTimeline.placeholderUid);
        }

        public static Object getReplacedUid(AdsTimeline timeline){
            return timeline.replacedUid;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Also support by placeholder uid expected as the period uid and replace uid internally for
            // lookup.
            if (placeholderUid.equals(uid) && replacedUid != null) {
                // Lets callers look up a period by placeholderUid while the wrapped timeline is
                // queried with the real uid.
                uid = replacedUid;
            }
            return wrapped.getIndexOfPeriod(uid);
        }

        @Override
        public Timeline2.Period fillPeriod(
                int periodIndex, Timeline2.Period period, boolean setIds) {
            wrapped.fillPeriod(periodIndex, period, setIds);
            // The uid is swapped only when setIds is true; with setIds false it is left as the
            // wrapped timeline filled it.
            if (Util.areEqual(period.uid, replacedUid) && setIds) {
                period.uid = placeholderUid;
            }
            return period;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            Object periodUid = wrapped.getUidOfPeriod(periodIndex);
            return Util.areEqual(periodUid, replacedUid) ? placeholderUid : periodUid;
        }

        @Override
        public Timeline2.Window fillWindow(
                int windowIndex, Timeline2.Window window, long dynamicDefaultStartPositionMs) {
            wrapped.fillWindow(windowIndex, window, dynamicDefaultStartPositionMs);
            // Exposes the chosen window under DEFAULT_UID, the same uid the placeholder window
            // uses, so the window keeps one uid across the switch.
            if (Util.areEqual(window.uid, originalUid)) {
                window.uid = Timeline2.Window.DEFAULT_UID;
            }
            return window;
        }

        /**
         * Returns an instance with a new timeline, using the original UID as new window UID.
         */
        public AdsTimeline withTimeline(Timeline2 timeline) {
            return new AdsTimeline(timeline, originalUid, replacedUid);
        }
    }

    /**
     * Single-window, single-period timeline used before the child reports one. Its window is
     * flagged placeholder, and its time fields are set to -9223372036854775807L.
     */
    public static final class PlaceholderTimeline extends Timeline2 {

        public final MediaItemConfiguration mediaItemConfig;

        public PlaceholderTimeline(MediaItemConfiguration mediaItemConfig) {
            this.mediaItemConfig = mediaItemConfig;
        }

        @Override
        public int getWindowCount() {
            return 1;
        }

        @Override
        public int getPeriodCount() {
            return 1;
        }

        @Override
        public Timeline2.Window fillWindow(
                int windowIndex, Timeline2.Window window, long defaultPositionProjectionUs) {
            window.set(
                    Timeline2.Window.DEFAULT_UID,
                    mediaItemConfig,
                    null,
                    -9223372036854775807L,
                    -9223372036854775807L,
                    -9223372036854775807L,
                    false,
                    true,
                    null,
                    0,
                    -9223372036854775807L,
                    0,
                    0,
                    0);
            window.placeholder = true;
            return window;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Identity comparison: only the shared placeholderUid object resolves to period 0, and
            // any other uid, even one equal by equals, gives -1.
            return uid == AdsTimeline.placeholderUid ? 0 : -1;
        }

        @Override
        public Period fillPeriod(int periodIndex, Period period, boolean setIds) {
            // With setIds false, both id and uid are null. With setIds true, the id is 0 and the
            // uid is placeholderUid, matching getUidOfPeriod.
            period.set(
                    setIds ? 0 : null,
                    setIds ? AdsTimeline.placeholderUid : null,
                    0,
                    -9223372036854775807L,
                    0,
                    AdStates.NONE,
                    true);
            return period;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            return AdsTimeline.placeholderUid;
        }
    }
}
