/*
 * Declares callbacks for playback state changes, one of them also carrying the play-when-ready
 * flag.
 */
package app.core;

public interface PlaybackStateListener {

    void onPlaybackStateChanged(int state);

    void onPlaybackChanged(int state, boolean playWhenReady);
}
