/*
 * Adapts an AspectJ around-advice call back to IdcPingHelper.reportPingBody, unpacking the
 * captured state array.
 */
package app.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ReportAroundClosure extends AroundClosure {
	public ReportAroundClosure(Object[] args) { super(args); }

	// Runs the advised method body with the captured target, arguments and join point
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slot order must match how the state was packed: target, string, long, string, long,
		// boolean, join point. Primitives are unboxed through Conversions.
		IdcPingHelper.reportPingBody((IdcPingHelper) state[0], (String) state[1], Conversions.longValue(state[2]), (String) state[3],
				Conversions.longValue(state[4]), Conversions.booleanValue(state[5]), (JoinPoint) state[6]);
		return null;
	}

}
