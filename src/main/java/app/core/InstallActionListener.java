/*
 * Told by InstallFileAdapter when a cloud-store row is checked or unchecked, with the row's game
 * id and position.
 */
package app.core;

public interface InstallActionListener {
    void onItemChecked(String gameId, int position);

    void onItemUnchecked(String gameId, int position);
}
