/*
 * Receives login presenter callbacks as a LoginView and turns them into results for a
 * ThirdLoginCallback listener. On success it copies the user fields into a LoginResultBean, stores
 * id, session and email through UserSessionManager, and records a success event before notifying
 * the listener. Every failure callback records a failure event and forwards the code and message.
 * The presenter is created once by initPresenter, with this object as its view. password and
 * mListener are plain fields set by the caller, and password is copied unchanged into the result.
 */
package app.core;

import android.app.Activity;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.aspectj.BuiredAspectJ;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.presenter.LoginPresenter;
import com.brivitor.user.presenter.impl.LoginPresenterImp;
import com.brivitor.user.view.LoginView;
import com.brivitor.userapi.bean.KeyBean;
import com.brivitor.userapi.bean.LoginResultBean;
import com.brivitor.userapi.bean.UserBean;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NormalLoginManager implements LoginView {

    public static NormalLoginManager instance;
    public String password;
    public LoginPresenter presenter;
    public ThirdLoginCallback mListener;

    /**
     * Same double-checked lazy singleton as elsewhere: one shared instance, created on the first
     * call.
     */
    public static NormalLoginManager getInstance() {
        if (instance == null) {
            synchronized (NormalLoginManager.class) {
                if (instance == null) {
                    instance = new NormalLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the presenter only once; later calls keep the first presenter, and the activity
     * argument is not used.
     */
    public void initPresenter(Activity activity) {
        if (presenter == null) {
            presenter = new LoginPresenterImp(this);
        }
    }

    /**
     * Failure events are always tagged as email login on the Login screen.
     */
    public void reportLoginFailure(int code, String msg) {
        BuiredLogUploadHelper.logEventFail("login", "fail", "email", "Login", code, msg);
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        // A null user, or no listener, is dropped silently: no listener call and no failure event.
        if (mListener != null && userBean != null) {
            LoginResultBean bean = new LoginResultBean();
            String userId = userBean.getUserId();
            String session = userBean.getSession();
            String userEmail = userBean.getUserEmail();
            String imageUrl = userBean.getImageUrl();
            bean.setUserId(userId);
            bean.setSessionId(session);
            bean.setEmail(userEmail);
            bean.setPic(imageUrl);
            bean.setName(userBean.getNickName());
            // idc is taken from the app config at login time, not from the user bean.
            String idc = IdcConfig.getInstance().getIdc();
            bean.setIdc(idc);
            bean.setPw(password);
            bean.setNewUserFlag(userBean.getNewUserFlag());
            bean.setIfTasteFlag(userBean.getIfTasteFlag());
            bean.setIsFirstLogin(userBean.getIsFirstLogin());
            bean.setPainPointType(userBean.getPainPointType());

            // Values that StringUtils treats as empty are replaced with "" before saving, while
            // the bean above keeps the original values.
            String userId1 = StringUtils.isEmpty(userId) ? "" : userId;
            String session1 = StringUtils.isEmpty(session) ? "" : session;
            String userEmail1 = StringUtils.isEmpty(userEmail) ? "" : userEmail;
            UserSessionManager.getInstance().saveAllUserData(userId1, session1, userEmail1);
            // Order matters here: the session is saved and the success event recorded before the
            // listener hears of the login.
            loginSuccess();
            mListener.onLoginSuccess(LoginType.NORMAL_LOGIN_TYPE, bean);
        }
    }

    @Override
    public void loginRequestError(int code, String msg) {
        // All failure callbacks, including the key-request ones, take this same report-then-notify
        // path.
        reportLoginFailure(code, msg);
        if (mListener != null) {
            mListener.onLoginFail(LoginType.NORMAL_LOGIN_TYPE, code, msg);
        }
    }

    @Override
    public void loginRequestFail(int code, String message) {
        reportLoginFailure(code, message);
        if (mListener != null) {
            mListener.onLoginFail(LoginType.NORMAL_LOGIN_TYPE, code, message);
        }
    }

    @Override
    public void onRequestFail(int code, String msg) {
        reportLoginFailure(code, msg);
        if (mListener != null) {
            mListener.onLoginFail(LoginType.NORMAL_LOGIN_TYPE, code, msg);
        }
    }

    @Override
    public void onError(int code, String msg) {
        reportLoginFailure(code, msg);
        if (mListener != null) {
            mListener.onLoginFail(LoginType.NORMAL_LOGIN_TYPE, code, msg);
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }



    @Override
    public void getKeySuccess(KeyBean keyBean) {

    }

    @Override
    public void getKeyError(int i, String mag) {
        reportLoginFailure(i, mag);
        if (mListener != null) {
            mListener.onLoginFail(LoginType.NORMAL_LOGIN_TYPE, i, mag);
        }

    }

    @Override
    public void getKeyRequestFail(int i, String mag) {
        reportLoginFailure(i, mag);
        if (mListener != null) {
            mListener.onLoginFail(LoginType.NORMAL_LOGIN_TYPE, i, mag);
        }
    }

    // Reports the login success event through the buried-point aspect
    @BuriedTrace(category = "login", action = "success", label = "email", scrren = "Login")
    public void loginSuccess(){
        try {
            // Builds the join point from the static part JP_LOGIN, with this object as both the
            // this and the target.
            JoinPoint point = Factory.makeJP(JP_LOGIN, this, this);
            BuiredAspectJ aspect = BuiredAspectJ.aspectOf();
            Annotation annotation = BUIRED_Login_success_login_email_Login_ANNOTATION;
            // The annotation is looked up by reflection on the first call and cached in the static
            // field for later calls.
            if (annotation == null) {
                annotation = NormalLoginManager.class.getDeclaredMethod("loginSuccess").getAnnotation(BuriedTrace.class);
                BUIRED_Login_success_login_email_Login_ANNOTATION = annotation;
            }
            aspect.buiredReport(point, (BuriedTrace) annotation);
        } catch (Throwable throwable) {
            // Any throwable from the reflection or the report is rethrown unchanged, so a checked
            // exception can escape a method that declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Built once in the static initializer; loginSuccess() needs it before it can build a join
     * point.
     */
    public static JoinPoint.StaticPart JP_LOGIN;
    public static Annotation BUIRED_Login_success_login_email_Login_ANNOTATION;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NormalLoginManager.java", NormalLoginManager.class);
        // Describes loginSuccess as the execution of a public void method with no parameters.
        JP_LOGIN = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "loginSuccess", "com.brivitor.user.login.manager.NormalLoginManager", "",
                        "", "", "void"), 172);
    }
}
