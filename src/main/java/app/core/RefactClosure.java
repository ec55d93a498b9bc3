/*
 * Around-advice closure of PadPropertyDataHandler.refact: unpacks the state array given at
 * construction (handler, property, listener, join point) and runs PadPropertyDataHandler.doRefact.
 */
package app.core;

import com.brivitor.mall.bean.NewPadProperty;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefactClosure extends AroundClosure {

    public RefactClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PadPropertyDataHandler.doRefact((PadPropertyDataHandler) state[0], (NewPadProperty) state[1],
                (PadPropertyDataHandler.OnRefactResultListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
