/*
 * Singleton that drives account-and-password login through LoginPresenterImpV2 and serves as its
 * LoginView, turning presenter callbacks into ThirdLoginCallback results. startLogin stores the
 * password and callback and asks the presenter for a key. Every error or failure callback reports
 * a login-failure event and forwards the code and message as NORMAL_LOGIN_TYPE. On success it
 * builds a LoginResultBean, saves the user id, session and email, fires a traced success event and
 * then notifies the callback. The callback and password are single fields, so a new startLogin
 * replaces those of any login still in flight.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.aspectj.BuiredAspectJ;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.presenter.LoginPresenter;
import com.brivitor.user.presenter.impl.LoginPresenterImpV2;
import com.brivitor.user.view.LoginView;
import com.brivitor.userapi.bean.KeyBean;
import com.brivitor.userapi.bean.LoginResultBean;
import com.brivitor.userapi.bean.UserBean;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NormalLoginManagerV2 implements LoginView {
    public static NormalLoginManagerV2 instance;
    /**
     * Kept from startLogin so loginSuccess can copy it into the result bean.
     */
    public String password;
    public LoginPresenter presenter;
    public ThirdLoginCallback loginCallback;

    public static NormalLoginManagerV2 getInstance() {
        if (instance == null) {
            synchronized (NormalLoginManagerV2.class) {
                if (instance == null) {
                    instance = new NormalLoginManagerV2();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the presenter only once; the Activity argument is not used.
     */
    public void initPresenter(Activity context) {
        if (presenter == null) {
            presenter = new LoginPresenterImpV2(this);
        }
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {

    }

    /**
     * The password and callback are stored before getKey because the presenter callbacks read
     * them.
     */
    public void startLogin(Activity context, LoginType loginType, String account, String password, ThirdLoginCallback loginCallback) {
        AppLogger.log("LoginManager", "新的 startLogin user = " + account);
        if (presenter == null) {
            presenter = new LoginPresenterImpV2(this);
        }
        this.password = password;
        this.loginCallback = loginCallback;
        this.presenter.getKey(context,account, password);
    }


    @Override
    public void getKeyError(int code, String message) {
        reportLoginFail(code, message);
        if (loginCallback != null) {
            loginCallback.onLoginFail(LoginType.NORMAL_LOGIN_TYPE, code, message);
        }
    }

    @Override
    public void getKeyRequestFail(int code, String message) {
        reportLoginFail(code, message);
        if (loginCallback != null) {
            loginCallback.onLoginFail(LoginType.NORMAL_LOGIN_TYPE, code, message);
        }
    }

    @Override
    public void getKeySuccess(KeyBean keyBean) {

    }

    @Override
    public void loginRequestError(int code, String message) {
        // Only this error path also shows a short toast with the message.
        ToastUtil.showShortToast(message);
        reportLoginFail(code, message);
        if (loginCallback != null) {
            loginCallback.onLoginFail(LoginType.NORMAL_LOGIN_TYPE, code, message);
        }
    }

    @Override
    public void loginRequestFail(int code, String message) {
        reportLoginFail(code, message);
        if (loginCallback != null) {
            loginCallback.onLoginFail(LoginType.NORMAL_LOGIN_TYPE, code, message);
        }
    }


    @Override
    public void loginSuccess(UserBean userBean) {
        // Without a callback or user data, nothing is saved, reported or forwarded.
        if (loginCallback == null || userBean == null) {
            return;
        }
        LoginResultBean bean = new LoginResultBean();
        String userId = userBean.getUserId();
        String sessionId = userBean.getSession();
        String userEmail = userBean.getUserEmail();
        String userPhoto = userBean.getImageUrl();
        bean.setUserId(userId);
        bean.setSessionId(sessionId);
        bean.setEmail(userEmail);
        bean.setPic(userPhoto);
        bean.setName(userBean.getNickName());
        // The idc value comes from IdcConfig, not from the user bean.
        bean.setIdc(IdcConfig.getInstance().getIdc());
        bean.setPw(password);
        bean.setNewUserFlag(userBean.getNewUserFlag());
        bean.setIfTasteFlag(userBean.getIfTasteFlag());
        bean.setIsFirstLogin(userBean.getIsFirstLogin());
        bean.setPainPointType(userBean.getPainPointType());
        // Values that StringUtils.isEmpty reports as empty are stored as "".
        UserSessionManager.getInstance().saveAllUserData(StringUtils.isEmpty(userId) ? "" : userId,
                StringUtils.isEmpty(sessionId) ? "" : sessionId,
                StringUtils.isEmpty(userEmail) ? "" : userEmail);
        // The traced event fires before the callback, so it is sent even if the callback throws.
        loginSuccess();
        loginCallback.onLoginSuccess(LoginType.NORMAL_LOGIN_TYPE, bean);
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int code, String message) {
        reportLoginFail(code, message);
        if (loginCallback != null) {
            loginCallback.onLoginFail(LoginType.NORMAL_LOGIN_TYPE, code, message);
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRequestFail(int code, String message) {
        reportLoginFail(code, message);
        if (loginCallback != null) {
            loginCallback.onLoginFail(LoginType.NORMAL_LOGIN_TYPE, code, message);
        }
    }

    // Reports the login success event through the tracing aspect.
    @BuriedTrace(action = "success", category = "login", label = "email", scrren = "Login")
    public void loginSuccess() {
        // Builds a join point for this call and passes it, together with this method's BuriedTrace
        // annotation, to BuiredAspectJ, which does the reporting; the method has no other body.
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this);
            BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
            Annotation annotation = loginSuccessAnnotation;
            // The annotation is looked up by reflection on the first call only and then cached in
            // the static field.
            if (annotation == null) {
                annotation = NormalLoginManagerV2.class.getDeclaredMethod("loginSuccess", (Class<?>[]) null).getAnnotation(BuriedTrace.class);
                loginSuccessAnnotation = annotation;
            }
            aspect.buiredReport(point, (BuriedTrace) annotation);
        } catch (Throwable thrown) {
            // Checked throwables escape unwrapped through the generic cast helper below.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Casting to the type variable T is unchecked, so the compiler lets any Throwable propagate as
     * if unchecked. The declared RuntimeException return is never actually reached.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Sends the failure event with a fixed category, action, label and screen, plus the code and
     * message.
     */
    public void reportLoginFail(int code, String message) {
        BuiredLogUploadHelper.logEventFail("login", "fail", "email", "Login", code, message);
    }

    /**
     * Static join point and cached annotation used by loginSuccess. The static block fills in the
     * join point when the class loads.
     */
    public static JoinPoint.StaticPart joinPointStaticPart;
    public static Annotation loginSuccessAnnotation;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NormalLoginManagerV2.java", NormalLoginManagerV2.class);
        // The signature describes a public, parameterless loginSuccess returning void, so the
        // aspect sees this as that method's execution.
        joinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "loginSuccess", "com.brivitor.user.login.manager.NormalLoginManagerV2", "", "", "", "void"), 172);
    }
}
