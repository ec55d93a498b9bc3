/*
 * Copies the jump_source_to_register intent extra into UserRegisterActivity.jumpSource when the
 * activity is routed to (page_utm_arg is its base class's).
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class UserRegisterActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    UserRegisterActivity substitute = (UserRegisterActivity)target;
    substitute.jumpSource = substitute.getIntent().getIntExtra("jump_source_to_register", substitute.jumpSource);
  }
}
