/*
 * Lets one play entry through at a time: a second tap on a pad within PLAY_INTERVAL_MS of the last
 * accepted one is rejected, so one tap opens one play screen.
 */
package app.core;

import android.os.SystemClock;

public final class PlayGuard {
    public static final long PLAY_INTERVAL_MS = 1000L;
    private static long lastAllowed = -PLAY_INTERVAL_MS;

    private PlayGuard() {
    }

    public static synchronized boolean allow() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAllowed < PLAY_INTERVAL_MS) {
            return false;
        }
        lastAllowed = now;
        return true;
    }
}
