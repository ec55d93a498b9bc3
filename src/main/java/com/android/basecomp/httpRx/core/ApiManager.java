/*
 * Keeps one process-wide registry of RxJava Disposables keyed by caller-chosen tags, so a request
 * registered with add can later be disposed by its tag or all at once.
 */
package com.android.basecomp.httpRx.core;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.ConcurrentHashMap;

public class ApiManager {

    private ConcurrentHashMap<Object, Disposable> arrayMaps = new ConcurrentHashMap<>();
    private static ApiManager sInstance;

    private ApiManager() {

    }

    public static ApiManager get() {
        if (sInstance == null) {
            synchronized (ApiManager.class) {
                if (sInstance == null) {
                    sInstance = new ApiManager();
                }
            }
        }
        return sInstance;
    }

    public void add(Object tag, Disposable disposable) {
        // A second add with the same tag replaces the earlier Disposable without disposing it.
        arrayMaps.put(tag, disposable);
    }

    public void cancel(Object tag) {
        if (arrayMaps.isEmpty()) {
            return;
        }
        Disposable disposable = arrayMaps.get(tag);
        if (disposable == null) {
            return;
        }
        // An entry that is already disposed stays in the map; only remove or removeAll drop it.
        if (!disposable.isDisposed()) {
            disposable.dispose();
            arrayMaps.remove(tag, disposable);
        }
    }

    public void cancelAll() {
        if (arrayMaps.isEmpty()) {
            return;
        }
        // The ConcurrentHashMap key view tolerates cancel removing entries while this loop runs.
        for (Object key : arrayMaps.keySet()) {
            cancel(key);
        }
    }

    public void remove(Object tag) {
        if (!arrayMaps.isEmpty()) {
            arrayMaps.remove(tag);
        }
    }

    public void removeAll() {
        if (!arrayMaps.isEmpty()) {
            arrayMaps.clear();
        }
    }
}
