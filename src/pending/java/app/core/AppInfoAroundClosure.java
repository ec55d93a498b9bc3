/*
 * Around-advice closure that unpacks its captured state (helper, Context, PropertyListener,
 * JoinPoint) and calls LocalAppInfoHelper.runGetAppInfo. It ignores the run arguments and returns
 * null.
 */
package app.core;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppInfoAroundClosure extends AroundClosure {
    public AppInfoAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        LocalAppInfoHelper.runGetAppInfo((LocalAppInfoHelper) closureState[0], (Context) closureState[1], (PropertyListener) closureState[2], (JoinPoint) closureState[3]);
        return null;
    }
}
