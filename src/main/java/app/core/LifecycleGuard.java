/*
 * Marks the span in which a screen that must not be left half done (the new-device verification)
 * is open: enable and disable come in pairs, and isEnabled tells whether any such screen is open.
 */
package app.core;

public class LifecycleGuard {

    private static final LifecycleGuard INSTANCE = new LifecycleGuard();
    private int openCount;

    public static LifecycleGuard getInstance() {
        return INSTANCE;
    }

    public synchronized void enable() {
        openCount++;
    }

    public synchronized void disable() {
        if (openCount > 0) {
            openCount--;
        }
    }

    public synchronized boolean isEnabled() {
        return openCount > 0;
    }
}
