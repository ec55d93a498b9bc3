/*
 * Turns an AspectJ around-advice proceed call into a direct IdcPingHelper.startPingImpl call,
 * using arguments captured in the closure state.
 */
package app.core;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RootAspectClosure extends AroundClosure {

	public RootAspectClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// State order is fixed: helper, context, boxed int, list, listener, join point.
		IdcPingHelper.startPingImpl((IdcPingHelper) (state[0]), (Context) state[1], Conversions.intValue(state[2]), (List) state[3],
				(IdcPingHelper.OnPingListener) (state[4]), (JoinPoint) state[5]);
		return null;
	}
}
