/*
 * Runs a Facebook sign-in and turns its outcome into calls on a ThirdLoginCallback. startLogin
 * logs out any existing token, registers a FacebookCallback and launches a web-only login. The
 * host activity must forward its onActivityResult here so callbackManager can deliver the result.
 * Each outcome is packed into a ThirdLoginResultBean and passed to handleLoginResult. On code 0
 * that method hands the token to GoogleLoginHelper.startThirdLogin with this object as the view,
 * whose methods then record events and forward success or failure. One shared instance holds
 * callbackManager and loginCallback, so each startLogin call replaces the previous caller's
 * callback.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.ThirdLoginConfigManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.R;
import com.brivitor.user.bean.ThirdLoginResultBean;
import com.brivitor.user.view.LoginGoogleView;
import com.brivitor.userapi.bean.LoginResultBean;
import com.brivitor.userapi.bean.UserBean;

import java.util.Arrays;

/**
 * Facebook登录管理
 */
public class FacebookLoginManager implements LoginGoogleView {

    /**
     * Shared instance, created lazily by getInstance and then reused for every login.
     */
    public static FacebookLoginManager instance;
    // 登录结果回调
    public CallbackManager callbackManager;
    // 第三方登录结果回调
    public ThirdLoginCallback loginCallback;

    /**
     * Double-checked creation: the second null test inside the lock on FacebookLoginManager.class stops
     * two racing threads from each building an instance.
     */
    public static FacebookLoginManager getInstance() {
        if (instance == null) {
            synchronized (FacebookLoginManager.class) {
                if (instance == null) {
                    instance = new FacebookLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化FacebookSDK
     *
     * @param activity
     */
    public void initSdk(Activity activity) {
        // Only calls fullyInitialize; the activity argument is not used.
        FacebookSdk.fullyInitialize();
    }

    /**
     * 第三方登录结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // callbackManager stays null until the first startLogin, so results arriving before then
        // are dropped.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 处理登录结果
     *
     * @param resultBean
     */
    public void handleLoginResult(Context context, ThirdLoginResultBean resultBean) {
        if (resultBean != null) {
            int code = resultBean.getCode();
            String loginMsg = resultBean.getMsg();

            // Codes come from startLogin's callbacks: 0 means a token was obtained, 20001 a
            // cancel, 20002 an SDK error and 20004 a success without a token. For example, code
            // 20002 reaches the else branch, is reported as a failure and then goes to
            // onLoginFail. Code 20001 goes only to onLoginCancel, with no failure report. Nothing
            // is reported when loginCallback is null.
            if (code == 0) {// 代表登录成功
                GoogleLoginHelper.startThirdLogin(context, LoginType.FACEBOOK_LOGIN_TYPE, resultBean, this);
            } else {
                // 代表登录失败
                if (loginCallback != null) {

                    if (code == 20001) {
                        // 取消登录
                        loginCallback.onLoginCancel(LoginType.FACEBOOK_LOGIN_TYPE);
                    } else {
                        // The failure is recorded before the caller is told, and only on this
                        // non-cancel path.
                        reportLoginFail(code, loginMsg);
                        // 登录失败
                        loginCallback.onLoginFail(LoginType.FACEBOOK_LOGIN_TYPE, resultBean.getCode(), resultBean.getMsg());
                    }
                }
            }
        }
    }

    /**
     * Records a failed Facebook login event with the given code and message.
     */
    public void reportLoginFail(int fcode, String errMsg) {
        BuiredLogUploadHelper.logEventFail("login",
                "fail", "facebook",
                "Login", fcode, errMsg);
    }

    /**
     * Same as reportLoginFail but filed under the register category.
     */
    public void reportRegisterFail(int code, String msg) {

        BuiredLogUploadHelper.logEventFail("register",
                "fail", "facebook",
                "Register", code, msg);
    }

    /**
     * 开始Facbook登录，携带登录参数
     *
     * @param activity
     */
    public void startLogin(final Activity activity, LoginType loginType, String fromPage, String fromPageClass, ThirdLoginCallback thirdLoginCallback) {

        // Any existing session is dropped first, so the user always goes through a fresh login and
        // receives a new token.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }

        // One CallbackManager is created on first use and reused by later logins.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        // Set before the login starts so that all later result paths reach this caller.
        this.loginCallback = thirdLoginCallback;
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                LoggerDebug.i("FacebookLoginManager", "facebook 登录：" + loginResult);
                ThirdLoginResultBean resultBean = new ThirdLoginResultBean();
                // A success without a token is turned into failure code 20004 with a localized
                // message, so it follows the failure path in handleLoginResult.
                if (loginResult == null || loginResult.getAccessToken() == null) {
                    // 登录失败
                    resultBean.setCode(20004);
                    resultBean.setMsg(activity.getResources().getString(R.string.login_error));
                } else {
                    resultBean.setCode(0);
                    resultBean.setLoginType(LoginType.FACEBOOK_LOGIN_TYPE.getLoginType());
                    resultBean.setThirdTokenType("accessToken");
                    resultBean.setToken(loginResult.getAccessToken().getToken());
                    // Removes every "fb" from the configured id, e.g. "fb123" becomes "123".
                    resultBean.setClientId(ThirdLoginConfigManager.getInstance().getFacebooklId().replace("fb", ""));
                }
                LoginManager.getInstance().unregisterCallback(callbackManager);
                // facebook登录结果处理
                handleLoginResult(activity, resultBean);
            }

            @Override
            public void onCancel() {
                LoggerDebug.i("FacebookLoginManager", "facebook 登录取消");

                ThirdLoginResultBean resultBean = new ThirdLoginResultBean();
                resultBean.setCode(20001);
                resultBean.setMsg(activity.getResources().getString(R.string.basecomp_login_cancel));
                LoginManager.getInstance().unregisterCallback(callbackManager);
                // facebook登录结果处理
                handleLoginResult(activity, resultBean);
            }

            @Override
            public void onError(FacebookException e) {

                ThirdLoginResultBean resultBean = new ThirdLoginResultBean();
                String errorMsg = e.getMessage();
                // Connection failures get a localized network message; any other error keeps the
                // SDK's own text.
                if (errorMsg != null && errorMsg.contains("CONNECTION_FAILURE")) {
                    resultBean.setMsg(activity.getResources().getString(R.string.basecomp_third_login_network_fail));
                } else {
                    resultBean.setMsg(errorMsg);
                }

                LoggerDebug.i("FacebookLoginManager", "facebook 登录错误：" + e);
                resultBean.setCode(20002);
                LoginManager.getInstance().unregisterCallback(callbackManager);
                // facebook登录结果处理
                handleLoginResult(activity, resultBean);
            }
        });
        // Forces the browser-based login flow instead of other login behaviors.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
        // Requests only the public profile and email read permissions.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onError(int code, String error) {
        // Errors here are only recorded; loginCallback is not told.
        reportLoginFail(code, error);
    }

    @Override
    public void onRequestFail(int code, String msg) {
        // Like onError, this only records the failure.
        reportLoginFail(code, msg);
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void loginByGoogleSuccess(UserBean userBean) {
        AppLogger.e("Facebook登录回调：" + userBean);
        // Copies the server's user data into the result bean handed to the caller.
        if (userBean != null && loginCallback != null) {
            LoginResultBean loginResultBean = new LoginResultBean();

            String uid = userBean.getUserId();
            String session = userBean.getSession();
            String userEmail = userBean.getUserEmail();
            String userPicUrl = userBean.getImageUrl();

            loginResultBean.setUserId(uid);
            loginResultBean.setSessionId(session);
            loginResultBean.setEmail(userEmail);
            loginResultBean.setPic(userPicUrl);
            loginResultBean.setName(userBean.getNickName());
            loginResultBean.setIdc(IdcConfig.getInstance().getIdc());
            String channelCode = ChannelManager.getInstance().getChannelCode();
            loginResultBean.setChannelCode(channelCode);
            loginResultBean.setNewUserFlag(userBean.getNewUserFlag());
            loginResultBean.setIfTasteFlag(userBean.getIfTasteFlag());
            loginResultBean.setIsFirstLogin(userBean.getIsFirstLogin());
            loginResultBean.setPainPointType(userBean.getPainPointType());

            // Null or empty uid, session or email are stored as empty strings.
            UserSessionManager.getInstance().saveAllUserData(StringUtils.isEmpty(uid) ? "" : uid, StringUtils.isEmpty(session) ? "" : session, StringUtils.isEmpty(userEmail) ? "" : userEmail);

            // The body is empty, so any effect comes from its @BuriedTrace annotation; the same
            // holds for facebookRegisterBuired.
            loginSuccess();

            // A first login also counts as a registration, so "1" adds a register-success event.
            if ("1".equals(userBean.getIsFirstLogin())) {
                facebookRegisterBuired();
            }

            loginCallback.onLoginSuccess(LoginType.FACEBOOK_LOGIN_TYPE, loginResultBean);
        } else {
            AppLogger.e("Facebook回调：没执行");
            if (loginCallback != null) {
                loginCallback.onLoginFail(LoginType.FACEBOOK_LOGIN_TYPE, 20005, "default error");
                reportLoginFail(20005, "default error");
            }
        }
    }

    @Override
    public void registerByThirdFail(int code, String registergoogleMsg) {

        // Reported as a register failure, yet the caller still gets onLoginFail, since there is no
        // separate register callback.
        reportRegisterFail(code, registergoogleMsg);

        if (loginCallback != null) {
            loginCallback.onLoginFail(LoginType.FACEBOOK_LOGIN_TYPE, code, registergoogleMsg);
        }
    }

    @Override
    public void loginByGoogleFail(int logingoogleCode, String loginGoogleMsg) {
        reportLoginFail(logingoogleCode, loginGoogleMsg);
        if (loginCallback != null) {
            loginCallback.onLoginFail(LoginType.FACEBOOK_LOGIN_TYPE, logingoogleCode, loginGoogleMsg);
        }
    }

    @BuriedTrace(category = "login", action = "success", label = "facebook", scrren = "Login")
    public void loginSuccess() {

    }

    @BuriedTrace(category = "register", action = "success", label = "facebook", scrren = "Register")
    public void facebookRegisterBuired() {

    }

}
