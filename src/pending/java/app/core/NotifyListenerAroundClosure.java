/*
 * Around-advice closure that replays OptionPadPropertyAdapterHelper.notifyListener from captured
 * state: the helper in slot 0, the list in slot 2 and the JoinPoint in slot 3. Slot 1 goes to
 * CastUtils.requireNull, and null is passed in its place. The run arguments are ignored.
 */
package app.core;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NotifyListenerAroundClosure extends AroundClosure {
    public NotifyListenerAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        OptionPadPropertyAdapterHelper optionPadPropertyAdapterHelper = (OptionPadPropertyAdapterHelper) closureState[0];
        CastUtils.requireNull(closureState[1]);
        OptionPadPropertyAdapterHelper.notifyListener(optionPadPropertyAdapterHelper, null, (List) closureState[2], (JoinPoint) closureState[3]);
        return null;
    }
}
