/*
 * Builds a GET with query parameters through the service from ServiceProvider and wraps the reply
 * in an HttpResult, with the same error handling as the POST builders.
 */
package com.jalvinia.libnetwork.request;

import com.jalvinia.libnetwork.response.HttpResult;
import com.jalvinia.libnetwork.response.ResponseUtil;
import com.jalvinia.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

public class GetRequest extends RetroRequest {

    public static class Builder extends RetroBuilder<Builder> {

        public Observable<HttpResult<String>> execute() {
            return execute(String.class);
        }

        public <T> Observable<HttpResult<T>> execute(final Type responseType) {
            Observable<HttpResult<T>> observable = ServiceProvider.instance().getRetroService(baseUrl)
                    .get(url, queryMap, headers)
                    .doOnSubscribe(disposable -> Builder.this.reqThrowable = null)
                    .onErrorReturn(throwable -> {
                        Builder.this.reqThrowable = throwable;
                        return throwable.toString();
                    })
                    .map(o -> ResponseUtil.<T>wrapResponse(baseUrl + url, queryMap, headers, null, reqThrowable, o, responseType))
                    .subscribeOn(Schedulers.io());
            return observeOnMain ? observable.observeOn(AndroidSchedulers.mainThread()) : observable;
        }
    }
}
