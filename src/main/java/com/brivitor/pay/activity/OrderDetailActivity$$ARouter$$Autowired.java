/*
 * Router-generated injector that copies the isPaySource boolean extra from the launching intent
 * into the activity, keeping the field's current value when the extra is absent.
 */
package com.brivitor.pay.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    substitute.isPaySource = substitute.getIntent().getBooleanExtra("isPaySource", substitute.isPaySource);
  }
}
