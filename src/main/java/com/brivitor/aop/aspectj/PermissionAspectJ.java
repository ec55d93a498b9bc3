/*
 * Guards methods annotated with PermissionCheck behind the runtime permissions listed in the
 * annotation's value. An empty list lets the method run at once. Otherwise the target must resolve
 * to an activity, and PermissionHelper requests the permissions with a callback that proceeds with
 * the method when they are allowed. After a refusal or a "don't ask again" answer the method never
 * runs: PermissionTipHelper warns, and a BaseLayoutActivity is notified through onPermissionRefuse
 * or onPermissionNoAsk.
 */
package com.brivitor.aop.aspectj;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.android.basecomp.activity.BaseLayoutActivity;
import com.brivitor.aop.annotation.PermissionCheck;
import com.brivitor.aop.helper.PermissionTipHelper;

import app.core.PermissionHelper;
import app.core.PhoneStatePermissionCallback;
import app.core.SystemLog;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class PermissionAspectJ {

    // The classes woven by hand (LoggerDebug, ...) call aspectOf(): ajc keeps this declared
    // singleton and its own woven calls go through it too.
    private static final PermissionAspectJ INSTANCE = new PermissionAspectJ();

    public static PermissionAspectJ aspectOf() {
        return INSTANCE;
    }

    private String TAG = "PermissionAspectJ";

    @Pointcut("execution(@com.brivitor.aop.annotation.PermissionCheck * *(..)) && @annotation(permissions)")
    public void permission(PermissionCheck permissions) {
    }

    @Around("permission(permissions)")
    public void rxPermission(final ProceedingJoinPoint joinPoint, PermissionCheck permissions) {
        // A missing signature or method logs the same error and skips the call.
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature == null) {
            SystemLog.logError("PermissionCheck注解必须用在Activity或Fragment的方法上");
            return;
        }
        if (signature.getMethod() == null) {
            SystemLog.logError("PermissionCheck注解必须用在Activity或Fragment的方法上");
            return;
        }
        PermissionCheck annotation = signature.getMethod().getAnnotation(PermissionCheck.class);
        String[] values = annotation.value();
        if (values == null) {
            try {
                joinPoint.proceed();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return;
        }
        // An empty permission list needs no request, so the method runs directly.
        if (values.length <= 0) {
            try {
                joinPoint.proceed();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // A target that is neither an Activity nor a Fragment, or a Fragment without an
            // activity, resolves to null, and the method is skipped with an error log.
            Activity activity = getActivity(joinPoint.getTarget());
            if (activity == null) {
                SystemLog.logError("PermissionCheck注解必须用在Activity或Fragment的方法上");
                return;
            }
            PermissionHelper.getInstance().requestPermissions(activity, new PhoneStatePermissionCallback() {
                @Override
                public void phoneStatePermissionAllow(String permission) {
                    try {
                        joinPoint.proceed();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void phoneStatePermissionNoAsk(String permission) {
                    //不再询问的回调
                    PermissionTipHelper.warn(activity, permission);
                    if (activity instanceof BaseLayoutActivity) {
                        ((BaseLayoutActivity)activity).onPermissionNoAsk(permission);
                    }
                }

                @Override
                public void phoneStatePermissionRefuse(String permission) {
                    PermissionTipHelper.warn(activity, permission);
                    if (activity instanceof BaseLayoutActivity) {
                        ((BaseLayoutActivity)activity).onPermissionRefuse(permission);
                    }
                }
            }, values);
        }
    }

    /**
     * Resolves an Activity target directly and a Fragment target through getActivity; any other
     * target returns null.
     */
    private Activity getActivity(Object target) {
        if (target instanceof Activity) {
            return (Activity) target;
        } else if (target instanceof Fragment) {
            return ((Fragment) target).getActivity();
        }
        return null;
    }
}
