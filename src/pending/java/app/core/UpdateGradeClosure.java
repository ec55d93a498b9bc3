/*
 * Wraps a call to UpdatePadGradeFragment.applyCheckToAll as an AspectJ around closure. run ignores
 * its own arguments and unpacks the captured state array in a fixed order: fragment, boolean,
 * list, join point. It always returns null.
 */
package app.core;

import com.brivitor.device.fragment.UpdatePadGradeFragment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpdateGradeClosure extends AroundClosure {
    public UpdateGradeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArr) {
        Object[] state = this.state;
        UpdatePadGradeFragment.applyCheckToAll(
                (UpdatePadGradeFragment) state[0],
                Conversions.booleanValue(state[1]),
                (List) state[2],
                (JoinPoint) state[3]
        );
        return null;
    }
}
