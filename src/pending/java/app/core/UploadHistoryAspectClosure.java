/*
 * Wraps an advised call as an AspectJ around closure. run ignores its arguments, calls
 * UploadHistoryActivity.pingInBackground with the activity, the permission name and the join point
 * stored at state indexes 0, 1 and 2, and returns null.
 */
package app.core;

import com.brivitor.global.activity.UploadHistoryActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadHistoryAspectClosure extends AroundClosure {
    public UploadHistoryAspectClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object that = (UploadHistoryActivity) state[0];
        String permissionName = (String) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        UploadHistoryActivity.pingInBackground((UploadHistoryActivity) that,
                permissionName, joinPoint);
        return null;
    }
}
