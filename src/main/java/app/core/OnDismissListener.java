/*
 * Told when a dialog of the play screen (the clipboard dialog) closes.
 */
package app.core;

public interface OnDismissListener {
    void onDismiss();
}
