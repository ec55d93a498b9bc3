/*
 * AspectJ around-closure whose run takes the four captured state slots, in fixed order, hands them
 * to LocalAppInfoHelper.runOnCallBack and returns null.
 */
package app.core;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OptionPropertyAspect extends AroundClosure {
    public OptionPropertyAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LocalAppInfoHelper.runOnCallBack((LocalAppInfoHelper) state[0], (List) state[1], (PropertyListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
