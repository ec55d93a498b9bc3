/*
 * Declares a playback clock contract: position, seeking, reset, progress from position and
 * duration, and listeners.
 */
package app.core;

public interface PlaybackTimer {
    float computeProgress(long position, long duration);

    long currentPosition();

    void reset();

    void seekTo(long position);

    void addListener(MediaItemConfiguration.LiveConfiguration listener);
}
