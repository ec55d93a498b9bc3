/*
 * AspectJ around-closure whose run unpacks its captured state (helper, list, join point) and
 * passes it to UserHistoryHelper.reportUserIdStrings, ignoring run's arguments and returning null.
 */
package app.core;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AspectAroundClosure extends AroundClosure {
  public AspectAroundClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    UserHistoryHelper.reportUserIdStrings((UserHistoryHelper) state[0], (List) state[1], (JoinPoint) state[2]);
    return null;
  }
}
