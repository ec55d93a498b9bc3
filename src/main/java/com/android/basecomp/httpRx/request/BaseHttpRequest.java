/*
 * One RxHttpUtils request: its path and base URL (the global one unless set), parameters,
 * headers, retries and timeout. request() sends it on the io thread with RxHttpUtils' client and
 * hands the reply to the callback on the main thread; see ACallback.
 */
package com.android.basecomp.httpRx.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseHttpRequest<R extends BaseHttpRequest> {
    protected String suffixUrl;
    protected String baseUrl;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected int retryCount = -1;
    protected int connectTimeOut;
    protected Object tag;

    public BaseHttpRequest(String suffixUrl) {
        this.suffixUrl = suffixUrl == null ? "" : suffixUrl;
    }

    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return (R) this;
    }

    public R addParams(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    public R addParam(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R addHeader(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public R connectTimeOut(int seconds) {
        this.connectTimeOut = seconds;
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * The URL of the request: the path resolved against the base URL (without a base URL the path
     * must be a full URL).
     */
    protected HttpUrl url() {
        String base = !TextUtils.isEmpty(baseUrl) ? baseUrl : RxHttpUtils.CONFIG().getBaseUrl();
        HttpUrl baseHttpUrl = base == null ? null : HttpUrl.parse(base.endsWith("/") ? base : base + "/");
        HttpUrl url = baseHttpUrl != null ? baseHttpUrl.resolve(suffixUrl) : HttpUrl.parse(suffixUrl);
        if (url == null) {
            throw new IllegalArgumentException("bad url: " + base + " " + suffixUrl);
        }
        return url;
    }

    /**
     * The OkHttp request to send, with the global and own headers.
     */
    protected abstract Request buildRequest(Request.Builder builder);

    protected Request.Builder newBuilder() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : RxHttpUtils.CONFIG().getGlobalHeaders().entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    /**
     * A url-encoded form of the parameters.
     */
    protected RequestBody formBody() {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return form.build();
    }

    public Observable<String> execute() {
        return Observable.fromCallable(() -> {
            OkHttpClient client = RxHttpUtils.getOkHttpClient();
            if (connectTimeOut > 0) {
                client = client.newBuilder().connectTimeout(connectTimeOut, TimeUnit.SECONDS).build();
            }
            try (Response response = client.newCall(buildRequest(newBuilder())).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                return response.body().string();
            }
        }).retry(retryCount >= 0 ? retryCount : RxHttpUtils.CONFIG().getRetryCount());
    }

    public <T> Disposable request(final ACallback<T> callback) {
        Disposable disposable = execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    JSONObject json;
                    try {
                        json = JSON.parseObject(body);
                    } catch (RuntimeException e) {
                        callback.onFail(-1, "bad reply: " + e.getMessage());
                        return;
                    }
                    if (json != null && json.getIntValue("resultCode") == 0) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(json);
                    }
                }, throwable -> callback.onFail(-1, String.valueOf(throwable.getMessage())));
        if (tag != null) {
            RxHttpUtils.addDisposable(tag, disposable);
        }
        return disposable;
    }
}
