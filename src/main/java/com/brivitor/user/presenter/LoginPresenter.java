/*
 * Contract of the Login screen's presenter: what its view asks for; LoginPresenterImp, LoginPresenterImpV2 does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.LoginView;
import com.brivitor.userapi.bean.KeyBean;

public abstract class LoginPresenter extends BasePresenter<LoginView> {
    public abstract void getKey(Context context, String userName, String password);
    public abstract void login(Context context, KeyBean keyBean, String userName, String password);
}
