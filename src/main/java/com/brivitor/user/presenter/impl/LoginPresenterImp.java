/*
 * Runs a two-step password login. getKey fetches a KeyBean for the user name, and its success
 * callback calls login, which derives a token from the key and the password and requests the user
 * profile with it. The login parameters are also stored in SharedMapStore, and a successful
 * profile reply updates UserRewardState before the view is told. The view is supplied to the
 * constructor and held in loginView.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.user.presenter.LoginPresenter;
import com.brivitor.user.view.LoginView;
import com.brivitor.userapi.bean.KeyBean;
import com.brivitor.userapi.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

import app.core.Md5Util;
import app.core.SharedMapStore;
import app.core.SoftItemSelection;
import app.core.UserRewardState;

public class LoginPresenterImp extends LoginPresenter {
    private LoginView loginView;

    public LoginPresenterImp(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void getKey(Context context, String userName, String password) {
        addSubscribe(DataManager.INSTANCE
                .loginKey(userName)
                .subscribeWith(new CommonRequestResult<KeyBean>(context, KeyBean.class, true) {
                    @Override
                    public void onSuccess(KeyBean keyBean) {
                        if (loginView != null) {
                            loginView.getKeySuccess(keyBean);
                            // The second step runs only inside the loginView null check, so with
                            // no view the key is received but no login request is made.
                            login(context,keyBean,userName,password);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (loginView != null) {
                            loginView.getKeyError(code, desc);
                        }
                    }

                    @Override
                    public void requestFail(int code, String desc) {
                        if (loginView != null) {
                            loginView.getKeyRequestFail(code, desc);
                        }
                    }

                }));
    }

    @Override
    public void login(Context context, KeyBean keyBean, String userName, String password) {
        // The token is a double MD5: first of userId, "##" and the password, then of that digest
        // followed by signKey. For example, userId 42 and password abc give the first input
        // "42##abc", and its digest with signKey appended is hashed again.
        String signKey = keyBean.getSignKey();
        String hasPwd = Md5Util.md5(keyBean.getUserId() + "##" + password);
        String token = Md5Util.md5(hasPwd + signKey);

        // The new map is handed to SharedMapStore.replaceAll while still empty and again after
        // userName, token and gameIds are put; the same map object is passed both times.
        Map<String,String> map = new HashMap<>();
        SharedMapStore.replaceAll(map);
        String tokenKey = "userName";
        map.put(tokenKey, userName);
        tokenKey = "token";
        map.put(tokenKey, token);
        map.put(tokenKey, token);
        tokenKey = "gameIds";
        map.put(tokenKey, SoftItemSelection.getInstance().getSelectedGameIds());
        SharedMapStore.replaceAll(map);
        // This request carries the token, the user name, two empty strings and the token from
        // UserRewardState; the password itself is not among its arguments.
        addSubscribe(DataManager.INSTANCE.getUserInfoFromToken(token, userName, "","",UserRewardState.getToken())
                .subscribeWith(new CommonRequestResult<UserBean>(context, UserBean.class, true) {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        // UserRewardState is updated before the view check, so it changes even
                        // when loginView is null.
                        UserRewardState.updateFromUser(userBean);
                        if (loginView != null) {
                            loginView.loginSuccess(userBean);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (loginView != null) {
                            loginView.loginRequestError(code, desc);
                        }

                    }

                    @Override
                    public void requestFail(int code, String desc) {
                        if (loginView != null) {
                            loginView.loginRequestFail(code, desc);
                        }
                    }

                }));

    }
}
