/*
 * What LoginPresenterImp, LoginPresenterImpV2 hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.userapi.bean.KeyBean;
import com.brivitor.userapi.bean.UserBean;

public interface LoginView extends BaseView {
    void getKeySuccess(KeyBean keyBean);
    void getKeyError(int i, String mag);
    void getKeyRequestFail(int i, String mag);
    void loginSuccess(UserBean userBean);
    void loginRequestError(int code, String msg);
    void loginRequestFail(int code, String message);
}
