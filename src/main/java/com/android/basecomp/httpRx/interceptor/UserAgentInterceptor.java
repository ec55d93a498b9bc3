/*
 * Sends the app's user agent (UserAgentHelper: the system one with the app's suffix) on every
 * request.
 */
package com.android.basecomp.httpRx.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.core.UserAgentHelper;
import okhttp3.Interceptor;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", UserAgentHelper.INSTANCE.getUserAgent())
                .build());
    }
}
