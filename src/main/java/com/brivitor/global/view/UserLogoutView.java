/*
 * View of the sign-out in the settings screen: told that sign-out succeeded, failed, or
 * was refused with an error code.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.mvp.BaseView;

public interface UserLogoutView extends BaseView {

    void logoutSuccess(JSONObject jsonObject);

    void logoutFail(int errorCode, String errorInfo);

    void logoutErrorCode(JSONObject jsonObject);
}
