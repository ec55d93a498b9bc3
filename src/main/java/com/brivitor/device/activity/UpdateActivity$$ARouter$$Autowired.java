/*
 * Injects the launch extras into UpdateActivity for the routing library. classifyValue and padCode
 * are read as strings from the intent extras. Each field keeps its current value when there are no
 * extras or the key is absent.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class UpdateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) Router.getInstance().navigation(SerializationService.class);
    UpdateActivity substitute = (UpdateActivity)target;
    // Extras are read with the field's own value as the default, so a missing key leaves the field
    // unchanged.
    substitute.classifyValue = substitute.getIntent().getExtras() == null ? substitute.classifyValue : substitute.getIntent().getExtras().getString("classifyValue", substitute.classifyValue);
    substitute.padCode = substitute.getIntent().getExtras() == null ? substitute.padCode : substitute.getIntent().getExtras().getString("padCode", substitute.padCode);
  }
}
