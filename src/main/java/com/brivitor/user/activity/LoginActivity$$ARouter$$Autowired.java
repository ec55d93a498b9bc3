/*
 * Copies launch-Intent extras into a LoginActivity's pwCheck, jumpSource and account fields when
 * inject is called, keeping each field's current value whenever its extra is absent.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.pwCheck = substitute.getIntent().getBooleanExtra("pw_check", substitute.pwCheck);
    substitute.jumpSource = substitute.getIntent().getIntExtra("jump_source_to_login", substitute.jumpSource);
    // getExtras returns null when no extras were set, so account keeps its value instead of being
    // read.
    substitute.account = substitute.getIntent().getExtras() == null ? substitute.account : substitute.getIntent().getExtras().getString("account", substitute.account);
  }
}
