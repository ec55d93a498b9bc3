/*
 * Answer of the group dialogs of GroupDialogHelper: confirmed (true) or cancelled (false), with
 * the name that was typed for add and rename.
 */
package app.core;

public interface GroupDialogCallback {
    void onRemoveConfirmed(boolean confirmed);

    void onRenameConfirmed(boolean confirmed, String groupName);

    void onAddConfirmed(boolean confirmed, String groupName);
}
