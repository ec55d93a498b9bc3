/*
 * Routes third-party and normal login through one shared entry point. login and onActivityResult
 * both branch on the LoginType: Google goes to GoogleLoginManager, normal to NormalLoginManagerV2,
 * Facebook to FacebookLoginManager and Line to LineLoginManager, so a result reaches the right
 * manager only when delivered with the type the login was started with. onActivityDestroy hands
 * the activity to every manager at once. login records the chosen type on UserSession before
 * starting the flow.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivitor.user.bean.ThirdLoginResultBean;

public class ThirdLoginHelper {
    public static ThirdLoginHelper mInstance;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static ThirdLoginHelper getInstance() {
        if (mInstance == null) {
            synchronized (ThirdLoginHelper.class) {
                if (mInstance == null) {
                    mInstance = new ThirdLoginHelper();
                }
            }
        }

        return mInstance;
    }

    public void onActivityDestroy(Activity activity) {
        // Every manager receives the activity whichever login type is in use, including both
        // NormalLoginManager and NormalLoginManagerV2.
        GoogleLoginManager.getInstance().init(activity);
        NormalLoginManager.getInstance().initPresenter(activity);
        FacebookLoginManager.getInstance().initSdk(activity);
        LineLoginManager.getInstance().prepare(activity);
        NormalLoginManagerV2.getInstance().initPresenter(activity);
    }

    public void login(Activity activity, LoginType loginType, String loginParam, String loginExtra, ThirdLoginCallback callback) {
        // The session type is set before the manager starts, so code reading UserSession during
        // the flow already sees the new type; a null or unlisted type does nothing and the
        // callback is not passed on.
        if (loginType == LoginType.GOOGLE_LOGIN_TYPE) {
            UserSession.getInstance().setGoogleLoginType();
            GoogleLoginManager.getInstance().login(activity, loginType, loginParam, loginExtra, callback);
        } else if (loginType == LoginType.NORMAL_LOGIN_TYPE) {
            UserSession.getInstance().setNormalLoginType();
            NormalLoginManagerV2.getInstance().startLogin(activity, loginType, loginParam, loginExtra, callback);
        } else if (loginType == LoginType.FACEBOOK_LOGIN_TYPE) {
            UserSession.getInstance().setLoginTypeEnum(LoginType.FACEBOOK_LOGIN_TYPE);
            FacebookLoginManager.getInstance().startLogin(activity, loginType, loginParam, loginExtra, callback);
        } else if (loginType == LoginType.LINE_LOGIN_TYPE) {
            UserSession.getInstance().setLoginTypeEnum(LoginType.LINE_LOGIN_TYPE);
            LineLoginManager.getInstance().startLogin(activity, loginType, loginParam, loginExtra, callback);
        }

    }

    public void onActivityResult(Context context, LoginType loginType, int requestCode, int resultCode, Intent data) {
        // A null type drops the result entirely; otherwise the result goes only to the manager of
        // that type.
        if (loginType != null) {
            ThirdLoginResultBean bean = new ThirdLoginResultBean();
            if (loginType == LoginType.GOOGLE_LOGIN_TYPE) {
                GoogleLoginManager.getInstance().onActivityResult(context, requestCode, resultCode, data);
            } else if (loginType == LoginType.NORMAL_LOGIN_TYPE) {
                NormalLoginManagerV2.getInstance().onActivityResult(context, requestCode, resultCode, data);
            } else if (loginType == LoginType.FACEBOOK_LOGIN_TYPE) {
                FacebookLoginManager.getInstance().onActivityResult(context, requestCode, resultCode, data);
            } else if (loginType == LoginType.LINE_LOGIN_TYPE) {
                LineLoginManager.getInstance().onActivityResult(context, requestCode, resultCode, data);
            }
        }

    }
}
