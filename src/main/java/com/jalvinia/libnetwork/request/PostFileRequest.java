/*
 * Posts one file whole as a multipart form (the parameters, then the file under its form field)
 * through the service from ServiceProvider, and wraps the reply in an HttpResult the way the
 * string request does. The network call runs on io and the result is observed on the main thread
 * when observeOnMain is set.
 */
package com.jalvinia.libnetwork.request;

import com.jalvinia.libnetwork.okhttp.upload.normal.UploadInfo;
import com.jalvinia.libnetwork.response.HttpResult;
import com.jalvinia.libnetwork.response.ResponseUtil;
import com.jalvinia.libnetwork.retrofit.service.ServiceProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFileRequest extends RetroRequest {

    public static class Builder extends RetroBuilder<Builder> {
        private UploadInfo uploadInfo;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder uploadInfo(UploadInfo uploadInfo) {
            this.uploadInfo = uploadInfo;
            return this;
        }

        public Builder param(String key, String value) {
            if (key != null && value != null) {
                params.put(key, value);
            }
            return this;
        }

        public Observable<HttpResult<String>> execute() {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue());
            }
            body.addFormDataPart(uploadInfo.getInputName(), uploadInfo.getFile().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), uploadInfo.getFile()));
            Observable<HttpResult<String>> observable = ServiceProvider.instance().getRetroService(baseUrl)
                    .postString(url, queryMap, body.build(), headers)
                    .doOnSubscribe(disposable -> Builder.this.reqThrowable = null)
                    .onErrorReturn(reqThrowable -> {
                        Builder.this.reqThrowable = reqThrowable;
                        return reqThrowable.toString();
                    })
                    .map(o -> ResponseUtil.<String>wrapResponse(baseUrl + url, queryMap, headers, params, reqThrowable, o, String.class))
                    .subscribeOn(Schedulers.io());
            return observeOnMain ? observable.observeOn(AndroidSchedulers.mainThread()) : observable;
        }
    }
}
