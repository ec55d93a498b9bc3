/*
 * Callbacks for starting and finishing a support action mode; the start hook may supply its own
 * ActionModeBase for the given callback.
 */
package app.core;

public interface SupportActionModeCallback {
    void onSupportActionModeFinished(ActionModeBase mode);

    void onSupportActionModeStarted(ActionModeBase mode);

    ActionModeBase onWindowStartingSupportActionMode(ActionModeBase.ActionModeCallback callback);
}
