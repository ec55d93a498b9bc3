/*
 * A POST of RxHttpUtils with the parameters as a url-encoded form.
 */
package com.android.basecomp.httpRx.request;

import okhttp3.Request;

public class PostRequest extends BaseHttpRequest<PostRequest> {
    public PostRequest(String suffixUrl) {
        super(suffixUrl);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.url(url()).post(formBody()).build();
    }
}
