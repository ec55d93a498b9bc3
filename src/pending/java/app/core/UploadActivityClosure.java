/*
 * AspectJ around-closure: run ignores its arguments and calls UploadActivity.openFragmentsAspect
 * with the stored activity and join point.
 */
package app.core;

import com.brivitor.global.activity.UploadActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadActivityClosure extends AroundClosure {

    public UploadActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UploadActivity.openFragmentsAspect((UploadActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
