/*
 * Injects route arguments into a MapsActivity by reading the "padCodes" string extra from its
 * launching intent into padCode. With no extras bundle, or no such key, padCode keeps the value it
 * already had.
 */
package com.elbero.map.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class MapsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    MapsActivity substitute = (MapsActivity)target;
    substitute.padCode = substitute.getIntent().getExtras() == null ? substitute.padCode : substitute.getIntent().getExtras().getString("padCodes", substitute.padCode);
  }
}
