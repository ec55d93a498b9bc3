/*
 * Chooses which clock drives playback position: a standalone stopwatch, or the media clock of the
 * single renderer that supplies one. Enabling and disabling renderers updates that choice.
 * syncClocks decides on each call whether the renderer clock can be used. The stopwatch is kept at
 * the renderer position, so falling back does not jump.
 */
package app.core;

import static app.core.Checks.checkNotNull;

public final class MediaClockSync implements MediaClock {

  public interface PlaybackParamsListener {

    void onPlaybackParametersChanged(PlaybackParameters playbackParams);
  }

  public final PlaybackParamsListener playbackListener;
  public final PlaybackStopwatch standaloneClock;
  public boolean useStandaloneClock;
  public boolean isStarted;

  public Renderer clockRenderer;
  public MediaClock rendererMediaClock;

  public MediaClockSync(PlaybackParamsListener playbackListener, Clock clock) {
    this.playbackListener = playbackListener;
    standaloneClock = new PlaybackStopwatch(clock);
    useStandaloneClock = true;
  }

  public void start() {
    isStarted = true;
    standaloneClock.start();
  }

  public void stop() {
    isStarted = false;
    standaloneClock.stop();
  }

  public void resetPosition(long positionUs) {
    standaloneClock.setAccumulatedMs(positionUs);
  }

  public void onRendererEnabled(Renderer renderer) throws PlaybackException {
    MediaClock rendererMediaClock = renderer.getMediaClock();
    // A renderer without a clock, or re-enabling the current clock, changes nothing; a second
    // distinct clock fails with code 1000.
    if (rendererMediaClock != null && rendererMediaClock != this.rendererMediaClock) {
      if (this.rendererMediaClock != null) {
        throw PlaybackException.createForRenderer(
            new IllegalStateException("Multiple renderer media clocks enabled."),
            1000);
      } else {
        this.rendererMediaClock = rendererMediaClock;
        this.clockRenderer = renderer;
        // The new clock starts from the stopwatch's current playback parameters.
        rendererMediaClock.setPlaybackParameters(standaloneClock.getPlaybackParams());
      }
    }
  }

  public void onRendererDisabled(Renderer renderer) {
    // Only disabling the clock's own renderer drops that clock and falls back to the stopwatch.
    if (renderer == clockRenderer) {
      rendererMediaClock = null;
      clockRenderer = null;
      useStandaloneClock = true;
    }
  }

  public long syncAndGetPositionUs(boolean isReadingAhead) {
    syncClocks(isReadingAhead);
    return getPositionUs();
  }

  @Override
  public long getPositionUs() {
    return useStandaloneClock
        ? standaloneClock.getElapsedMs()
        : checkNotNull(rendererMediaClock).getPositionUs();
  }

  @Override
  public void setPlaybackParameters(PlaybackParameters playbackParameters) {
    if (rendererMediaClock != null) {
      rendererMediaClock.setPlaybackParameters(playbackParameters);
      // The renderer clock may not take the request as given, so the stopwatch copies what the
      // clock actually reports.
      playbackParameters = rendererMediaClock.getPlaybackParameters();
    }
    standaloneClock.setPlaybackParams(playbackParameters);
  }

  @Override
  public PlaybackParameters getPlaybackParameters() {
    return rendererMediaClock != null ? rendererMediaClock.getPlaybackParameters()
        : standaloneClock.getPlaybackParams();
  }

  public final void syncClocks(boolean isReadingAhead) {
    if (shouldUseStandaloneClock(isReadingAhead)) {
      useStandaloneClock = true;
      if (isStarted) {
        standaloneClock.start();
      }
      return;
    }

    MediaClock clock = checkNotNull(rendererMediaClock);
    long rendererClockPositionUs = clock.getPositionUs();
    if (useStandaloneClock) {

      // Switching now would move position backwards, so the stopwatch is frozen and stays in use
      // until the renderer clock catches up.
      if (rendererClockPositionUs < standaloneClock.getElapsedMs()) {
        standaloneClock.stop();
        return;
      }

      useStandaloneClock = false;
      if (isStarted) {
        standaloneClock.start();
      }
    }

    // Keeps the stopwatch at the renderer position so a later fallback resumes there. The listener
    // is told only when the parameters actually differ.
    standaloneClock.setAccumulatedMs(rendererClockPositionUs);
    PlaybackParameters rendererClockPlaybackParams = clock.getPlaybackParameters();
    if (!rendererClockPlaybackParams.equals(standaloneClock.getPlaybackParams())) {
      standaloneClock.setPlaybackParams(rendererClockPlaybackParams);
      playbackListener.onPlaybackParametersChanged(rendererClockPlaybackParams);
    }
  }

  public final boolean shouldUseStandaloneClock(boolean isReadingAhead) {

    // The stopwatch is used when there is no clock renderer or it has ended. It is also used when
    // reading ahead with a renderer state other than 2, or when the renderer is not ready and is
    // either reading ahead or has read its stream to the end.
    return clockRenderer == null
        || clockRenderer.isEnded()
        || (isReadingAhead && clockRenderer.getState() != 2)
        || (!clockRenderer.isReady()
        && (isReadingAhead || clockRenderer.hasReadStreamToEnd()));
  }

  @Override
  public boolean isEnded() {
    return useStandaloneClock
        ? standaloneClock.isEnded()
        : checkNotNull(rendererMediaClock).isEnded();
  }
}
