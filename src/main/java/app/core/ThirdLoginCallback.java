/*
 * Receives the final outcome of a third-party login: success with its data, failure with a code
 * and message, or cancel.
 */
package app.core;

import com.brivitor.userapi.bean.LoginResultBean;

/**
 * 类描述：第三方登录结果回调
 */

public interface ThirdLoginCallback {
    void onLoginSuccess(LoginType type, LoginResultBean loginResultBean);

    void onLoginFail(LoginType type, int errorCode, String errorMsg);

    void onLoginCancel(LoginType type);
}
