/*
 * AspectJ around-closure that, when run, calls UserCenterActivity.cameraPermissionGranted with the
 * activity held in state[0] and the join point held in state[1], ignoring run's arguments and
 * returning null.
 */
package app.core;

import com.brivitor.user.activity.UserCenterActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserCenterAspectClosure extends AroundClosure {
    public UserCenterAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object ajc$this = state[0];
        UserCenterActivity.cameraPermissionGranted((UserCenterActivity) ajc$this, (JoinPoint) state[1]);
        return null;
    }
}
