/*
 * AspectJ around-closure. run unpacks four captured objects from state in fixed order (helper,
 * group list, match listener, join point) and forwards them to
 * UpdatePadGradeMatchHelper.onCallbackBody, always returning null. The constructor's array must
 * follow that order and those types, or the casts throw.
 */
package app.core;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GroupBindClosure extends AroundClosure {

  @Override
  public Object run(Object[] paramArrayOfObject) {
    Object[] state = this.state;
    Object preparedQuery = state[0];
    Object variables = state[1];
    Object filter = state[2];
    Object gid = state[3];
    UpdatePadGradeMatchHelper.onCallbackBody((UpdatePadGradeMatchHelper) preparedQuery, (List) variables, (UpdatePadGradeMatchHelper.OnMatchListener) filter, (JoinPoint) gid);
    return null;
  }

  public GroupBindClosure(Object[] paramVarArgs) {
    super(paramVarArgs);
  }
}
