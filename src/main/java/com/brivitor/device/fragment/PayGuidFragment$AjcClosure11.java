/*
 * Holds the fragment, pad, boxed flag, game-id string and join point captured by
 * onJumGoods_aroundBody12; when the main-thread advice proceeds, run unboxes the flag and calls
 * onJumGoods_aroundBody10, the body that starts payment.
 */
package com.brivitor.device.fragment;

import com.brivitor.deviceapi.bean.PayGuidBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PayGuidFragment$AjcClosure11 extends AroundClosure {
	public PayGuidFragment$AjcClosure11(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PayGuidFragment.onJumGoods_aroundBody10((PayGuidFragment) state[0],
				(PayGuidBean.GuidePadClassifyDtoListBean) state[1], Conversions.booleanValue(state[2]),
				(String) state[3], (JoinPoint) state[4]);
		return null;
	}
}
