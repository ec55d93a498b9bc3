package app.core;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event bus: one MutableLiveData per key, shared by every screen that posts or observes
 * that key. A post is an event: it reaches the observers that are there when it is posted (an
 * inactive one once it is active again), never one that starts observing later.
 */
public final class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return INSTANCE;
    }

    public static LiveDataBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        MutableLiveData<Object> data = bus.get(key);
        if (data == null) {
            VersionedLiveData events = new VersionedLiveData() {
            };
            events.allowNullValues = true;
            data = events;
            bus.put(key, data);
        }
        return (MutableLiveData<T>) data;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    public MutableLiveData<Object> channel(String key) {
        return with(key);
    }

    public MutableLiveData<Object> withKey(String key) {
        return with(key);
    }

    public MutableLiveData<Object> withObject(String key) {
        return with(key);
    }

    public <T> MutableLiveData<T> get(String key, Class<T> type) {
        return with(key, type);
    }

    public MutableLiveData<Object> get(String key) {
        return with(key);
    }
}
