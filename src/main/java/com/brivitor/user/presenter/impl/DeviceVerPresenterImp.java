/*
 * Fetches a user for device verification in two ways: by account and password, or by a firebase
 * user id and an access token. Both requests send SharedMapStore.getCache as their third argument,
 * parse the reply into a UserBean and end in the same two view methods, getUserInfoSuccess and
 * getUserFail, so the view cannot tell which request produced a result. Each subscription is
 * registered with addSubscribe.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.user.presenter.DeviceVerPresenter;
import com.brivitor.userapi.bean.UserBean;

import app.core.SharedMapStore;

public class DeviceVerPresenterImp extends DeviceVerPresenter {
    @Override
    public void getUserInfo(Context context, String account, String pwd) {
        addSubscribe(DataManager.INSTANCE
                .getUserInfoFromEmail(account, pwd, SharedMapStore.getCache())
                .subscribeWith(new CommonRequestResult<UserBean>(context, UserBean.class, true) {
                    // A null user skips the view entirely, so neither success nor failure is
                    // reported for it.
                    @Override
                    public void onSuccess(UserBean user) {
                        if (null != getView() && null != user) {
                            getView().getUserInfoSuccess(user);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (null != getView()) {
                            getView().getUserFail(code, msg);
                        }
                    }

                    // Server errors and request failures are merged into getUserFail with their
                    // original code and message.
                    @Override
                    public void requestFail(int code, String msg) {
                        if (null != getView()) {
                            getView().getUserFail(code, msg);
                        }
                    }

                }));
    }

    @Override
    public void loginThird(Context context, String firebase_user_id, String access_token) {
        // Differs from getUserInfo only in the DataManager call and its first two arguments; the
        // callbacks behave the same, including dropping a null user.
        addSubscribe(DataManager.INSTANCE
                .loginThirdFromEmail(firebase_user_id, access_token, SharedMapStore.getCache())
                .subscribeWith(new CommonRequestResult<UserBean>(context, UserBean.class, true) {
                    @Override
                    public void onSuccess(UserBean user) {
                        if (null != getView() && null != user) {
                            getView().getUserInfoSuccess(user);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (null != getView()) {
                            getView().getUserFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (null != getView()) {
                            getView().getUserFail(code, msg);
                        }
                    }

                }));
    }
}
