/*
 * Copies the intent's "toolbarShow" boolean extra into an OptionsActivity's toolbarShow field,
 * keeping its current value when the extra is absent; any other target fails the cast.
 */
package com.brivitor.global.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class OptionsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    OptionsActivity substitute = (OptionsActivity)target;
    substitute.toolbarShow = substitute.getIntent().getBooleanExtra("toolbarShow", substitute.toolbarShow);
  }
}
