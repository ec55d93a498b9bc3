/*
 * Around-advice closure of ActivityAutoActionManager.report: unpacks the state array given at
 * construction (manager, context, pop type, activity, picture id, join point) and runs
 * ActivityAutoActionManager.reportPopExpire.
 */
package app.core;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Closure extends AroundClosure {

    public Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ActivityAutoActionManager.reportPopExpire((ActivityAutoActionManager) state[0], (Context) state[1], (String) state[2],
                (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
