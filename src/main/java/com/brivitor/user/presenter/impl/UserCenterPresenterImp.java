/*
 * Loads the current user's profile and starts an avatar upload for the user center screen.
 * getUserInfo fetches a UserBean through DataManager, copies the user type and agreement flag into
 * the UserSessionManager singleton, then notifies the view. uploadUserPic builds an UploadInfo for
 * the logo upload URL and posts the file through NetworkManager. The constructor stores a
 * UserCenterView, while the callbacks report through getView().
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.okhttp.upload.normal.UploadInfo;
import com.brivitor.user.presenter.UserCenterPresenter;
import com.brivitor.user.view.UserCenterView;
import com.brivitor.userapi.bean.UserBean;

import java.io.File;

import app.core.UserSessionManager;

public class UserCenterPresenterImp extends UserCenterPresenter {

    /**
     * Set once by the constructor. The callbacks below call getView() rather than reading this
     * field.
     */
    private UserCenterView mView;

    public UserCenterPresenterImp(UserCenterView view) {
        mView = view;
    }

    @Override
    public void getUserInfo() {
        // This CommonRequestResult is built from only the bean class and flag, with no Context,
        // since getUserInfo takes no parameters.
        DataManager.INSTANCE.getUserInfo().subscribeWith(new CommonRequestResult<UserBean>(UserBean.class, true) {
            @Override
            public void onSuccess(UserBean userBean) {
                // The session is updated before the view check, so it changes even when no view is
                // attached. A null bean skips the update but is still passed to
                // getUserInfoSuccess.
                if (userBean != null) {
                    UserSessionManager.getInstance().setUserTypes(userBean.getUserType());
                    UserSessionManager.getInstance().setAgreeTiktok(userBean.getAgreeTiktok());
                }
                if (getView() != null) {
                    getView().getUserInfoSuccess(userBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().uploadUserPicFail(code, msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().uploadUserPicFail(code, msg);
                }
            }
        });
    }

    @Override
    public void uploadUserPic(Context context, File file) {
        // The file is referenced by its absolute path under the form field name "scriptFile". The
        // same upload URL is set both in UploadInfo and on the request builder.
        UploadInfo uploadInfo = new UploadInfo.Builder().
                uploadUrl(UrlConstant.USER_LOGO_UPLOAD_URL).
                file(file.getAbsolutePath()).
                inputName("scriptFile").build();
        NetworkManager.getInstance()
                .postFile()
                .url(UrlConstant.USER_LOGO_UPLOAD_URL)
                .uploadInfo(uploadInfo)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(HttpMsgBean userLogoBean) {

                    }

                    @Override
                    public void requestFail(int code, String msg) {

                    }
                });
    }
}
