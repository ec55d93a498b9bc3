/*
 * An AspectJ around-closure that, when run, passes its captured activity and join point to
 * TestActivity.logNormalSdPermissionCheck.
 */
package app.core;

import com.brivitor.global.activity.TestActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TestActivityAroundClosure extends AroundClosure {
    public TestActivityAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[0] must be a TestActivity and state[1] a JoinPoint, or these casts throw; run's
        // own arguments are ignored.
        TestActivity.logNormalSdPermissionCheck((TestActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
