/*
 * Completes a third-party login by sending the caller's parameter map and the token from
 * UserRewardState to DataManager.loginThird. On success the returned UserBean is first written
 * back into UserRewardState and only then handed to the view, so the shared state changes even
 * when no view is held. The view comes from the constructor and is kept in mView rather than read
 * through getView, and the subscription is not handed to addSubscribe.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.UserLoginCommonRequestResult;
import com.brivitor.user.presenter.LoginGooglePresenter;
import com.brivitor.user.view.LoginGoogleView;
import com.brivitor.userapi.bean.UserBean;

import java.util.Map;

import app.core.AppLogger;
import app.core.UserRewardState;

public class LoginGooglePresenterImp extends LoginGooglePresenter {
    /**
     * Set once in the constructor; every callback checks it for null before use.
     */
    private LoginGoogleView mView;

    public LoginGooglePresenterImp(LoginGoogleView view) {
        this.mView = view;
    }

    @Override
    public void loginThird(Context context, Map<String, String> map) {
        AppLogger.e("谷歌回调1：");
        DataManager.INSTANCE.loginThird(map, UserRewardState.getToken())
                .subscribeWith(new UserLoginCommonRequestResult<UserBean>(context, UserBean.class, true) {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        AppLogger.e("谷歌回调2：" + userBean.toString());
                        UserRewardState.updateFromUser(userBean);
                        if (mView != null) {
                            mView.loginByGoogleSuccess(userBean);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (mView != null) {
                            mView.loginByGoogleFail(code, desc);
                        }
                    }

                    // UserLoginCommonRequestResult adds this extra failure path, which goes to
                    // registerByThirdFail, while onError and requestFail both go to
                    // loginByGoogleFail.
                    @Override
                    public void onUserRegisterRequestFail(int code, String desc) {
                        if (mView != null) {
                            mView.registerByThirdFail(code, desc);
                        }
                    }

                    @Override
                    public void requestFail(int code, String desc) {
                        if (mView != null) {
                            mView.loginByGoogleFail(code, desc);
                        }
                    }
                });
    }
}
