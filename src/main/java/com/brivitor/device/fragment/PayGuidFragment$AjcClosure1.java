/*
 * Holds the fragment and join point captured by onAddAction; when the login-check advice proceeds,
 * run calls onAddAction_aroundBody0 with them.
 */
package com.brivitor.device.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayGuidFragment$AjcClosure1 extends AroundClosure {
	public PayGuidFragment$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PayGuidFragment.onAddAction_aroundBody0((PayGuidFragment) state[0], (JoinPoint) state[1]);
		return null;
	}
}
