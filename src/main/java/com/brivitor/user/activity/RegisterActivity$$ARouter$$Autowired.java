/*
 * Copies the email intent extra into RegisterActivity.userEmail when the activity is routed to.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class RegisterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) Router.getInstance().getService(SerializationService.class);
    RegisterActivity substitute = (RegisterActivity)target;
    // Keeps the field's current value when the extras are absent or hold no email.
    substitute.userEmail = substitute.getIntent().getExtras() == null ? substitute.userEmail : substitute.getIntent().getExtras().getString("email", substitute.userEmail);
  }
}
