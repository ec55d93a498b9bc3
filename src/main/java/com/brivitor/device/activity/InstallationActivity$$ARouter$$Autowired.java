/*
 * When the router injects the activity, this reads the "padIds" serializable extra from its intent
 * into InstallationActivity.padIds. The field becomes null if the intent carries no such extra.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

import app.core.Router;

public class InstallationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    InstallationActivity substitute = (InstallationActivity)target;
    substitute.padIds = (ArrayList) substitute.getIntent().getSerializableExtra("padIds") ;
  }
}
