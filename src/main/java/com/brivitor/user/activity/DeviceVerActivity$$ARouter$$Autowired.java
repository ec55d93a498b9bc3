/*
 * Copies the "email" and "loginType" intent extras into DeviceVerActivity's fields, leaving each
 * field unchanged when its extra is missing.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class DeviceVerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    DeviceVerActivity substitute = (DeviceVerActivity)target;
    // Without an extras bundle, email keeps its current value; with one, getString falls back to
    // that value when the key is absent.
    substitute.email = substitute.getIntent().getExtras() == null ? substitute.email : substitute.getIntent().getExtras().getString("email", substitute.email);
    substitute.thirdPartyLogin = substitute.getIntent().getBooleanExtra("loginType", substitute.thirdPartyLogin);
  }
}
