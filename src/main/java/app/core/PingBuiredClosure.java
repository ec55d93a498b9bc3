/*
 * Around-advice closure of IdcPingHelper.pingBuired: unpacks the state array given at construction
 * (helper, idc, delay, page, real delay, net error, join point) and runs IdcPingHelper.pingBuiredImpl.
 */
package app.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PingBuiredClosure extends AroundClosure {

    public PingBuiredClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IdcPingHelper.pingBuiredImpl((IdcPingHelper) state[0], (String) state[1], Conversions.longValue(state[2]),
                (String) state[3], Conversions.longValue(state[4]), Conversions.booleanValue(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
