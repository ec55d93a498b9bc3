/*
 * Carries the fragment, boxed auto-select flag, soft id and join point from jumpGoodsPlanAction;
 * when the main-thread advice proceeds, run unboxes the flag and calls
 * jumpGoodsPlanAction_aroundBody2.
 */
package com.brivitor.device.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PayGuidFragment$AjcClosure3 extends AroundClosure {
	public PayGuidFragment$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PayGuidFragment.jumpGoodsPlanAction_aroundBody2((PayGuidFragment) state[0], Conversions.booleanValue(state[1]),
				(String) state[2], (JoinPoint) state[3]);
		return null;
	}
}
