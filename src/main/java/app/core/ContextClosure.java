/*
 * Packs intercepted arguments for an AspectJ around advice. run ignores its own argument and
 * passes the four stored state slots, in order, to BatchNewPadOperator.refactDataBody.
 */
package app.core;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextClosure extends AroundClosure {
    public ContextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BatchNewPadOperator.refactDataBody((BatchNewPadOperator) state[0], (Context) state[1], (List) state[2], (JoinPoint) state[3]);
        return null;
    }
}
