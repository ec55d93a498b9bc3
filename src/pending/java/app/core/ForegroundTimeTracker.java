/*
 * Records when the app last came to the foreground and pushes that time to the trackers of all
 * active ad sessions. A shared instance is initialised once with a context. It registers itself
 * for foreground changes and reads the starting state. Each switch into the foreground refreshes
 * the stored time and notifies every active session.
 */
package app.core;

import android.content.Context;

import java.util.Collection;
import java.util.Date;

public class ForegroundTimeTracker implements AudioCore.OnOrNotListener {
    public static ForegroundTimeTracker instance = new ForegroundTimeTracker(new AudioCore());
    public Clock clock = new Clock();
    public boolean foreground;
    public boolean initialized;
    public Date lastUpdateTime;
    public AudioCore sdkWrapper;

    public ForegroundTimeTracker(AudioCore audioCore) {
        this.sdkWrapper = audioCore;
    }

    public static ForegroundTimeTracker getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Later calls return at once, so the listener is registered and started only once.
        if (!this.initialized) {
            this.sdkWrapper.init(context);
            this.sdkWrapper.registerListener(this);
            this.sdkWrapper.start();
            this.foreground = this.sdkWrapper.isForeground();
            this.initialized = true;
        }
    }

    public Date getLastUpdateTime() {
        Date date = this.lastUpdateTime;
        if (date != null) {
            // Returns a clone so callers cannot change the stored time.
            return (Date) date.clone();
        }
        return null;
    }

    public final void notifyListeners() {
        if (this.initialized) {
            Date date = this.lastUpdateTime;
            if (date != null) {
                for (AdSessionImpl adSessionImpl : (Collection<AdSessionImpl>) ListenerRegistry.getInstance().getActiveListeners()) {
                    adSessionImpl.getTracker().setLastUpdateTime(getLastUpdateTime());
                }
            }
        }
    }

    public void refreshLastUpdateTime() {
        Date now = this.clock.now();
        Date date = this.lastUpdateTime;
        // The time only moves forward: a clock reading equal to or earlier than the stored one is
        // ignored, and no one is notified.
        if (date == null || now.after(date)) {
            this.lastUpdateTime = now;
            notifyListeners();
        }
    }

    @Override
    public void onForegroundChanged(boolean z) {
        // Only a switch from background to foreground refreshes the time; the flag is updated
        // afterwards so this comparison still sees the old state.
        if (!this.foreground && z) {
            refreshLastUpdateTime();
        }
        this.foreground = z;
    }
}
