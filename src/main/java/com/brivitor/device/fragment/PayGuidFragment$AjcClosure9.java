/*
 * Holds the fragment, pad and join point from jumpBuyGoodsPlanAction; when the login-check advice
 * proceeds, run calls jumpBuyGoodsPlanAction_aroundBody8, which adds the main-thread layer through
 * PayGuidFragment$AjcClosure7.
 */
package com.brivitor.device.fragment;

import com.brivitor.deviceapi.bean.PayGuidBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayGuidFragment$AjcClosure9 extends AroundClosure {
	public PayGuidFragment$AjcClosure9(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PayGuidFragment.jumpBuyGoodsPlanAction_aroundBody8((PayGuidFragment) state[0],
				(PayGuidBean.GuidePadClassifyDtoListBean) state[1], (JoinPoint) state[2]);
		return null;
	}
}
