/*
 * AspectJ around closure that stores the captured state array and, when the aspect proceeds, runs
 * ListRequest.invokeAroundBody with six entries unpacked by position. The casts fix that order:
 * request, context, two lists, callback, join point. run always returns null.
 */
package app.core;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the woven body of {@link ListRequest} when the aspect proceeds.
 */
public class ListRequestAroundClosure extends AroundClosure {
    public ListRequestAroundClosure(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ListRequest.invokeAroundBody((ListRequest) state[0], (Context) state[1], (List) state[2], (List) state[3], (ListRequest.Callback) state[4], (JoinPoint) state[5]);
        return null;
    }
}
