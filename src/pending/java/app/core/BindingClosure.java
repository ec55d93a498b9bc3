/*
 * AspectJ around-advice closure. Its run unpacks the captured state and calls
 * OptionPadPropertyAdapterHelper.doAutoMatch with the helper, a list, two maps and the join point
 * from slot 5. Slot 4 goes through CastUtils.requireNull, and null is passed in its place.
 */
package app.core;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindingClosure extends AroundClosure {

    public BindingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OptionPadPropertyAdapterHelper helper = (OptionPadPropertyAdapterHelper) state[0];
        List list = (List) state[1];
        Map firstMap = (Map) state[2];
        Map secondMap = (Map) state[3];
        CastUtils.requireNull(state[4]);
        OptionPadPropertyAdapterHelper.doAutoMatch(helper, list, firstMap, secondMap, null, (JoinPoint) state[5]);
        return null;
    }
}
