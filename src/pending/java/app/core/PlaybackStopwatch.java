/*
 * Tracks elapsed playback time from a Clock. start records the clock reading, and getElapsedMs
 * adds the span since then, scaled for playback speed, to accumulatedMs. stop and
 * setPlaybackParams first fold the running span into accumulatedMs through setAccumulatedMs, so a
 * speed change affects only the time after it. Speed 1.0 takes the Util.msToUs path, and any other
 * speed goes through scaleMs.
 */
package app.core;

public final class PlaybackStopwatch implements MediaClock {
   public final Clock clock;
   public boolean running;
   public long accumulatedMs;
   public long startMs;
   public PlaybackParameters playbackParams;

   public PlaybackStopwatch(Clock clock) {
      this.clock = clock;
      this.playbackParams = PlaybackParameters.DEFAULT;
   }

   public void start() {
      if (!this.running) {
         this.startMs = this.clock.elapsedRealtime();
         this.running = true;
      }

   }

   public void stop() {
      if (this.running) {
         this.setAccumulatedMs(this.getElapsedMs());
         this.running = false;
      }

   }

   /**
    * While running, startMs is moved to now so that the span just folded into accumulatedMs is not
    * counted twice.
    */
   public void setAccumulatedMs(long accumulatedMs) {
      this.accumulatedMs = accumulatedMs;
      if (this.running) {
         this.startMs = this.clock.elapsedRealtime();
      }

   }

   @Override
   public long getElapsedMs() {
      long accumulatedMs = this.accumulatedMs;
      if (this.running) {
         long timeSinceStartMs = this.clock.elapsedRealtime() - this.startMs;
         accumulatedMs += this.playbackParams.speed == 1.0F ? Util.msToUs(timeSinceStartMs) : this.playbackParams.scaleMs(timeSinceStartMs);
      }

      return accumulatedMs;
   }

   @Override
   public void setPlaybackParams(PlaybackParameters playbackParams) {
      if (this.running) {
         this.setAccumulatedMs(this.getElapsedMs());
      }

      this.playbackParams = playbackParams;
   }

   @Override
   public PlaybackParameters getPlaybackParams() {
      return this.playbackParams;
   }
}
