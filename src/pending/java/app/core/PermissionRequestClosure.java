/*
 * AspectJ around-closure. When run, it calls PermissionRequestActivity.invokeBatchInstall with
 * state[0] as the activity and state[1] as the join point, ignores args and returns null.
 */
package app.core;

import com.brivitor.global.activity.PermissionRequestActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionRequestClosure extends AroundClosure {

    public PermissionRequestClosure(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PermissionRequestActivity.invokeBatchInstall((PermissionRequestActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
