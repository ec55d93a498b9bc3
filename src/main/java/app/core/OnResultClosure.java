/*
 * Around-advice closure of PadPropertyDataHandler.onResult: unpacks the state array given at
 * construction (handler, result, default goods id, listener, join point) and runs
 * PadPropertyDataHandler.invokeOnResult.
 */
package app.core;

import com.brivitor.mall.bean.PadPropertyAssistBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnResultClosure extends AroundClosure {

    public OnResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PadPropertyDataHandler.invokeOnResult((PadPropertyDataHandler) state[0], (PadPropertyAssistBean) state[1],
                (String) state[2], (PadPropertyDataHandler.OnRefactResultListener) state[3], (JoinPoint) state[4]);
        return null;
    }
}
