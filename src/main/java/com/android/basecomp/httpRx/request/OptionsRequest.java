/*
 * An OPTIONS request of RxHttpUtils.
 */
package com.android.basecomp.httpRx.request;

import okhttp3.Request;

public class OptionsRequest extends BaseHttpRequest<OptionsRequest> {
    public OptionsRequest(String suffixUrl) {
        super(suffixUrl);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.url(url()).method("OPTIONS", null).build();
    }
}
