/*
 * What UserCenterPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.userapi.bean.UserBean;

public interface UserCenterView extends BaseView {
    void getUserInfoSuccess(UserBean userBean);
    void uploadUserPicFail(int code, String msg);
}
