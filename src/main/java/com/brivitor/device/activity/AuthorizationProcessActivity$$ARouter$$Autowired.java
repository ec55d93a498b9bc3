/*
 * Copies the "pad_code" intent extra into AuthorizationProcessActivity.padCode when injection
 * runs. If the intent carries no extras or no such key, the field keeps its existing value.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class AuthorizationProcessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    AuthorizationProcessActivity substitute = (AuthorizationProcessActivity)target;
    substitute.padCode = substitute.getIntent().getExtras() == null ? substitute.padCode : substitute.getIntent().getExtras().getString("pad_code", substitute.padCode);
  }
}
