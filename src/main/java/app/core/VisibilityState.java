/*
 * Mutable pair of enabled and visible flags; enabled has no setter, so it changes only through its
 * public field.
 */
package app.core;

public final class VisibilityState {
    public boolean enabled;
    public boolean visible;

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
