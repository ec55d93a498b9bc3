/*
 * AspectJ around-advice closure. Its run unpacks the captured state and calls
 * LocalAppFragment.logBatchInstall with the fragment, the ArrayList and the join point. It ignores
 * its own args and returns null.
 */
package app.core;

import com.brivitor.device.fragment.LocalAppFragment;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocalAppFragmentClosure extends AroundClosure {

    public LocalAppFragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LocalAppFragment.logBatchInstall((LocalAppFragment) state[0], (ArrayList) state[1], (JoinPoint) state[2]);
        return null;
    }
}
