/*
 * Holds the fragment, pad and join point captured by jumpBuyGoodsPlanAction_aroundBody8; when the
 * main-thread advice proceeds, run calls jumpBuyGoodsPlanAction_aroundBody6, which forwards the
 * pad to onJumGoods.
 */
package com.brivitor.device.fragment;

import com.brivitor.deviceapi.bean.PayGuidBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayGuidFragment$AjcClosure7 extends AroundClosure {
	public PayGuidFragment$AjcClosure7(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PayGuidFragment.jumpBuyGoodsPlanAction_aroundBody6((PayGuidFragment) state[0],
				(PayGuidBean.GuidePadClassifyDtoListBean) state[1], (JoinPoint) state[2]);
		return null;
	}
}
