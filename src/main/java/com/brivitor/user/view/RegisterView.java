/*
 * What RegisterPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.userapi.bean.UserBean;

public interface RegisterView extends BaseView {
    void registerSuccess(UserBean userBean);
    void registerFail(int errorCode, String msg);
}
