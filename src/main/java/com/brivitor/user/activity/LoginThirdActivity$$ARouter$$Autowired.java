/*
 * Copies intent extras into LoginThirdActivity's public fields when inject is called with the
 * activity, keeping each field's current value whenever its extra is missing.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class LoginThirdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) Router.getInstance().getService(SerializationService.class);
    // The target must be a LoginThirdActivity, or the cast throws.
    LoginThirdActivity substitute = (LoginThirdActivity)target;
    substitute.isBackNav = substitute.getIntent().getBooleanExtra("isBackNav", substitute.isBackNav);
    substitute.isRestart = substitute.getIntent().getBooleanExtra("isRestart", substitute.isRestart);
    substitute.openEmailLogin = substitute.getIntent().getBooleanExtra("open_email_login", substitute.openEmailLogin);
    // account is read from the extras bundle only when one exists, since getExtras returns null
    // for an intent that carries no extras.
    substitute.account = substitute.getIntent().getExtras() == null ? substitute.account : substitute.getIntent().getExtras().getString("account", substitute.account);
  }
}
