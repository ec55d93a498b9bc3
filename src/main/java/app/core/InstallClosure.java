/*
 * AspectJ around-closure of CloudStoreFragment.installBuired: run passes the stored fragment,
 * pad codes and join point to CloudStoreFragment.logBatchInstall and returns null.
 */
package app.core;

import com.brivitor.device.fragment.CloudStoreFragment;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InstallClosure extends AroundClosure {
    public InstallClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloudStoreFragment.logBatchInstall((CloudStoreFragment) state[0], (ArrayList) state[1], (JoinPoint) state[2]);
        return null;
    }
}
