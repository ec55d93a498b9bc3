/*
 * Around-advice closure that unpacks the state array given at construction and forwards it to
 * PadPropertyDataHandleHelperV2.doRefact.
 */
package app.core;

import com.brivitor.deviceapi.bean.BasePadProperty;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PropertyAdviceClosure extends AroundClosure {

    public PropertyAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. state must hold the helper, property, listener and join
        // point at indexes 0 to 3, or the casts fail.
        Object[] state = this.state;
        Object thisObject = state[0];
        Object target = state[1];
        Object listener = state[2];
        Object partname = state[3];
        PadPropertyDataHandleHelperV2.doRefact((PadPropertyDataHandleHelperV2)thisObject, (BasePadProperty)target, (PadPropertyDataHandler.OnRefactResultListener)listener, (JoinPoint)partname );
        return null;
    }
}
