/*
 * Sends a raw JSON string as the POST body through the service from ServiceProvider and wraps the
 * reply in an HttpResult. It uses the same error handling as the key-value request: onErrorReturn
 * turns a failure into its string form and records it in reqThrowable, then wrapResponse builds
 * the result. Body parameters are passed as null because the body is not a map. The network call
 * runs on io and the result is observed on the main thread when observeOnMain is set.
 */
package com.jalvinia.libnetwork.request;

import com.jalvinia.libnetwork.response.HttpResult;
import com.jalvinia.libnetwork.response.ResponseUtil;
import com.jalvinia.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringRequest extends RetroRequest {

    public static class Builder extends RetroBuilder<Builder> {
        private RequestBody requestBody;

        /**
         * The media type is always application/json whatever the string holds; each call replaces
         * the earlier body.
         */
        public Builder stringBody(String jsonString) {
            requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
            return this;
        }

        public Observable<HttpResult<String>> execute() {
            return execute(String.class);
        }

        /**
         * Unlike the key-value request, no custom client can be given, and requestBody is still
         * null if stringBody was never called.
         */
        public <T> Observable<HttpResult<T>> execute(final Type responseType) {
            reqThrowable = null;
            Observable<HttpResult<T>> observable = ServiceProvider.instance().getRetroService(baseUrl)
                    .postString(url, queryMap, requestBody, headers)
                    .onErrorReturn(new Function<Throwable, String>() {
                        // Turns the failure into text for map and keeps the throwable; on success
                        // reqThrowable stays null, as execute clears it.
                        @Override
                        public String apply(Throwable reqThrowable) throws Exception {
                            if (reqThrowable == null) return "Unknown throwable onErrorReturn";
                            Builder.this.reqThrowable = reqThrowable;
                            return reqThrowable.toString();
                        }
                    })
                    .map(new Function<String, HttpResult<T>>() {
                        @Override
                        public HttpResult<T> apply(String o) throws Exception {
                            String reqUrl = baseUrl + url;
                            return ResponseUtil.wrapResponse(reqUrl, queryMap, headers, null, reqThrowable, o, responseType);
                        }
                    })
                    .subscribeOn(Schedulers.io());
            return observeOnMain ? observable.observeOn(AndroidSchedulers.mainThread()) : observable;
        }
    }
}
