/*
 * Wraps an AtomicBoolean so that one on/off flag can be read and set from several threads without
 * locking.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag {

    public final AtomicBoolean value;

    public AtomicFlag(boolean enabled) {
        this.value = new AtomicBoolean(enabled);
    }

    public final boolean isEnabled() {
        return value.get();
    }

    public final void setEnabled(boolean enabled) {
        value.set(enabled);
    }
}
