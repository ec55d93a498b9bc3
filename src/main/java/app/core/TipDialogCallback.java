/*
 * Answer of the tip dialog: true when the confirm button was clicked, false for cancel.
 */
package app.core;

public interface TipDialogCallback {
    void onResult(boolean result);
}
