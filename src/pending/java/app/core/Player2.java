/*
 * Defines the player operations for seeking, preparing a PlayRequest, and querying duration,
 * position and loading state, along with a readiness callback.
 */
package app.core;

public interface Player2 {
    void seekTo(long position);

    boolean prepare(PlayRequest request);

    long getDuration();

    long getCurrentPosition();

    boolean isLoading();

    interface Listener {
        void onReady(Player2 player);
    }
}
