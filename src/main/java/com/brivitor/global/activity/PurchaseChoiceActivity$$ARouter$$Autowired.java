/*
 * Copies the launching intent's "couponId" extra into PurchaseChoiceActivity.couponId. When the
 * intent has no extras or no such key, the current field value is kept.
 */
package com.brivitor.global.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class PurchaseChoiceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);

    PurchaseChoiceActivity substitute = (PurchaseChoiceActivity)target;
    substitute.couponId = substitute.getIntent().getExtras() == null ? substitute.couponId : substitute.getIntent().getExtras().getString("couponId", substitute.couponId);
  }
}
