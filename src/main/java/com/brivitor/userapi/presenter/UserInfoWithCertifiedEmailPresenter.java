/*
 * Contract of the UserInfoWithCertifiedEmail screen's presenter: what its view asks for; UserInfoWithCertifiedEmailPresenterImp does the work.
 */
package com.brivitor.userapi.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.userapi.view.UserInfoWithCertifiedEmailView;

public abstract class UserInfoWithCertifiedEmailPresenter extends BasePresenter<UserInfoWithCertifiedEmailView> {
    public abstract void getUserInfo(Context mContext, boolean isLogin);
}
