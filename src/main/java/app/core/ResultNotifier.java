/*
 * Tells the listeners that a screen opened from the installation screen came back with its
 * result (request code 1003).
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ResultNotifier {
    public static ResultNotifier instance;
    public List<Runnable> listeners = new ArrayList<>();

    public static synchronized ResultNotifier getInstance() {
        if (instance == null) {
            instance = new ResultNotifier();
        }
        return instance;
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void notifyResult() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
