/*
 * Receives OkHttp logging lines one at a time, clearing a shared buffer when a POST request starts
 * and sending it to AppLogger.logHttp when a response ends.
 */
package com.android.basecomp.http;

import app.core.AppLogger;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    private StringBuilder mMessage = new StringBuilder();

    @Override
    public void log(String s) {
        if (s.startsWith("--> POST")) {
            mMessage.setLength(0);
        }
        mMessage.append(s).append("\n");
        if (s.startsWith("<-- END HTTP")) {
            AppLogger.logHttp(mMessage.toString());
        }
    }
}
