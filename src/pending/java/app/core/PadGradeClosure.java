/*
 * AspectJ around-closure that replays a CommonPadGradeFragment.applyAllSelection call from its
 * stored state.
 */
package app.core;

import com.brivitor.device.fragment.CommonPadGradeFragment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class PadGradeClosure extends AroundClosure {
    public PadGradeClosure(Object args[]) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The state array must hold the fragment, the boxed boolean, the list and the join point
        // in that order; the run argument is ignored.
        CommonPadGradeFragment.applyAllSelection((CommonPadGradeFragment) state[0], Conversions.booleanValue(state[1]), (List) state[2], (JoinPoint) state[3]);
        return null;
    }
}
