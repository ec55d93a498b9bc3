/*
 * Builds a POST whose body is a string key-value map, sends it through the service from
 * ServiceProvider, optionally on a caller-supplied OkHttpClient, and emits one HttpResult.
 * Failures never reach onError: onErrorReturn swaps the throwable for its text and stores it in
 * the builder's reqThrowable, and map hands that text, the throwable and the request data to
 * ResponseUtil.wrapResponse. The network call runs on the io scheduler and results arrive on the
 * Android main thread when observeOnMain is set.
 */
package com.jalvinia.libnetwork.request;

import android.text.TextUtils;

import com.jalvinia.libnetwork.response.HttpResult;
import com.jalvinia.libnetwork.response.ResponseUtil;
import com.jalvinia.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class PostKeyValueRequest extends RetroRequest {

    public static class Builder extends RetroBuilder<Builder> {
        /**
         * Starts empty; initBodyMap re-creates it only if it has become null.
         */
        private Map<String, String> paramMap = new HashMap<>(0);
        private OkHttpClient okHttpClient;

        private void initBodyMap() {
            if (paramMap == null) {
                paramMap = new HashMap<>();
            }
        }

        public Observable<HttpResult<String>> execute() {
            return execute(String.class);
        }

        public Builder okClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        /**
         * Pairs with a null or empty key or value are dropped, so the empty-string fallback never
         * applies; repeating a key replaces its value.
         */
        public Builder param(String key, String value) {
            if(!TextUtils.isEmpty(key)&&!TextUtils.isEmpty(value)) {
                initBodyMap();
                paramMap.put(key, value != null ? value : "");
            }
            return this;
        }

        /**
         * Inside the loop, plain paramMap is the argument and this.paramMap is the field; a null
         * argument throws on entrySet.
         */
        public Builder paramMap(Map<String, String> paramMap) {
            initBodyMap();
            for (Map.Entry<String, String> item : paramMap.entrySet()) {
                String key = item.getKey();
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(paramMap.get(key))) continue;
                this.paramMap.put(item.getKey(), item.getValue() != null ? item.getValue() : "");
            }
            return this;
        }

        public <T> Observable<HttpResult<T>> execute(final Type responseType) {
            reqThrowable = null;
            // Without okClient, okHttpClient stays null and getRetroService receives null.
            Observable<HttpResult<T>> observable = ServiceProvider.instance().getRetroService(baseUrl,okHttpClient)
                    .postKeyValue(url, queryMap, paramMap, headers)
                    .onErrorReturn(new Function<Throwable, String>() {
                        // Runs on failure and turns it into the string that map receives; on
                        // success reqThrowable stays null, as execute clears it.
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
                            // Plain concatenation, so "api/" plus "user" gives "api/user" and no
                            // slash is inserted between them.
                            String reqUrl = baseUrl + url;
                            return ResponseUtil.wrapResponse(reqUrl, queryMap,headers,paramMap, reqThrowable, o, responseType);
                        }
                    })
                    .subscribeOn(Schedulers.io());
            return observeOnMain ? observable.observeOn(AndroidSchedulers.mainThread()) : observable;
        }
    }
}
