/*
 * Forwards the caller's isAllow value unchanged to DataManager.setMultiDevice and subscribes an
 * HttpMsgRequestResult created with the flag true.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.presenter.MultDevicePresenter;

public class MultDevicePresenterImp extends MultDevicePresenter {
    @Override
    public void setMultiDevice(Context context, int isAllow) {
        // The subscription from subscribeWith is not handed to addSubscribe.
        DataManager.INSTANCE
                .setMultiDevice(isAllow)
                .subscribeWith(new HttpMsgRequestResult(context, true) {

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(HttpMsgBean bean) {

                    }

                    @Override
                    public void requestFail(int code, String msg) {

                    }
                });
    }
}
