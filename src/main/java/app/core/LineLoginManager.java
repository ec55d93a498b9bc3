/*
 * Runs the LINE login flow and hands the outcome to one ThirdLoginCallback. startLogin stores the
 * callback, reads the channel id and launches the LINE login screen with request code 10002. The
 * host Activity must pass that result to onActivityResult, which turns the LineLoginResult into a
 * ThirdLoginResultBean with a numeric code. dispatchResult then sends code 0 on to
 * GoogleLoginHelper.startThirdLogin, with this object as the view. The server's answer comes back
 * through the LoginGoogleView methods; any other code goes straight to the callback. callback and
 * lineChannelId are shared across these steps, so startLogin must run before every other entry
 * point.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.basecomp.config.ThirdLoginConfigManager;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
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
 * Line登录管理类
 */

public class LineLoginManager implements LoginGoogleView {

    private static final String TAG = "LineLoginManager";

    public static LineLoginManager instance;
    /**
     * Replaced on each startLogin; every later outcome, including the server callbacks, goes to
     * the most recent one.
     */
    public ThirdLoginCallback callback;
    /**
     * Read in startLogin and sent back as the clientId of a successful result.
     */
    public String lineChannelId;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static LineLoginManager getInstance() {
        if (instance == null) {
            synchronized (LineLoginManager.class) {
                if (instance == null) {
                    instance = new LineLoginManager();
                }
            }
        }
        return instance;
    }

    public void prepare(Activity context) {

    }

    /**
     * 开始登录
     */
    public void startLogin(final Activity context, LoginType loginType, String region, String userId, ThirdLoginCallback callback) {
        // Stored before anything else, because onActivityResult and the server callbacks run later
        // and read only this field.
        this.callback = callback;
        lineChannelId = ThirdLoginConfigManager.getInstance().getLineChannelId();

        // With no configured channel id, nothing is launched and the caller gets failure code
        // 20006 at once.
        if (!TextUtils.isEmpty(lineChannelId)) {
            // OPENID_CONNECT and OC_EMAIL are requested alongside PROFILE so that the result can
            // carry the id token and email read in onActivityResult.
            Intent loginIntent = LineLoginApi.getLoginIntent(
                    context,
                    lineChannelId,
                    new LineAuthenticationParams.Builder()
                            .scopes(Arrays.asList(Scope.PROFILE, Scope.OPENID_CONNECT, Scope.OC_EMAIL))
                            .build());
            try {
                // onActivityResult ignores requestCode and resultCode, so the host must forward
                // only results for request code 10002.
                context.startActivityForResult(loginIntent, 10002);
            } catch (Throwable throwable) {
                Intent intentLine = LineLoginApi.getLoginIntent(
                        context,
                        lineChannelId,
                        new LineAuthenticationParams.Builder()
                                .scopes(Arrays.asList(Scope.PROFILE, Scope.OPENID_CONNECT, Scope.OC_EMAIL))
                                .build());
                intentLine.setPackage("com.android.chrome");
                try {
                    context.startActivityForResult(intentLine, 10002);
                } catch (Throwable e) {
                    intentLine.setPackage(null);
                    //启动系统选择列表
                    context.startActivityForResult(Intent.createChooser(intentLine, "Open with"), 10002);
                }
            }
        } else {
            if (callback != null) {
                callback.onLoginFail(LoginType.LINE_LOGIN_TYPE, 20006, "login fail");
            }
        }
    }

