/*
 * Fetches the current user's profile through DataManager and reports the outcome to the attached
 * view. On success with non-null result info, the user types and the agreeTiktok flag are first
 * stored in UserSession, so the view sees the updated session when it is notified. onError and
 * requestFail both lead to the same failure callback on the view.
 */
package com.brivitor.userapi.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.userapi.bean.UserInfoBean;
import com.brivitor.userapi.presenter.UserInfoWithCertifiedEmailPresenter;

import app.core.UserSession;

public class UserInfoWithCertifiedEmailPresenterImp  extends UserInfoWithCertifiedEmailPresenter {
    @Override
    public void getUserInfo(Context mContext, boolean isLogin) {
        DataManager.INSTANCE.getUserInfo().subscribeWith(new BaseCommonRequestResult<UserInfoBean>(UserInfoBean.class, true) {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (userInfoBean != null && userInfoBean.getResultInfo() != null) {
                    userInfoBean.getResultInfo().getChannelCode();

                    // The session is written before the view callback below, so anything the view
                    // reads from UserSession already holds these values.
                    UserSession.getInstance().setUserTypes(userInfoBean.getResultInfo().getUserType());
                    String agreeTiktok = userInfoBean.getResultInfo().getAgreeTiktok();
                    //保存是否同意 TikTok
                    UserSession.getInstance().setAgreeTiktok(agreeTiktok);
                }
                // The view is checked on every callback because the response is asynchronous and
                // the view may have been detached by the time it arrives. A null bean is still
                // passed on here.
                if (getView() != null) {
                    getView().getUserInfoWithCertifiedEmailSuccess(userInfoBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().getUserInfoWithCertifiedEmailFail(code, msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().getUserInfoWithCertifiedEmailFail(code, msg);
                }
            }
        });
    }
}
