/*
 * Copies intent extras into the RetrievePasswordActivity given as target. email comes from the
 * "email" extra and stays unchanged when the intent has no extras or lacks that key. resetPwMode
 * comes from the boolean "resetpw" extra and defaults to its current value. The serialization
 * service is fetched through Router before the fields are set.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class RetrievePasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) Router.getInstance().navigation(SerializationService.class);
    RetrievePasswordActivity substitute = (RetrievePasswordActivity)target;
    substitute.email = substitute.getIntent().getExtras() == null ? substitute.email :
        substitute.getIntent().getExtras().getString("email", substitute.email);
    substitute.resetPwMode = substitute.getIntent().getBooleanExtra("resetpw", substitute.resetPwMode);
  }
}
