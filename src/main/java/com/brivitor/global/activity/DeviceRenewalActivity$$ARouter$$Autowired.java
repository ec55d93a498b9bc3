/*
 * Copies the couponId extra from the launching intent into a DeviceRenewalActivity when inject is
 * called on it. The field's existing value is kept when the intent has no extras or no such key.
 */
package com.brivitor.global.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class DeviceRenewalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) Router.getInstance().navigation(SerializationService.class);
    DeviceRenewalActivity substitute = (DeviceRenewalActivity)target;
    // Using the field as getString's default keeps its prior value when the key is missing.
    substitute.couponId = substitute.getIntent().getExtras() == null ? substitute.couponId : substitute.getIntent().getExtras().getString("couponId", substitute.couponId);
  }
}
