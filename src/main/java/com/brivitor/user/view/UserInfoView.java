/*
 * What UserInfoPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.user.bean.UserLogoBean;
import com.brivitor.userapi.bean.UserBean;

public interface UserInfoView extends BaseView {
    void getUserInfoSuccess(UserBean logoBean);
    void getUserInfoFail(int code, String msg);
    void uploadUserPicFail(int code, String failMsg);
    void uploadUserPicSucessed(UserLogoBean logoBean);
}
