/*
 * Global settings of the RxHttpUtils client, set once at start (AppStartHelper): base URL, common
 * headers, cookies, timeouts in seconds, retries and interceptors. The client settings go straight
 * into RxHttpUtils' OkHttp builder.
 */
package com.android.basecomp.httpRx.config;

import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.core.ApiCookie;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

public class HttpGlobalConfig {
    private static final HttpGlobalConfig INSTANCE = new HttpGlobalConfig();
    private String baseUrl;
    private final Map<String, String> globalHeaders = new HashMap<>();
    private int retryCount;
    private int retryDelayMillis;

    private HttpGlobalConfig() {
    }

    public static HttpGlobalConfig getInstance() {
        return INSTANCE;
    }

    public HttpGlobalConfig baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HttpGlobalConfig globalHeaders(Map<String, String> headers) {
        if (headers != null) {
            globalHeaders.putAll(headers);
        }
        return this;
    }

    public Map<String, String> getGlobalHeaders() {
        return globalHeaders;
    }

    public HttpGlobalConfig setCookie(boolean isCookie) {
        if (isCookie) {
            RxHttpUtils.getOkHttpBuilder().cookieJar(new ApiCookie(RxHttpUtils.getContext()));
        }
        return this;
    }

    public HttpGlobalConfig connectTimeout(int seconds) {
        RxHttpUtils.getOkHttpBuilder().connectTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public HttpGlobalConfig writeTimeout(int seconds) {
        RxHttpUtils.getOkHttpBuilder().writeTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public HttpGlobalConfig readTimeout(int seconds) {
        RxHttpUtils.getOkHttpBuilder().readTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public HttpGlobalConfig retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public HttpGlobalConfig retryDelayMillis(int retryDelayMillis) {
        this.retryDelayMillis = retryDelayMillis;
        return this;
    }

    public int getRetryDelayMillis() {
        return retryDelayMillis;
    }

    public HttpGlobalConfig interceptor(Interceptor interceptor) {
        if (interceptor != null) {
            RxHttpUtils.getOkHttpBuilder().addInterceptor(interceptor);
        }
        return this;
    }
}
