/*
 * Registers an account by sending the account, password, invite code and email code through
 * DataManager, then relays the outcome to the presenter's view. A CommonRequestResult parses the
 * reply as UserBean. onSuccess forwards that bean, and onError and requestFail both call
 * registerFail with the code and message.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.user.presenter.RegisterPresenter;
import com.brivitor.userapi.bean.UserBean;

import app.core.AppLogger;

public class RegisterPresenterImp extends RegisterPresenter {

    @Override
    public void register(final Context context, final String account, final String mPassword, final String inviteCode, final String emailCode) {
        AppLogger.e("注册的邮箱");
        DataManager.INSTANCE.register(account, mPassword, inviteCode, emailCode).subscribe(new CommonRequestResult<UserBean>(context, UserBean.class, true) {
            @Override
            public void onSuccess(UserBean userBean) {
                // Each callback checks getView() first. When it returns null, the reply is dropped
                // without reaching any view.
                if (getView() != null) {
                    getView().registerSuccess(userBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().registerFail(code, msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().registerFail(code, msg);
                }
            }
        });

    }
}
