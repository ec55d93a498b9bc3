/*
 * AspectJ around-advice closure that, when run, calls UpdateActivity.updateSubmitButton with the
 * activity, boolean and JoinPoint saved in its state array at construction. The argument to run is
 * ignored and null is returned.
 */
package app.core;

import com.brivitor.device.activity.UpdateActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpdateActivityClosure extends AroundClosure {
    public UpdateActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UpdateActivity.updateSubmitButton((UpdateActivity) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
