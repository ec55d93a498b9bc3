/*
 * Carries the fragment and join point from appylFreePadAction; when the login-check advice
 * proceeds, run calls appylFreePadAction_aroundBody4, which opens the free-trial plan.
 */
package com.brivitor.device.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayGuidFragment$AjcClosure5 extends AroundClosure {
	public PayGuidFragment$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PayGuidFragment.appylFreePadAction_aroundBody4((PayGuidFragment) state[0], (JoinPoint) state[1]);
		return null;
	}
}