    /**
     * 处理登录回调
     */
    public void onActivityResult(final Context context, int requestCode, int resultCode, Intent data) {
        // Every path below fills in a code and message on this bean; 0 means success, and each
        // failure kind gets its own code.
        ThirdLoginResultBean result = new ThirdLoginResultBean();
        result.setLoginType(LoginType.LINE_LOGIN_TYPE.getLoginType());

        LineLoginResult loginResult = LineLoginApi.getLoginResultFromIntent(data);
        // A missing result or a missing response code both map to code 20004 with the generic
        // login error text.
        if (loginResult == null || loginResult.getResponseCode() == null) {
            result.setCode(20004);
            result.setMsg(context.getResources().getString(R.string.login_error));
        } else {
            switch (loginResult.getResponseCode()) {
                case SUCCESS:
                    LineIdToken lineIdToken = loginResult.getLineIdToken();
                    // A SUCCESS response without an id token still counts as a failure, with code
                    // 20002.
                    if (lineIdToken != null) {
                        String name = lineIdToken.getName();
                        String email = lineIdToken.getEmail();
                        String userId = lineIdToken.getSubject();
                        String headPath = lineIdToken.getPicture();


                        // The raw id token is preferred. If it is empty, the access token from the
                        // credential is used and the type becomes accessToken; otherwise the type
                        // is idToken. If neither token exists, the code is still 0 and the token
                        // stays empty.
                        String token = lineIdToken.getRawString();
                        LoggerDebug.i(TAG, "idTokenRawString isEmpty：" + TextUtils.isEmpty(token));
                        result.setUserId(userId);

                        if (TextUtils.isEmpty(token)) {
                            LineCredential lineCredential = loginResult.getLineCredential();
                            if (lineCredential != null) {
                                LineAccessToken lineAccessToken = lineCredential.getAccessToken();
                                if (lineAccessToken != null) {
                                    token = lineAccessToken.getTokenString();
                                }
                                result.setThirdTokenType("accessToken");
                            }
                            result.setThirdTokenType("accessToken");
                        } else {
                            result.setThirdTokenType("idToken");
                        }

                        result.setToken(token);
                        result.setEmail(email);
                        result.setName(name);
                        result.setLogoUrl(headPath);
                        // Relies on startLogin having set lineChannelId on this same instance.
                        result.setClientId(lineChannelId);

                        result.setCode(0);
                        result.setMsg("Login succeeded");
                    } else {
                        result.setCode(20002);
                        result.setMsg(context.getResources().getString(R.string.login_error));
                    }
                    break;
                // 20001 is the one code that dispatchResult routes to onLoginCancel instead of
                // onLoginFail.
                case CANCEL:
                    LoggerDebug.e(TAG, "LINE Login Canceled by user.");
                    result.setCode(20001);
                    result.setMsg(context.getResources().getString(R.string.basecomp_login_cancel));
                    break;
                default:
                    // Both this log line and the message below read getErrorData for the failure
                    // text.
                    LoggerDebug.e(TAG, "Login FAILED! " + loginResult.getErrorData().toString());
                    result.setCode(20003);
                    result.setMsg(loginResult.getErrorData().getMessage());
                    break;
            }
        }

        dispatchResult(context, result);
    }

    /**
     * 事件分发
     */
    public void dispatchResult(Context context, ThirdLoginResultBean result) {
        // A null result is dropped without notice. Code 0 starts the server-side login, passing
        // this object so the outcome returns through loginByGoogleSuccess or the failure methods.
        // Without a callback, failures are neither logged nor reported.
        if (result != null) {
            int code = result.getCode();
            String msg = result.getMsg();
            if (code == 0) {
                GoogleLoginHelper.startThirdLogin(context, LoginType.LINE_LOGIN_TYPE, result, this);
            } else {
                if (null != callback) {
                    if (code == 20001) {
                        callback.onLoginCancel(LoginType.LINE_LOGIN_TYPE);
                    } else {
                        logLoginFail(code, msg);
                        callback.onLoginFail(LoginType.LINE_LOGIN_TYPE, result.getCode(), result.getMsg());
                    }
                }
            }
        }
    }

