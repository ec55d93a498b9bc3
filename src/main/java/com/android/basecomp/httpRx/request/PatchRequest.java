/*
 * A PATCH of RxHttpUtils with the parameters as a form.
 */
package com.android.basecomp.httpRx.request;

import okhttp3.Request;

public class PatchRequest extends BaseHttpRequest<PatchRequest> {
    public PatchRequest(String suffixUrl) {
        super(suffixUrl);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.url(url()).patch(formBody()).build();
    }
}
