/*
 * Holds the arguments onJumGoods captured; when the login-check advice proceeds, run unboxes the
 * flag and calls onJumGoods_aroundBody12, which wraps the body in main-thread advice through
 * PayGuidFragment$AjcClosure11.
 */
package com.brivitor.device.fragment;

import com.brivitor.deviceapi.bean.PayGuidBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PayGuidFragment$AjcClosure13 extends AroundClosure {
	public PayGuidFragment$AjcClosure13(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PayGuidFragment.onJumGoods_aroundBody12((PayGuidFragment) state[0],
				(PayGuidBean.GuidePadClassifyDtoListBean) state[1], Conversions.booleanValue(state[2]),
				(String) state[3], (JoinPoint) state[4]);
		return null;
	}
}
