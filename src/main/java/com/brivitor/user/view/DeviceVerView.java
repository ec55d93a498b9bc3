/*
 * What DeviceVerPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.userapi.bean.UserBean;

public interface DeviceVerView extends BaseView {
    void getUserInfoSuccess(UserBean userBean);
    void getUserFail(int code, String msg);
}
