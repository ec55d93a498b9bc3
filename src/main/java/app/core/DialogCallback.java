/*
 * Callback that a dialog can be handed (BriviTorDialog.setCallback, FragmentDialog's controller);
 * the dialogs of this program call no member of it.
 */
package app.core;

public interface DialogCallback {
}
