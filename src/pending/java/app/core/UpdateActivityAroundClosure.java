/*
 * An AspectJ around closure whose run calls UpdateActivity.doPreUpdateGrade with the activity and
 * join point held in its state array.
 */
package app.core;

import com.brivitor.device.activity.UpdateActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateActivityAroundClosure extends AroundClosure {
  public UpdateActivityAroundClosure (Object[] args) { super(args); }

  @Override
  public Object run(Object[] args) {
    // The args passed to run are ignored; state[0] and state[1] must hold those two types, or the
    // casts throw.
    Object[] state =  this.state;
    UpdateActivity.doPreUpdateGrade((UpdateActivity)state[0], (JoinPoint)state[1]);
    // Returns null because the advised call has no result to pass on.
    return null;
  }
}
