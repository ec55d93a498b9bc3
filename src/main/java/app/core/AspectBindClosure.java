/*
 * An around-advice closure whose run ignores its arguments. It casts the four captured state slots
 * to a helper, list, listener and join point, passes them to IdcPingHelper.applyCheckState, and
 * returns null.
 */
package app.core;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AspectBindClosure extends AroundClosure {
    public AspectBindClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IdcPingHelper.applyCheckState((IdcPingHelper) state[0], (List) state[1], (IdcPingHelper.OnPingListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
