/*
 * Injects routed arguments into RegisterVerCodeActivity. It looks up the SerializationService,
 * casts the target and copies the "email" extra into its field. The field keeps its current value
 * when the extras are missing or lack that key.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class RegisterVerCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    RegisterVerCodeActivity substitute = (RegisterVerCodeActivity)target;
    substitute.email = substitute.getIntent().getExtras() == null ? substitute.email : substitute.getIntent().getExtras().getString("email", substitute.email);
  }
}
