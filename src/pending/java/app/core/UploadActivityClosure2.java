/*
 * AspectJ around-closure whose run ignores its argument and calls
 * UploadActivity.onFullSdPermissionAroundBody with the activity and JoinPoint stored in its state
 * array, returning null.
 */
package app.core;

import com.brivitor.global.activity.UploadActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadActivityClosure2 extends AroundClosure {

  public UploadActivityClosure2(Object[] args) {
            super(args);
  }

  @Override
  public Object run(Object[] args) {
            Object[] state = this.state;
            UploadActivity.onFullSdPermissionAroundBody(
                    ((UploadActivity) state[0]),
                    (JoinPoint) state[1]);
            return null;
        }
}
