/*
 * Runs the same key-then-profile login as LoginPresenterImp, but also passes the password and the
 * KeyBean's RSA public key to EncryptUtil.newUserPwdEncrypt and sends that result and an MD5 of
 * the key along with the token. getKey fetches the KeyBean for the user name and calls login from
 * its success callback. login stores its parameters in SharedMapStore, and on a profile reply it
 * updates UserRewardState before notifying loginView.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.encrypt.EncryptUtil;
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

public class LoginPresenterImpV2 extends LoginPresenter {
    private LoginView loginView;

    public LoginPresenterImpV2(LoginView loginView) {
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
                            // login is chained only inside the loginView null check, so with no
                            // view the key arrives but no profile request is sent.
                            login(context, keyBean, userName, password);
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
        // The token is MD5 of (MD5 of userId + "##" + password) + signKey. For example, userId 42
        // and password abc hash "42##abc" first, then hash that digest with signKey appended.
        String signKey = keyBean.getSignKey();
        String hasPwd = Md5Util.md5(keyBean.getUserId() + "##" + password);
        String token = Md5Util.md5(hasPwd + signKey);
        // newUserPwd is built from the plain password and the KeyBean's RSA public key, and
        // rsaPubKeyMd5 is the MD5 of that same key string.
        String newUserPwd = EncryptUtil.instance().newUserPwdEncrypt(password, keyBean.getRsaPubKey());
        String rsaPubKeyMd5 = Md5Util.md5(keyBean.getRsaPubKey());

        // The new map goes to SharedMapStore.replaceAll once while empty and again after userName,
        // token, newUserPwd, gameIds and rsaPubKeyMd5 are put, passing the same map object both
        // times.
        Map<String, String> map = new HashMap<>();
        SharedMapStore.replaceAll(map);
        String tokenKey = "userName";
        map.put(tokenKey, userName);
        tokenKey = "token";
        map.put(tokenKey, token);
        map.put(tokenKey, token);
        tokenKey = "newUserPwd";
        map.put(tokenKey, newUserPwd);
        tokenKey = "gameIds";
        map.put(tokenKey, SoftItemSelection.getInstance().getSelectedGameIds());
        tokenKey = "rsaPubKeyMd5";
        map.put(tokenKey, rsaPubKeyMd5);
        SharedMapStore.replaceAll(map);
        // Unlike the call in LoginPresenterImp, which passes two empty strings, this request fills
        // the third and fourth arguments with newUserPwd and rsaPubKeyMd5.
        addSubscribe(DataManager.INSTANCE.getUserInfoFromToken(token, userName, newUserPwd, rsaPubKeyMd5, UserRewardState.getToken())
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
