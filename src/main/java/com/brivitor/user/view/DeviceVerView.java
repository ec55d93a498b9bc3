/*
 * What DeviceVerPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.userapi.bean.UserBean;

import com.alibaba.fastjson.JSONObject;

public interface DeviceVerView extends BaseView {
    void getUserInfoSuccess(UserBean userBean);
    void getUserFail(int code, String msg);
    void loginByGoogleSuccess(JSONObject jSONObject);
    void loginByGoogleFail(int code, String msg);
    void onMessage(String str);
}
