/*
 * Keeps one TaskSession per config key in a shared map, using the string returned by
 * getErrorMessage as the key. A session is created on the first registration for its key and
 * released on unregistration. Both methods lock on the class, so the lookup and insert in
 * registerSession happen as one step and two callers never create two sessions for the same key.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SessionRegistry {
    public static final ConcurrentHashMap sessionCache = new ConcurrentHashMap();

    public static synchronized void registerSession(Context context, TaskConfig config, TaskCallback.Listener listener) {
        if (config == null) {
            return;
        }


        ConcurrentHashMap cache = sessionCache;
        // A later registration with the same key reuses the existing session, ignores its own
        // context and config, and only adds its listener.
        TaskSession session = (TaskSession)cache.get(config.getErrorMessage());
        if (session == null) {
            session = new TaskSession(context, config);
            cache.put(config.getErrorMessage(), session);
            config.getVersionCode();
            config.getErrorMessage();
        }

        session.addListener(listener);
        config.getVersionCode();
        config.getErrorMessage();
    }

    public static synchronized void unregisterSession(TaskConfig config) {
        ConcurrentHashMap cache = sessionCache;
        TaskSession session = (TaskSession)cache.remove(config.getErrorMessage());
        if (session != null) {
            // release(true) is called only when a session was registered under this key.
            session.release(true);
        }
        config.getVersionCode();
        config.getErrorMessage();
    }
}
