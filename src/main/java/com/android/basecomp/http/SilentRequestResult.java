/*
 * Observer for fire-and-forget requests: it only logs the result's response on success or the
 * error message on failure, and completion does nothing.
 */
package com.android.basecomp.http;

import com.jalvinia.libnetwork.response.HttpResult;

import io.reactivex.observers.DisposableObserver;

import app.core.AppLogger;

public class SilentRequestResult extends DisposableObserver<HttpResult<String>> {
    private String TAG = "SilentRequestResult";

    @Override
    public void onNext(HttpResult<String> result) {
        AppLogger.logInfo(TAG, result.getResponse());
    }

    @Override
    public void onError(Throwable throwable) {
        AppLogger.logInfo(TAG, throwable.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
