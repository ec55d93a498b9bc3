/*
 * A DELETE of RxHttpUtils with the parameters as a form.
 */
package com.android.basecomp.httpRx.request;

import okhttp3.Request;

public class DeleteRequest extends BaseHttpRequest<DeleteRequest> {
    public DeleteRequest(String suffixUrl) {
        super(suffixUrl);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.url(url()).delete(formBody()).build();
    }
}
