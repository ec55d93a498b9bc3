/*
 * Guards methods annotated with LoginStatusCheck. When UserSession has a non-empty user id the
 * method runs; otherwise it is skipped and the user is sent toward login. The annotation's
 * category, action, label and nextJumPath are packed into a PageUtmArgBean that travels with the
 * login route. isTip and isToastStyle choose among going straight to the login page, a toast
 * followed by that page, or a login dialog on the target's activity. loginTip replaces the dialog
 * with the login page when no activity can be found.
 */
package com.brivitor.aop.aspectj;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.aop.annotation.LoginStatusCheck;

import app.core.AppLogger;
import app.core.LoginDialogHelper;
import app.core.Router;
import app.core.ToastUtil;
import app.core.UserSession;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class LoginStatusCheckAspectJ {

    // The classes woven by hand (LoggerDebug, ...) call aspectOf(): ajc keeps this declared
    // singleton and its own woven calls go through it too.
    private static final LoginStatusCheckAspectJ INSTANCE = new LoginStatusCheckAspectJ();

    public static LoginStatusCheckAspectJ aspectOf() {
        return INSTANCE;
    }

    /**
     * Resolves the hosting activity of an Activity or Fragment target; any other target, including
     * the null target of a static method, yields null.
     */
    private Activity getActivity(Object obj) {
        if (obj instanceof Activity) {
            return (Activity) obj;
        } else if (obj instanceof Fragment) {
            return ((Fragment) obj).getActivity();
        }
        return null;
    }

    @Pointcut("execution(@com.brivitor.aop.annotation.LoginStatusCheck * *(..)) && @annotation(loginStatusCheck)")
    public void loginCheck(LoginStatusCheck loginStatusCheck) {
    }

    @Around("loginCheck(loginStatusCheck)")
    public void loginCheckAction(ProceedingJoinPoint joinPoint, LoginStatusCheck loginStatusCheck) {
        String userId = UserSession.getInstance().getUserId();
        // A null or empty user id counts as logged out.
        if (!TextUtils.isEmpty(userId)) {
            AppLogger.log("LoginStatusCheckAspectJ", "已登录 不阻碍执行下一步");
            try {
                joinPoint.proceed();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            LoginStatusCheck annotation = signature.getMethod().getAnnotation(LoginStatusCheck.class);
            if (annotation != null) {
                String category = annotation.category();
                String action = annotation.action();
                String label = annotation.label();
                String nextJumPath = annotation.nextJumPath();
                boolean isTip = annotation.isTip();
                boolean toastStyle = annotation.isToastStyle();
                AppLogger.log("LoginStatusCheckAspectJ", "isToastStyle:" + toastStyle +" isTip："+isTip);
                String tip = annotation.tip();
                PageUtmArgBean pageUtmArgBean = new PageUtmArgBean(category, action, label, true, false, nextJumPath);
                // With isTip false the user goes straight to login, and tip and isToastStyle are
                // ignored.
                if (!isTip) {
                    Router.getInstance().build("/user_layer/third_logins").withSerializable("page_utm_arg", pageUtmArgBean).navigation();
                } else {
                    if (toastStyle) {
                        // An empty tip skips only the toast; the navigation below still happens.
                        if (!TextUtils.isEmpty(tip)) {
                            ToastUtil.showShortToast(tip);
                        }
                        AppLogger.log("LoginStatusCheckAspectJ", "直接跳转到登录页");
                        Router.getInstance().build("/user_layer/third_logins").withSerializable("page_utm_arg", pageUtmArgBean).navigation();
                    } else {
                        Activity activity = getActivity(joinPoint.getTarget());
                        AppLogger.log("LoginStatusCheckAspectJ", "activity:" + activity);
                        loginTip(activity, tip, pageUtmArgBean);
                    }
                }
            } else {
                // Without the annotation, login opens with no page_utm_arg extra.
                Router.getInstance().build("/user_layer/third_logins").navigation();
            }
        }
    }

    public void loginTip(Activity activity, String tip, PageUtmArgBean pageUtmArgBean) {
        // A null activity, for example from a Fragment not attached to one, falls back to the
        // login route with the same bean.
        if (activity != null) {
            LoginDialogHelper.getInstance().showLoginDialogWithUtm(activity,
                    "登录提醒",
                    tip,
                    pageUtmArgBean);
        } else {
            Router.getInstance().build("/user_layer/third_logins")
                    .withSerializable("page_utm_arg", pageUtmArgBean)
                    .navigation();
        }
    }
}
