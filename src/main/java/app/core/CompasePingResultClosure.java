/*
 * Around-advice closure of IdcPingHelper.compasePingResult: unpacks the state array given at
 * construction (helper, idcs, listener, join point) and runs IdcPingHelper.applyCheckState.
 */
package app.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class CompasePingResultClosure extends AroundClosure {

    public CompasePingResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IdcPingHelper.applyCheckState((IdcPingHelper) state[0], (List) state[1],
                (IdcPingHelper.OnPingListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
