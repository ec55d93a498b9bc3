/*
 * An AspectJ around-closure that, when run, forwards its captured state to
 * BatchControlActivity.logButtonClick and returns null.
 */
package app.core;

import com.brivitor.device.activity.BatchControlActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BatchControlClosure extends AroundClosure {
    public BatchControlClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 0 to 2 must hold the activity, the string and the join point; the args parameter
        // is ignored.
        BatchControlActivity.logButtonClick((BatchControlActivity) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
