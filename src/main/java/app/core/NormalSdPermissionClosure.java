/*
 * AspectJ around-closure of InstallationActivity.normalsdPermissionCheck: run passes the stored
 * activity (state[0]) and join point (state[1]) to normalSdPermissionAdvice and returns null.
 */
package app.core;

import com.brivitor.device.activity.InstallationActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NormalSdPermissionClosure extends AroundClosure {
    public NormalSdPermissionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InstallationActivity.normalSdPermissionAdvice((InstallationActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
