/*
 * Around-advice closure of UpdatePadGradeMatchHelper.match: unpacks the state array given at
 * construction (helper, context, groups, update pads, listener, join point) and runs
 * UpdatePadGradeMatchHelper.matchBody.
 */
package app.core;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DrmSessionClosure extends AroundClosure {

    public DrmSessionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UpdatePadGradeMatchHelper.matchBody((UpdatePadGradeMatchHelper) state[0], (Context) state[1], (List) state[2],
                (List) state[3], (UpdatePadGradeMatchHelper.OnMatchListener) state[4], (JoinPoint) state[5]);
        return null;
    }
}
