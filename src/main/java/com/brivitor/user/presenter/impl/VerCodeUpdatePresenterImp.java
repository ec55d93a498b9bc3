/*
 * Sends and checks email verification codes for a password update, and hands each network outcome
 * to the attached view. Each method subscribes to a DataManager request through addSubscribe. An
 * anonymous HttpMsgRequestResult sends success to a success callback, and sends both requestFail
 * and onError to the same failure callback.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.presenter.VerCodeUpdatePresenter;

public class VerCodeUpdatePresenterImp extends VerCodeUpdatePresenter {
    @Override
    public void senCodeRetryUpdatePW(Context context, String address) {
        // Every callback checks getView() for null first, so a response that arrives with no view
        // attached is dropped.
        addSubscribe(DataManager.INSTANCE.senCodeRetryUpdatePW(address).subscribeWith(new HttpMsgRequestResult(context, true) {
            @Override
            public void onSuccess(HttpMsgBean httpMsgBean) {
                if (null != getView())
                    getView().senCodeForUpdatePWSucess(httpMsgBean.getResultMsg());
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (null != getView())
                    getView().senCodeForUpdatePWFail(errorCode, errorMsg);
            }

            @Override
            public void onError(int code, String errMsg) {
                if (null != getView())
                    getView().senCodeForUpdatePWFail(code, errMsg);
            }
        }));
    }

    @Override
    public void verUpdatePWEmailCode(Context context, String address, String code) {
        // Server rejections and errors both end in verCodeUpdateFail, so the view can tell them
        // apart only by the code it receives.
        addSubscribe(DataManager.INSTANCE.validateEmailCode(address, code, "1").subscribeWith(new HttpMsgRequestResult(context, true) {
            @Override
            public void onSuccess(HttpMsgBean httpMsgBean) {
                if (null != getView())
                    getView().verCodeUpdatePwSucess(httpMsgBean.getResultMsg());
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (null != getView())
                    getView().verCodeUpdateFail(errorCode, errorMsg);
            }

            @Override
            public void onError(int code, String errMsg) {
                if (null != getView())
                    getView().verCodeUpdateFail(code, errMsg);
            }
        }));
    }
}
