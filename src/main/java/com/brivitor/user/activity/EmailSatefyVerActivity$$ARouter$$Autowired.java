/*
 * Copies intent extras into the public fields of EmailSatefyVerActivity. Each lookup uses the
 * field's current value as its default, so an absent extra leaves that field unchanged.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class EmailSatefyVerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    EmailSatefyVerActivity substitute = (EmailSatefyVerActivity)target;
    // The null check is needed because getExtras() returns null when the intent has no extras at
    // all.
    substitute.email = substitute.getIntent().getExtras() == null ? substitute.email : substitute.getIntent().getExtras().getString("email", substitute.email);
    // getBooleanExtra falls back to the current loginType when the key is missing.
    substitute.loginType = substitute.getIntent().getBooleanExtra("loginType", substitute.loginType);
  }
}