    /**
     * line登录回调统一处理
     */
    @Override
    public void loginByGoogleSuccess(UserBean userBean) {
        AppLogger.e("Line登录回调：" + userBean);
        if (null != userBean && null != callback) {
            // The user data from the server is copied into the bean the caller receives, with the
            // idc taken from IdcConfig.
            LoginResultBean netBean = new LoginResultBean();
            String userId = userBean.getUserId();
            String sessionId = userBean.getSession();
            String useEmail = userBean.getUserEmail();
            String imageUrl = userBean.getImageUrl();
            netBean.setUserId(userId);
            netBean.setSessionId(sessionId);
            netBean.setEmail(useEmail);
            netBean.setPic(imageUrl);
            netBean.setName(userBean.getNickName());
            netBean.setIdc(IdcConfig.getInstance().getIdc());
            netBean.setNewUserFlag(userBean.getNewUserFlag());
            netBean.setIfTasteFlag(userBean.getIfTasteFlag());
            netBean.setIsFirstLogin(userBean.getIsFirstLogin());
            netBean.setPainPointType(userBean.getPainPointType());
            // Each value passes through StringUtils.isEmpty, so the stored value is either the
            // server's value or an empty string.
            UserSessionManager.getInstance().saveAllUserData(StringUtils.isEmpty(userId) ? "" : userId,
                    StringUtils.isEmpty(sessionId) ? "" : sessionId,
                    StringUtils.isEmpty(useEmail) ? "" : useEmail);
            // loginSuccess has an empty body; the call carries only the @BuriedTrace annotation
            // attached to it.
            loginSuccess();
            // The literal goes first, so a null first-login flag is just not equal; only "1"
            // records the register event.
            if ("1".equals(userBean.getIsFirstLogin())) {
                //第一次登录
                //注册埋点
                lineRegisterBuired();
            }
            callback.onLoginSuccess(LoginType.LINE_LOGIN_TYPE, netBean);
        } else {
            AppLogger.e("谷歌回调：没执行");
            if (null != callback) {
                logLoginFail(20005, "default error");
                callback.onLoginFail(LoginType.LINE_LOGIN_TYPE, 20005, "default error");
            }
        }
    }

    /**
     * line注册调用后台接口的回调
     */
    @Override
    public void registerByThirdFail(int errorCode, String errorMsg) {
        //注册失败埋点
        logRegisterFail(errorCode, errorMsg);

        // A registration failure reaches the caller as onLoginFail with the server's code and
        // message; only the logged event differs from loginByGoogleFail.
        if (null != callback) {
            callback.onLoginFail(LoginType.LINE_LOGIN_TYPE, errorCode, errorMsg);
        }
    }

    /**
     * line登录调用后台接口的回调
     */
    @Override
    public void loginByGoogleFail(int errorCode, String errorMsg) {
        //登录失败埋点
        logLoginFail(errorCode, errorMsg);

        if (null != callback) {
            callback.onLoginFail(LoginType.LINE_LOGIN_TYPE, errorCode, errorMsg);
        }
    }

    /**
     * Both log helpers send a fail event labelled "line"; they differ only in the login or
     * register category and screen.
     */
    public void logLoginFail(int errorCode, String errorMsg) {
        BuiredLogUploadHelper.logEventFail("login", "fail", "line", "Login", errorCode, errorMsg);
    }

    public void logRegisterFail(int errorCode, String errorMsg) {
        BuiredLogUploadHelper.logEventFail("register", "fail", "line", "Register", errorCode, errorMsg);
    }

    /**
     * 注册埋点
     */
    @BuriedTrace(category = "register", action = "success",
            scrren = "Register",
            label = "line")
    public void lineRegisterBuired() {
    }

    @BuriedTrace(category = "login", action = "success",
            scrren = "Login",
            label = "line")
    public void loginSuccess() {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {
    }

    /**
     * Both this method and onRequestFail only log the failure; neither calls the callback.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        //登录失败埋点
        logLoginFail(errorCode, errorMsg);
    }

    @Override
    public void onRequestFail(int errorCode, String errorMsg) {
        //登录失败埋点
        logLoginFail(errorCode, errorMsg);
    }

}
