/*
 * The Google sign-in manager that ThirdLoginHelper hands Google logins to: init builds the
 * sign-in client for the activity, login opens Google's sign-in page, and onActivityResult turns
 * the returned account's token into a ThirdLoginResultBean that GoogleLoginHelper signs in with
 * on the server. A cancelled sign-in (status 12501) reaches onLoginCancel, any other failure
 * onLoginFail; the server's answer comes back through the LoginGoogleView methods.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.basecomp.channel.ChannelManager;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.bean.ThirdLoginResultBean;
import com.brivitor.user.view.LoginGoogleView;
import com.brivitor.userapi.bean.LoginResultBean;
import com.brivitor.userapi.bean.UserBean;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

public class GoogleLoginManager implements LoginGoogleView {

    public static final int REQUEST_GOOGLE_SIGN_IN = 10001;
    public static GoogleLoginManager instance;
    public GoogleSignInClient signInClient;
    public ThirdLoginCallback loginCallback;

    public static GoogleLoginManager getInstance() {
        if (instance == null) {
            synchronized (GoogleLoginManager.class) {
                if (instance == null) {
                    instance = new GoogleLoginManager();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id)).requestEmail().build();
        signInClient = GoogleSignIn.getClient(activity.getApplicationContext(), options);
    }

    public void login(Activity activity, LoginType loginType, String loginParam, String loginExtra, ThirdLoginCallback callback) {
        this.loginCallback = callback;
        if (signInClient == null) {
            init(activity);
        }
        // A previous Google account is signed out first, so the account picker shows again.
        signInClient.signOut();
        activity.startActivityForResult(signInClient.getSignInIntent(), REQUEST_GOOGLE_SIGN_IN);
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GOOGLE_SIGN_IN) {
            return;
        }
        ThirdLoginResultBean resultBean = new ThirdLoginResultBean();
        resultBean.setLoginType(LoginType.GOOGLE_LOGIN_TYPE.getLoginType());
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            resultBean.setCode(0);
            resultBean.setThirdTokenType("idToken");
            resultBean.setToken(account.getIdToken());
            resultBean.setClientId("");
            GoogleLoginHelper.startThirdLogin(context, LoginType.GOOGLE_LOGIN_TYPE, resultBean, this);
        } catch (ApiException e) {
            if (loginCallback == null) {
                return;
            }
            if (e.getStatusCode() == GoogleSignIn.SIGN_IN_CANCELLED) {
                loginCallback.onLoginCancel(LoginType.GOOGLE_LOGIN_TYPE);
            } else {
                reportLoginFail(e.getStatusCode(), context.getString(R.string.login_error));
                loginCallback.onLoginFail(LoginType.GOOGLE_LOGIN_TYPE, e.getStatusCode(), context.getString(R.string.login_error));
            }
        }
    }

    public void reportLoginFail(int code, String msg) {
        BuiredLogUploadHelper.logEventFail("login", "fail", "google", "Login", code, msg);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onRequestFail(int code, String msg) {
        reportLoginFail(code, msg);
    }

    @Override
    public void onError(int code, String msg) {
        reportLoginFail(code, msg);
    }

    @Override
    public void loginByGoogleSuccess(UserBean userBean) {
        if (loginCallback == null) {
            return;
        }
        LoginResultBean loginResultBean = new LoginResultBean();
        loginResultBean.setUserId(userBean.getUserId());
        loginResultBean.setSessionId(userBean.getSession());
        loginResultBean.setEmail(userBean.getUserEmail());
        loginResultBean.setPic(userBean.getImageUrl());
        loginResultBean.setName(userBean.getNickName());
        loginResultBean.setIdc(IdcConfig.getInstance().getIdc());
        loginResultBean.setChannelCode(ChannelManager.getInstance().getChannelCode());
        loginResultBean.setNewUserFlag(userBean.getNewUserFlag());
        loginResultBean.setIfTasteFlag(userBean.getIfTasteFlag());
        loginResultBean.setIsFirstLogin(userBean.getIsFirstLogin());
        loginResultBean.setPainPointType(userBean.getPainPointType());
        loginSuccess();
        loginCallback.onLoginSuccess(LoginType.GOOGLE_LOGIN_TYPE, loginResultBean);
    }

    @Override
    public void loginByGoogleFail(int errorCode, String errorMsg) {
        reportLoginFail(errorCode, errorMsg);
        if (loginCallback != null) {
            loginCallback.onLoginFail(LoginType.GOOGLE_LOGIN_TYPE, errorCode, errorMsg);
        }
    }

    @Override
    public void registerByThirdFail(int errorCode, String errorMsg) {
        BuiredLogUploadHelper.logEventFail("register", "fail", "google", "Register", errorCode, errorMsg);
        if (loginCallback != null) {
            loginCallback.onLoginFail(LoginType.GOOGLE_LOGIN_TYPE, errorCode, errorMsg);
        }
    }

    @BuriedTrace(category = "login", action = "success", label = "google", scrren = "Login")
    public void loginSuccess() {
    }
}
