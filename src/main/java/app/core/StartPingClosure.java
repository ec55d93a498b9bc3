/*
 * Around-advice closure of IdcPingHelper.startPing: unpacks the state array given at construction
 * (helper, context, ping type, idcs, listener, join point) and runs IdcPingHelper.startPingImpl.
 */
package app.core;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class StartPingClosure extends AroundClosure {

    public StartPingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IdcPingHelper.startPingImpl((IdcPingHelper) state[0], (Context) state[1], Conversions.intValue(state[2]),
                (List) state[3], (IdcPingHelper.OnPingListener) state[4], (JoinPoint) state[5]);
        return null;
    }
}
