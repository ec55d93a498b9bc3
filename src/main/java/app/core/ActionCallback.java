/*
 * Callback pair that is told when something is shown and when it is dismissed.
 */
package app.core;

public interface ActionCallback {
    void onShow();
    void onDismiss();
}
