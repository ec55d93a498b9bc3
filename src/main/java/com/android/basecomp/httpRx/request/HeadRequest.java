/*
 * A HEAD of RxHttpUtils; the parameters go into the query.
 */
package com.android.basecomp.httpRx.request;

import okhttp3.Request;

public class HeadRequest extends BaseHttpRequest<HeadRequest> {
    public HeadRequest(String suffixUrl) {
        super(suffixUrl);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        okhttp3.HttpUrl.Builder url = url().newBuilder();
        for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.url(url.build()).head().build();
    }
}
