/*
 * Holds a partial CPU wake lock only while both playWhenReady and playing are true. The lock is
 * created on the first setPlayWhenReady(true). Each setter then calls updateWakeLock, which
 * acquires or releases the lock based on the two flags.
 */
package app.core;

import android.content.Context;
import android.os.PowerManager;

/**
 * Manages a Wake lock on behalf of the player.
 */
public final class WakeLockManager {

    public final PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;
    public boolean playing;
    public boolean playWhenReady;

    public WakeLockManager(Context context) {
        powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
    }

    /**
     * Enables or disables the management of a WakeLock.
     *
     * @param enabled True if a WakeLock should be held while playing.
     */
    public void setPlayWhenReady(boolean enabled) {
        if (enabled && wakeLock == null) {
            if (powerManager == null) {
                LevelLogger.warn("WakeLockManager",
                        "PowerManager is null, therefore not creating the WakeLock.");
                // Returning here leaves playWhenReady at its old value, so without a PowerManager
                // no lock is ever held.
                return;
            }
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
            // Not reference counted, so repeated acquire calls from updateWakeLock do not stack,
            // and a single release frees the lock.
            wakeLock.setReferenceCounted(false);
        }
        this.playWhenReady = enabled;
        updateWakeLock();
    }

    /**
     * Notifies the WakeLockManager whether the player is playing.
     *
     * @param mediaPlaying True if the player is in the playing state.
     */
    public void setPlaying(boolean mediaPlaying) {
        this.playing = mediaPlaying;
        updateWakeLock();
    }

    public final void updateWakeLock() {
        if (wakeLock == null) {
            return;
        }
        if (playWhenReady && playing) {
            wakeLock.acquire();
        } else {
            wakeLock.release();
        }
    }
}
