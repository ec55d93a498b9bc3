/*
 * Sends a new nickname to the server through DataManager.updateNickName and tells the view how it
 * went. The subscription is kept with addSubscribe. A successful reply passes its result message
 * to setNickNameSucessed, and server errors and request failures both reach setNickNameFail. The
 * nickname is forwarded unchanged, with no checks here.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.presenter.SetNickNamePresenter;

public class SetNickNamePresenterImp extends SetNickNamePresenter {
    @Override
    public void setNickName(Context context, String nickName) {
        addSubscribe(DataManager.INSTANCE.updateNickName(nickName).subscribeWith(new HttpMsgRequestResult(context,true){

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView() !=null){
                    getView().setNickNameFail(errorCode,errorMsg);
                }
            }

            @Override
            public void onSuccess(HttpMsgBean dataBean) {
                // Only the reply's message reaches the view; the new nickname itself is not echoed
                // back to it.
                if (getView() !=null){
                    getView().setNickNameSucessed(dataBean.getResultMsg());
                }
            }

            @Override
            public void requestFail(int errorCode, String errorMsg) {
                if (getView() !=null){
                    getView().setNickNameFail(errorCode,errorMsg);
                }
            }
        }));
    }

}
