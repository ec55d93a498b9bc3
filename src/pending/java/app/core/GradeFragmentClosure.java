/*
 * Runs a CommonPadGradeFragment refresh for an around advice: state[0] must be the fragment and
 * state[1] its join point, and run's arguments are ignored.
 */
package app.core;

import com.brivitor.device.fragment.CommonPadGradeFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GradeFragmentClosure extends AroundClosure {
    public GradeFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CommonPadGradeFragment.notifyAdapterAndRefresh((CommonPadGradeFragment)state[0],(JoinPoint)state[1]);
        return null;
    }
}
