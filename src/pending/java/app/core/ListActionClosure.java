/*
 * An AspectJ around-closure that, when run, passes its captured state to
 * ListActionHandler.performAction and returns null.
 */
package app.core;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListActionClosure extends AroundClosure {
    public ListActionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state must hold the handler, the list, the callback and the join point, in that
        // order.
        ListActionHandler.performAction((ListActionHandler) state[0], (List) state[1], (ListActionHandler.Callback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
