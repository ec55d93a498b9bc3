/*
 * AspectJ around-closure whose run ignores its arguments, passes the stored activity (state[0])
 * and join point (state[1]) to InstallationActivity.normalSdPermissionAdvice, and returns null.
 */
package app.core;

import com.brivitor.device.activity.InstallationActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InstallationAroundClosure extends AroundClosure {
    public InstallationAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InstallationActivity.normalSdPermissionAdvice((InstallationActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
