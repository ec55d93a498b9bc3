/*
 * Fetches the user's profile and uploads a new avatar image, reporting both to the presenter's
 * view. getUserInfo stores the user type and agreement flag from the returned UserBean in
 * UserSessionManager before notifying the view. uploadUserPic posts the file through
 * NetworkManager's postFile builder and parses the reply as UserLogoBean. Both subscriptions are
 * kept with addSubscribe.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.okhttp.upload.normal.UploadInfo;
import com.brivitor.user.bean.UserLogoBean;
import com.brivitor.user.presenter.UserInfoPresenter;
import com.brivitor.userapi.bean.UserBean;

import java.io.File;

import app.core.UserSessionManager;

public class UserInfoPresenterImp extends UserInfoPresenter {

    @Override
    public void getUserInfo() {
        // The CommonRequestResult here takes only the bean class and flag, with no Context, since
        // getUserInfo receives none.
        addSubscribe(DataManager.INSTANCE.getUserInfo().subscribeWith(new CommonRequestResult<UserBean>(UserBean.class, true) {
            @Override
            public void onSuccess(UserBean userBean) {
                // The session update runs before and apart from the view check, so the session
                // stays current even when no view is attached. A null bean skips the update yet
                // still reaches getUserInfoSuccess.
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
                    getView().getUserInfoFail(code, msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().getUserInfoFail(code, msg);
                }
            }
        }));
    }

    @Override
    public void uploadUserPic(Context context, File file) {
        // file must be non-null, because its absolute path is read at once. The upload carries the
        // file under the form field name "scriptFile".
        UploadInfo uploadInfo = new UploadInfo.Builder().
                uploadUrl(UrlConstant.USER_LOGO_UPLOAD_URL).
                file(file.getAbsolutePath()).
                inputName("scriptFile").build();
        // The same upload URL is given to both the request builder and UploadInfo.
        // CommonRequestResult parses the reply into UserLogoBean, and the result is registered
        // with addSubscribe.
        addSubscribe(NetworkManager.getInstance()
                .postFile()
                .url(UrlConstant.USER_LOGO_UPLOAD_URL)
                .uploadInfo(uploadInfo)
                .execute()
                .subscribeWith(new CommonRequestResult<UserLogoBean>(context, UserLogoBean.class, true) {

                    @Override
                    public void onSuccess(UserLogoBean userLogoBean) {
                        // The parsed logo bean is forwarded without a null check, so the view
                        // receives whatever the parser produced.
                        if (getView() != null) {
                            getView().uploadUserPicSucessed(userLogoBean);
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
                }));
    }
}
