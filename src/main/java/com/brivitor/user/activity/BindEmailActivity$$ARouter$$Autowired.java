/*
 * Copies intent extras into BindEmailActivity: "email" fills email and "isApplayFreePad" fills
 * applyFreePad, and each field keeps its current value when its extra is absent.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class BindEmailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    BindEmailActivity substitute = (BindEmailActivity)target;
    // getExtras is checked for null because getString is called on the returned Bundle;
    // getBooleanExtra below needs no such check.
    substitute.email = substitute.getIntent().getExtras() == null ? substitute.email : substitute.getIntent().getExtras().getString("email", substitute.email);
    substitute.applyFreePad = substitute.getIntent().getBooleanExtra("isApplayFreePad", substitute.applyFreePad);
  }
}
