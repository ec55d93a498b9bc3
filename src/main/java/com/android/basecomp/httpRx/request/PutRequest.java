/*
 * A PUT of RxHttpUtils with the parameters as a form.
 */
package com.android.basecomp.httpRx.request;

import okhttp3.Request;

public class PutRequest extends BaseHttpRequest<PutRequest> {
    public PutRequest(String suffixUrl) {
        super(suffixUrl);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.url(url()).put(formBody()).build();
    }
}
