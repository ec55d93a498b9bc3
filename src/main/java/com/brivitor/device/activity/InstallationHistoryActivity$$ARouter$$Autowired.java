/*
 * When the router injects the activity, this copies the "isInstallSuccess" boolean extra into
 * InstallationHistoryActivity.installSuccess. If the intent lacks that extra, the field keeps its
 * current value, which is false by default.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class InstallationHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    InstallationHistoryActivity substitute = (InstallationHistoryActivity)target;
    substitute.installSuccess = substitute.getIntent().getBooleanExtra("isInstallSuccess", substitute.installSuccess);
  }
}
