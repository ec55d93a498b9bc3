/*
 * The game ids checked in the cloud store's tabs, shared by both GameFragment pages and read by
 * CloudStoreFragment's install button; a checked id is kept once.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class InstallSelectionManager {
    public static InstallSelectionManager instance;
    public List<String> selected = new ArrayList<>();

    public static synchronized InstallSelectionManager getInstance() {
        if (instance == null) {
            instance = new InstallSelectionManager();
        }
        return instance;
    }

    public void select(String gameId) {
        if (!selected.contains(gameId)) {
            selected.add(gameId);
        }
    }

    public void deselect(String gameId) {
        selected.remove(gameId);
    }

    public List<String> getSelected() {
        return selected;
    }

    public void clear() {
        selected.clear();
    }
}
