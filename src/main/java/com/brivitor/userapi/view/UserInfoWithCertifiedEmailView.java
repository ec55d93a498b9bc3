/*
 * What UserInfoWithCertifiedEmailPresenterImp hands back to its screen.
 */
package com.brivitor.userapi.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.userapi.bean.UserInfoBean;

public interface UserInfoWithCertifiedEmailView extends BaseView {
    void getUserInfoWithCertifiedEmailSuccess(UserInfoBean userInfoBean);
    void getUserInfoWithCertifiedEmailFail(int errorCode, String error);
}
