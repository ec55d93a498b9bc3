/*
 * Line switching's play statistics: holds the pad's lines and the line that carries the traffic,
 * and while started hands each play-info sample of the session to its listeners.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AutoLineSwitchManager {
    public interface LineSwitchListener {
        void onPlayInfo(List lines, String trafficIp, String playInfoJson);
    }

    private final List<LineSwitchListener> listeners = new CopyOnWriteArrayList<>();
    private List lines = new ArrayList();
    private String trafficIp;
    private boolean running;

    public void addListener(LineSwitchListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void updateLines(List items, String trafficIp) {
        this.lines = new ArrayList(items);
        this.trafficIp = trafficIp;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        running = false;
        listeners.clear();
        lines = new ArrayList();
        trafficIp = null;
    }

    public void reportPlayInfo(String playInfoJson) {
        if (!running || playInfoJson == null) {
            return;
        }
        for (LineSwitchListener listener : listeners) {
            listener.onPlayInfo(lines, trafficIp, playInfoJson);
        }
    }
}
