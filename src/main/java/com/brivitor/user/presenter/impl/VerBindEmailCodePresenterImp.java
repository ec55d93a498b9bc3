/*
 * Checks an email verification code for binding an email to an account and reports the result to
 * the view. It calls DataManager.validateEmailCode with the account, the code and a fixed type
 * value, and keeps the subscription with addSubscribe. Both failure callbacks map onto
 * verBindEmailCodeFail.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.presenter.VerBindEmailCodePresenter;

public class VerBindEmailCodePresenterImp extends VerBindEmailCodePresenter {

    @Override
    public void verBindEmailCode(Context context, String account, String mailCode) {
        // The literal "3" fills the type slot that VerCodePresentersImp.verification fills from
        // its checkEmailTpye argument, so this presenter always validates with that single type.
        addSubscribe(DataManager.INSTANCE.validateEmailCode(account, mailCode, "3").subscribeWith(new HttpMsgRequestResult(context,true){
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView()!=null){
                    getView().verBindEmailCodeFail(errorCode,errorMsg);
                }
            }

            @Override
            public void onSuccess(HttpMsgBean dataBean) {
                if (getView()!=null){
                    getView().verBindEmailCodeSucessed(dataBean.getResultMsg());
                }
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (getView()!=null){
                    getView().verBindEmailCodeFail(errorCode,errorMsg);
                }
            }
        }));
    }

}
