/*
 * Logs each request and response of the RxHttpUtils client through AppLogger, as much as the level
 * asks for: the line, the headers, or the bodies too.
 */
package com.android.basecomp.httpRx.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.core.AppLogger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLogInterceptor implements Interceptor {
    private static final String TAG = "HttpLogInterceptor";

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private volatile Level level = Level.NONE;

    public HttpLogInterceptor setLevel(Level level) {
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        AppLogger.log(TAG, "--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            AppLogger.log(TAG, request.headers().toString());
        }
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            AppLogger.log(TAG, buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        AppLogger.log(TAG, "<-- " + response.code() + " " + response.request().url());
        if (level == Level.BODY && response.body() != null) {
            ResponseBody body = response.peekBody(1024 * 1024);
            AppLogger.log(TAG, body.string());
        }
        return response;
    }
}
