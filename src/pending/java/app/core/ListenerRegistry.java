/*
 * Keeps a process-wide list of ad sessions and a separate list of active ones, and drives
 * AudioController from the active list: onResume fires when it goes from empty to non-empty, and
 * onPause fires when a removal empties it. Registering a session and activating it are separate
 * calls, and addListener never touches the audio state.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ListenerRegistry {
    public static ListenerRegistry INSTANCE = new ListenerRegistry();

    public final ArrayList listeners = new ArrayList<>();
    public final ArrayList activeListeners = new ArrayList<>();

    public static ListenerRegistry getInstance(){
        return INSTANCE;
    }
    public Collection getActiveListeners() {
        return Collections.unmodifiableCollection(activeListeners);
    }

    public void addListener(AdSessionImpl adSession) {
        listeners.add(adSession);
    }

    public Collection getListeners() {
        return Collections.unmodifiableCollection(listeners);
    }

    /**
     * Removes only the first matching entry from each list, so a session that was activated twice
     * stays active and no pause fires.
     */
    public void removeListener(AdSessionImpl adSession) {
        boolean hadActive = hasActiveListeners();
        listeners.remove(adSession);
        activeListeners.remove(adSession);
        if (hadActive && !hasActiveListeners()) {
            AudioController.getInstance().onPause();
        }
    }


    public void addActiveListener(AdSessionImpl adSession) {
        boolean hadActive = hasActiveListeners();
        activeListeners.add(adSession);
        if (!hadActive) {
            AudioController.getInstance().onResume();
        }
    }

    public boolean hasActiveListeners() {
        return activeListeners.size() > 0;
    }
}
