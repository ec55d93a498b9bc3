/*
 * The response cache of RxHttpUtils: strings by key, kept in memory for the app's run.
 */
package com.android.basecomp.httpRx.core;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ApiCache {
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    private ApiCache() {
    }

    public String get(String key) {
        return CACHE.get(key);
    }

    public void put(String key, String value) {
        CACHE.put(key, value);
    }

    public void remove(String key) {
        CACHE.remove(key);
    }

    public Disposable clear() {
        return Observable.fromCallable(() -> {
            CACHE.clear();
            return true;
        }).subscribe();
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public ApiCache build() {
            return new ApiCache();
        }
    }
}
