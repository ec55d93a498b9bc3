/*
 * Result of an RxHttpUtils request: onSuccess with the reply when its resultCode is 0, onError
 * with the reply when the server refused, onFail when no reply could be had.
 */
package com.android.basecomp.httpRx.callback;

import com.alibaba.fastjson.JSONObject;

public abstract class ACallback<T> {
    public abstract void onSuccess(JSONObject data);

    public void onError(JSONObject data) {
    }

    public void onFail(int errCode, String errMsg) {
    }
}
