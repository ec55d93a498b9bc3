/*
 * The app-wide notification hub held by BriviTor.sharedHelper: observers register under a name
 * and every numbered message or upload status is handed to each of them.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SharedHelper {

    private final Map<String, HoldableBaseDialog> observers = new LinkedHashMap<>();

    public synchronized void register(String name, HoldableBaseDialog observer) {
        observers.put(name, observer);
    }

    public void registerObserver(String name, HoldableBaseDialog observer) {
        register(name, observer);
    }

    public synchronized void removeListener(String name) {
        observers.remove(name);
    }

    public void unregisterObserver(String name) {
        removeListener(name);
    }

    public void sendMessage(int what) {
        notifyUploadStatus(what);
    }

    public void notifyUploadStatus(int what, Object... args) {
        List<HoldableBaseDialog> targets;
        synchronized (this) {
            targets = new ArrayList<>(observers.values());
        }
        for (HoldableBaseDialog observer : targets) {
            observer.onNotify(what, args);
        }
    }
}
