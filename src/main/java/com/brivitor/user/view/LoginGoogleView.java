/*
 * What LoginGooglePresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.userapi.bean.UserBean;

public interface LoginGoogleView extends BaseView {
    void loginByGoogleSuccess(UserBean userBean);
    void loginByGoogleFail(int errorCode, String errorMsg);
    void registerByThirdFail(int errorCode, String errorMsg);
}
